/*
 * Lists installed applications through an injected adapter and a view model shared with the host
 * activity, and keeps both in step with uninstalls. A broadcast receiver lives from onCreate to
 * onDestroy and listens for the package name plus ".unInstall". On each broadcast it drops the
 * received app from the user or system list, depending on the concrete subclass, and from the
 * adapter. Item clicks open AppInfoActivity inside ManageAppsActivity, after checking usage
 * access, and AppUpdateScreenActivity anywhere else. When access is missing, the clicked app is
 * held so the settings-result callback can open it once the user returns.
 */
package com.privedor.appupdate.update.baseClasses

import android.app.AppOpsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privedor.appupdate.update.dataClasses.ApplicationsDataClass
import com.privedor.appupdate.update.dialogs.PermissionDialog
import com.privedor.appupdate.update.recyclerAdaptor.UniversalRecyclerAdaptor
import com.privedor.appupdate.update.ui.activities.AppInfoActivity
import com.privedor.appupdate.update.ui.activities.AppUpdateScreenActivity
import com.privedor.appupdate.update.ui.activities.ManageAppsActivity
import com.privedor.appupdate.update.ui.fragments.ManageUsersAppsFragments
import com.privedor.appupdate.update.utils.beVisible
import com.privedor.appupdate.update.utils.showToast
import com.privedor.appupdate.update.viewmodels.ManageAppsViewModel
import com.quavotix.appupdate.update.R
import com.quavotix.appupdate.update.databinding.FragmentManageUsersAppsFragmentsBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

open class ManageBaseFragment(layoutId: Int) : BaseFragment(layoutId) {
    protected lateinit var binding: FragmentManageUsersAppsFragmentsBinding
    /**
     * Koin builds the adapter with the host activity as its parameter; requireActivity throws if
     * the property is first read before the fragment is attached.
     */
    protected val mUniversalRecyclerAdaptor: UniversalRecyclerAdaptor by inject {
        parametersOf(requireActivity())
    }
    /**
     * Scoped to the activity, so every fragment in it edits the same lists.
     */
    protected val mManageAppsViewModel by activityViewModel<ManageAppsViewModel>()

    /**
     * Written on every item click and read only by the usageLauncher callback, so that callback
     * opens the app chosen before the detour to settings.
     */
    private var selctedData: ApplicationsDataClass? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate and unregistering in onDestroy ties the receiver to the fragment
        // rather than its view, so uninstalls still arrive while the view is torn down.
        requireContext().registerReceiver(
            uninstallBroadCast,
            IntentFilter(requireContext().packageName + ".unInstall")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is lateinit; touching it before this line throws.
        binding = FragmentManageUsersAppsFragmentsBinding.bind(view)
        binding.loadingLayout.beVisible()
        initRecycler()

    }

    override fun onDestroy() {
        super.onDestroy()
        requireContext().unregisterReceiver(uninstallBroadCast)
    }

    private val uninstallBroadCast = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            try {
                // The class-typed getParcelable overload exists only from API 33; adc is null when
                // the intent, its extras or the "app" key is missing.
                val adc = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent?.extras?.getParcelable(
                        "app", ApplicationsDataClass::class.java
                    )
                } else {
                    intent?.extras?.getParcelable<ApplicationsDataClass>("app")
                }
                // Any subclass other than ManageUsersAppsFragments is treated as the system list.
                if (this@ManageBaseFragment is ManageUsersAppsFragments) {
                    mManageAppsViewModel.removeAppFromUserList(adc)
                } else {
                    mManageAppsViewModel.removeAppFromSystemList(adc)
                }
                mUniversalRecyclerAdaptor.removeApp(adc)
            } catch (_: Exception) {
                // failures while removing the uninstalled app are ignored
            }

        }

    }


    private fun initRecycler() {
        binding.mRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = mUniversalRecyclerAdaptor

        }

        // The cast throws ClassCastException if an item is not an ApplicationsDataClass.
        mUniversalRecyclerAdaptor.onItemClick = { data, _ ->
            data as ApplicationsDataClass
            selctedData = data
            if (activity is ManageAppsActivity) {
                // Only the AppInfoActivity path is gated on usage access.
                if (isUsagePermissionAllow()) {
                    requireActivity().apply {
                        val intent = Intent(this, AppInfoActivity::class.java).apply {
                            putExtra("selectedApp", data)
                        }
                        startActivity(intent)
                    }
                } else {
                    PermissionDialog.showPermissionDialog(
                        context = requireContext(),
                        title = "Usage Access Permission",
                        positiveButton = Pair("Allow") { permissionDialog ->
                            permissionDialog.dismissDialog()
                            // The dialog is dismissed first; the outcome of the settings screen
                            // arrives in usageLauncher.
                            requestForUsagePermission()
                        },
                        negativeButton = Pair("Cancel") { permissionDialog ->
                            permissionDialog.dismissDialog()

                        },
                        icon = R.drawable.ic_sec,
                        text = getString(R.string.usage_per)
                    )
                }
            } else {
                requireActivity().apply {
                    val intent = Intent(this, AppUpdateScreenActivity::class.java).apply {
                        putExtra("selectedApp", data)
                    }
                    startActivity(intent)
                }
            }
        }

    }

    /**
     * Registered as a property initializer so it exists before the fragment reaches STARTED, as
     * the Activity Result API requires. The result code is ignored and the app-op is checked
     * again, because that check tells whether the user granted access.
     */
    private val usageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (isUsagePermissionAllow()) {
                requireActivity().apply {
                    val intent = Intent(this, AppInfoActivity::class.java).apply {
                        putExtra("selectedApp", selctedData)
                    }
                    startActivity(intent)
                }
            }
        }


    private fun isUsagePermissionAllow(): Boolean {
        val appOpsManager = requireContext().getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // checkOpNoThrow reports a denied op as a mode instead of throwing SecurityException.
        val mode = appOpsManager.checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS,
            Process.myUid(), requireContext().packageName)
        // Only MODE_ALLOWED counts, so MODE_DEFAULT or MODE_IGNORED returns false.
        return mode == AppOpsManager.MODE_ALLOWED
    }

    internal fun requestForUsagePermission(){
        try {
            // Devices without a usage-access settings screen make launch throw, which leads to the
            // toast instead of a crash.
            usageLauncher.launch(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
        } catch (e: Exception) {
            requireContext().showToast("Setting's not found")
        }
    }
}
