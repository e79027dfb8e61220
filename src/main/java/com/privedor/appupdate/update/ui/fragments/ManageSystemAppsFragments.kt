/*
 * Shows the systemApps list from the inherited manage view model. Each list it emits hides the
 * loading view, then either fills the inherited recycler adapter or shows the empty view.
 */
package com.privedor.appupdate.update.ui.fragments

import com.privedor.appupdate.update.baseClasses.ManageBaseFragment
import com.privedor.appupdate.update.enums.RecyclerViewType
import com.privedor.appupdate.update.ui.activities.ManageAppsActivity
import com.privedor.appupdate.update.utils.beGone
import com.privedor.appupdate.update.utils.beVisible
import com.privedor.appupdate.update.utils.sentTypeToApplicationList
import com.quavotix.appupdate.update.R

class ManageSystemAppsFragments : ManageBaseFragment(R.layout.fragment_manage_users_apps_fragments) {

    override fun onResume() {
        super.onResume()

        // LiveData hands its latest value to this observer once the view is active, so the list is
        // drawn on each resume even without a new load.
        mManageAppsViewModel.systemApps.observe(viewLifecycleOwner) { apps ->

            binding.apply {
                loadingLayout.beGone()

                if (apps.isNotEmpty()) {
                    mRecycler.beVisible()
                    mEmpty.beGone()

                    // Only a ManageAppsActivity host picks the Apps view type. Any other host, or
                    // a null activity, picks AppsDetailView, and this happens before submitList.
                    when (activity) {
                        is ManageAppsActivity -> {
                            apps.sentTypeToApplicationList(RecyclerViewType.Apps.viewType)
                        }
                        else -> {
                            apps.sentTypeToApplicationList(RecyclerViewType.AppsDetailView.viewType)
                        }
                    }

                    mUniversalRecyclerAdaptor.submitList(apps)

                } else {
                    mRecycler.beGone()
                    mEmpty.beVisible()
                }
            }

        }
    }

}
