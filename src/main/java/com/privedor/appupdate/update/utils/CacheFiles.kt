/*
 * Process-wide holder for one junk list, empty until assigned.
 */
package com.privedor.appupdate.update.utils

import com.privedor.appupdate.update.viewmodels.JunkViewModel

object CacheFiles {
    var files = listOf<JunkViewModel.Junk>()
}
