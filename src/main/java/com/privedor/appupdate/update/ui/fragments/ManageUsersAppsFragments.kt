/*
 * Lists the apps from the inherited view model's userApps LiveData. Each list it emits takes down
 * the loading view and shows either the recycler, filled through the inherited adapter, or the
 * empty view.
 */
package com.privedor.appupdate.update.ui.fragments

import com.privedor.appupdate.update.baseClasses.ManageBaseFragment
import com.privedor.appupdate.update.enums.RecyclerViewType
import com.privedor.appupdate.update.ui.activities.ManageAppsActivity
import com.privedor.appupdate.update.utils.beGone
import com.privedor.appupdate.update.utils.beVisible
import com.privedor.appupdate.update.utils.sentTypeToApplicationList
import com.quavotix.appupdate.update.R

class ManageUsersAppsFragments : ManageBaseFragment(R.layout.fragment_manage_users_apps_fragments) {

    override fun onResume() {
        super.onResume()

        mManageAppsViewModel.userApps.observe(viewLifecycleOwner) { apps ->

            binding.apply {
                loadingLayout.beGone()

                // An empty list skips submitList, so the hidden adapter keeps whatever list it
                // held before.
                if (apps.isNotEmpty()) {
                    mRecycler.beVisible()
                    mEmpty.beGone()

                    // The view type comes from the host activity and is applied before the adapter
                    // receives the list.
                    when (activity) {
                        is ManageAppsActivity -> apps.sentTypeToApplicationList(RecyclerViewType.Apps.viewType)
                        else -> apps.sentTypeToApplicationList(RecyclerViewType.AppsDetailView.viewType)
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
