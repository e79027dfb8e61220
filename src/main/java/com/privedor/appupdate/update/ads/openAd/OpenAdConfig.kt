/*
 * Process-wide flags that OpenApp checks on each return to the foreground; isResumeAdEnabled
 * changes only through enableResumeAd and disableResumeAd.
 */
package com.privedor.appupdate.update.ads.openAd

/**
 * Whether coming back to the app may show an app-open ad. openAdStop skips the next one only, as
 * after a click on an ad that left the app.
 */
object OpenAdConfig {
    var isResumeAdEnabled = false
        private set
    var openAdStop = false

    fun enableResumeAd() {
        isResumeAdEnabled = true
    }

    fun disableResumeAd() {
        isResumeAdEnabled = false
    }
}
