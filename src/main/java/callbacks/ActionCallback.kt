package callbacks

import com.privedor.appupdate.update.ui.fragments.WifiUsersFragment

/** Where a device scan reports: the Wi-Fi users screen that started it. */
class ActionCallback(val fragment: WifiUsersFragment)
