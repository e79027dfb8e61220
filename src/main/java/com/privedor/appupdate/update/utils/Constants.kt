/*
 * String keys for chosen language, its position and dark mode.
 */
package com.privedor.appupdate.update.utils

object Constants {

    const val selectedLanguage = "mLang"
    const val selectedLanguagePosition="mLangP"
    const val isDark="isDark"

}
