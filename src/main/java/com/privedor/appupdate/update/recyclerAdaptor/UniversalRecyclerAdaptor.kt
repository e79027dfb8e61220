/*
 * Drives one RecyclerView from a mixed list of rows. getItemViewType reads each element's own
 * viewType field, or maps UsageStats and unknown objects to fixed types. onCreateViewHolder then
 * inflates the matching binding, or builds a margined FrameLayout for native ads. onBindViewHolder
 * casts the element and holder back and fills the row in a per-type bind method. submitList must
 * run before rows appear, since it sets both the rows and the ad unit id that ad holders read when
 * they are created; clicks on app, pending-update, detail and home-button rows reach onItemClick
 * with the element and its bound position.
 */
package com.privedor.appupdate.update.recyclerAdaptor

import android.app.Activity
import android.app.usage.UsageStats
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.privedor.appupdate.update.dataClasses.ApplicationsDataClass
import com.privedor.appupdate.update.dataClasses.ButtonDataClass
import com.privedor.appupdate.update.dataClasses.HistoryDataClass
import com.privedor.appupdate.update.dataClasses.PermissionDataClass
import com.privedor.appupdate.update.dataClasses.SensorDataClass
import com.privedor.appupdate.update.enums.RecyclerViewType
import com.privedor.appupdate.update.recyclerViewHolders.AdViewHolder
import com.privedor.appupdate.update.recyclerViewHolders.AppIconRecyclerViewHolder
import com.privedor.appupdate.update.recyclerViewHolders.AppUsageRecyclerViewHolder
import com.privedor.appupdate.update.recyclerViewHolders.AppsDetailRecyclerViewHolder
import com.privedor.appupdate.update.recyclerViewHolders.AppsRecyclerViewHolder
import com.privedor.appupdate.update.recyclerViewHolders.HistoryRecyclerViewHolder
import com.privedor.appupdate.update.recyclerViewHolders.HomeButtonRecyclerViewHolder
import com.privedor.appupdate.update.recyclerViewHolders.PermissionRecyclerViewHolder
import com.privedor.appupdate.update.recyclerViewHolders.SensorsRecyclerViewHolder
import com.privedor.appupdate.update.utils.beVisible
import com.privedor.appupdate.update.utils.getDateFormat
import com.privedor.appupdate.update.utils.getTimeFormat
import com.privedor.appupdate.update.utils.loadGif
import com.privedor.appupdate.update.utils.loadNativeAd
import com.privedor.appupdate.update.utils.setImage
import com.privedor.appupdate.update.utils.TinyDB
import com.quavotix.appupdate.update.R
import com.quavotix.appupdate.update.databinding.AppIconItemBinding
import com.quavotix.appupdate.update.databinding.AppItemLayoutBinding
import com.quavotix.appupdate.update.databinding.AppsDetailItemLayoutBinding
import com.quavotix.appupdate.update.databinding.HistoryItemLayoutBinding
import com.quavotix.appupdate.update.databinding.HomeButtomItemLayoutBinding
import com.quavotix.appupdate.update.databinding.PermissionitemlayoutBinding
import com.quavotix.appupdate.update.databinding.SensorItemKayoutBinding
import com.quavotix.appupdate.update.databinding.UsageitemlayoutBinding

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * The context supplies strings and dimensions, and native ads are requested only when it is an
 * Activity; tinyDB is consulted only for the premium flag.
 */
class UniversalRecyclerAdaptor(val context: Context, val tinyDB: TinyDB) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read on first access, which happens when the first ad holder is created with a non-null
     * nativeId, and then cached, so later changes to the stored flag are not seen; its negation is
     * passed to loadNativeAd.
     */
    private val isPurchases by lazy(LazyThreadSafetyMode.NONE) { tinyDB.getBoolean("IS_PREMIUM", false) }
    /**
     * Null until submitList runs; while null, ad holders are still created but no ad request is
     * made, so their FrameLayout stays empty.
     */
    private var nativeId: String? = null
    /**
     * Starts empty so getItemCount returns 0 before submitList; each submit replaces it with an
     * ArrayList copy, which removeApp casts to ArrayList to delete rows.
     */
    private var dataList: List<Any> = ArrayList()

    /**
     * Null means clicks are ignored; otherwise it receives the row element and the position
     * captured when the row was bound.
     */
    var onItemClick: ((Any, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The three ad branches differ only in the size index passed to loadNativeAd; the
            // holder is returned at once and the ad fills the FrameLayout afterwards.
            RecyclerViewType.SmallAdView.viewType -> {

                val frameLayout = getFrameLayout()
                val adsLayout = AdViewHolder(frameLayout)
                nativeId?.let { adUnitId ->
                    if (context is Activity) {
                        // layout type: 0 = small, 1 = medium, 2 = large
                        context.loadNativeAd(
                            !isPurchases,
                            0,
                            frameLayout,
                            adUnitId
                        )
                    }
                }
                adsLayout

            }

            RecyclerViewType.MediumAdView.viewType -> {
                val frameLayout = getFrameLayout()
                val adsLayout = AdViewHolder(frameLayout)
                nativeId?.let { adUnitId ->
                    if (context is Activity) {
                        context.loadNativeAd(
                            !isPurchases,
                            1,
                            frameLayout,
                            adUnitId
                        )
                    }
                }
                adsLayout
            }

            RecyclerViewType.LargeAdView.viewType -> {
                val frameLayout = getFrameLayout()
                val adsLayout = AdViewHolder(frameLayout)
                nativeId?.let { adUnitId ->
                    if (context is Activity) {
                        context.loadNativeAd(
                            !isPurchases,
                            2,
                            frameLayout,
                            adUnitId
                        )
                    }
                }
                adsLayout

            }

           // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
           // parent still supplies layout params.
           RecyclerViewType.HomeButtons.viewType -> {
                HomeButtonRecyclerViewHolder(
                    HomeButtomItemLayoutBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            RecyclerViewType.PendingUpdates.viewType -> {
                AppIconRecyclerViewHolder(
                    AppIconItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            RecyclerViewType.Apps.viewType -> {
                AppsRecyclerViewHolder(
                    AppItemLayoutBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            RecyclerViewType.History.viewType -> {
                HistoryRecyclerViewHolder(
                    HistoryItemLayoutBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            RecyclerViewType.Sensors.viewType -> {
                SensorsRecyclerViewHolder(
                    SensorItemKayoutBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            RecyclerViewType.Permission.viewType -> {
                PermissionRecyclerViewHolder(
                    PermissionitemlayoutBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )

                )
            }

            RecyclerViewType.AppsDetailView.viewType -> {
                AppsDetailRecyclerViewHolder(
                    AppsDetailItemLayoutBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            RecyclerViewType.AppUsage.viewType -> {
                AppUsageRecyclerViewHolder(
                    UsageitemlayoutBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            else -> {
                // Unknown view types get a home-button holder; onBindViewHolder has no branch for
                // such a type, so the row stays unbound.
                HomeButtonRecyclerViewHolder(
                    HomeButtomItemLayoutBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

        }
    }

    /**
     * Builds the ad container: full width, height wrapping the ad, with start and end margins of
     * the _5sdp dimension truncated to whole pixels (7.9 px becomes 7).
     */
    private fun getFrameLayout(): FrameLayout {
        val frameLayout = FrameLayout(context)
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.marginStart =
            context.resources.getDimension(R.dimen._5sdp).toInt()
        layoutParams.marginEnd =
            context.resources.getDimension(R.dimen._5sdp).toInt()

        frameLayout.layoutParams = layoutParams
        return frameLayout
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Dispatch uses getItemViewType again, so an element's class must agree with its viewType: an
     * ApplicationsDataClass whose viewType is Sensors makes the SensorDataClass cast throw. Ad
     * view types have no branch here and are left as created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val data = dataList[position]

        if (getItemViewType(position) == RecyclerViewType.HomeButtons.viewType) {
            bindHomeButtons(
                data as ButtonDataClass,
                (holder as HomeButtonRecyclerViewHolder).binding,
                position
            )

        } else if (getItemViewType(position) == RecyclerViewType.PendingUpdates.viewType) {
            bindPendingValues(
                data as ApplicationsDataClass,
                (holder as AppIconRecyclerViewHolder).binding,
                position
            )

        } else if (getItemViewType(position) == RecyclerViewType.History.viewType) {
            bindHistoryValues(
                data as HistoryDataClass,
                (holder as HistoryRecyclerViewHolder).binding,
                position
            )

        } else if (getItemViewType(position) == RecyclerViewType.Sensors.viewType) {
            bindSensorValue(
                data as SensorDataClass,
                (holder as SensorsRecyclerViewHolder).binding,
                position
            )

        } else if (getItemViewType(position) == RecyclerViewType.Permission.viewType) {
            bindPermissionValue(
                data as PermissionDataClass,
                (holder as PermissionRecyclerViewHolder).binding,
                position
            )

        } else if (getItemViewType(position) == RecyclerViewType.Apps.viewType) {
            bindApps(
                data as ApplicationsDataClass,
                (holder as AppsRecyclerViewHolder).binding,
                position
            )

        } else if (getItemViewType(position) == RecyclerViewType.AppUsage.viewType) {
            bindAppUsage(
                data as UsageStats,
                (holder as AppUsageRecyclerViewHolder).binding,
                position
            )

        } else if (getItemViewType(position) == RecyclerViewType.AppsDetailView.viewType) {
            bindAppsDetail(
                data as ApplicationsDataClass,
                (holder as AppsDetailRecyclerViewHolder).binding,
                position
            )
        }
    }

    private fun bindAppUsage(
        data: UsageStats,
        binding: UsageitemlayoutBinding,
        position: Int
    ) {
        // UsageStats gives the last-used time in epoch milliseconds, which getTimeFormat turns
        // into display text.
        binding.tvTime.text = data.lastTimeStamp.getTimeFormat()

        // toMinutes truncates: 119999 ms of foreground time shows as 1 mins, and anything under
        // 60000 ms shows 0 mins.
        val min = TimeUnit.MILLISECONDS.toMinutes(data.totalTimeInForeground)

        binding.tvUsedTime.text = min.toString() + " mins"

    }

    private fun bindAppsDetail(
        data: ApplicationsDataClass,
        binding: AppsDetailItemLayoutBinding,
        position: Int
    ) {

        binding.btnAction.beVisible()

        // The listener captures this bind's position; after notifyItemRemoved, rows below keep
        // their old captured positions until they are rebound.
        binding.btnAction.setOnClickListener {
            onItemClick?.invoke(
                data,
                position
            )
        }

        binding.mAppIcon.setImage(data.appIcon)
        binding.tvAppName.text = data.appName
        // The label and the formatted date are joined with no separator, so any spacing has to
        // come from the string resource.
        binding.tvAppLastUpdate.text = context.getString(R.string.last_update) + getDateFormat(
            data.appUpdateDate
        )
        binding.tvAppVersion.text = context.getString(R.string.versionn) + data.appVersion
    }

    private fun bindPermissionValue(
        data: PermissionDataClass,
        binding: PermissionitemlayoutBinding,
        position: Int
    ) {
        binding.mPermissionIcon.setImage(data.permissionIcon)
        binding.tvPermission.text = data.permission
    }

    private fun bindApps(
        data: ApplicationsDataClass,
        binding: AppItemLayoutBinding,
        position: Int
    ) {
        // The icon view sits inside an included layout, hence the nested mImage reference.
        binding.mAppIcon.mImage.setImage(data.appIcon)
        binding.tvAppName.text = data.appName

        binding.mCard.setOnClickListener { onItemClick?.invoke(data, position) }
    }

    private fun bindSensorValue(
        data: SensorDataClass,
        binding: SensorItemKayoutBinding,
        position: Int
    ) {
        binding.tvSensorName.text = data.sensorName
        binding.sensorImage.setImage(data.sensorImage)
    }

    private fun bindHistoryValues(
        data: HistoryDataClass,
        binding: HistoryItemLayoutBinding,
        position: Int
    ) {
        // All four history fields are assigned to the text views as they are, with no formatting
        // here.
        binding.tvDate.text = data.date
        binding.tvAvailableUpdates.text = data.availableUpdatesApps
        binding.tvScanTime.text = data.scannedTime
        binding.tvScannedApps.text = data.scannedApps
    }

    private fun bindPendingValues(
        data: ApplicationsDataClass,
        binding: AppIconItemBinding,
        position: Int
    ) {
        binding.mImage.setImage(data.appIcon)
        binding.mImage.setOnClickListener { onItemClick?.invoke(data, position) }
    }

    private fun bindHomeButtons(
        data: ButtonDataClass,
        binding: HomeButtomItemLayoutBinding,
        position: Int
    ) {
        // Home buttons are the only rows whose image goes through loadGif; every other row type
        // uses setImage.
        binding.btnIcon.loadGif(data.buttonImage)
        binding.btnText.text = data.buttonText

        binding.mCard.setOnClickListener {
            onItemClick?.invoke(
                data,
                position
            )
        }
    }

    /**
     * Five data classes carry their own viewType, so one class can fill several row types, for
     * example ApplicationsDataClass as PendingUpdates, Apps or AppsDetailView. UsageStats has no
     * such field and maps to AppUsage, and any other object maps to HomeButtons. Each check reads
     * dataList afresh, so the position must be within the current list.
     */
    override fun getItemViewType(position: Int): Int {
        return if (dataList[position] is ApplicationsDataClass) {
            (dataList[position] as ApplicationsDataClass).viewType

        } else if (dataList[position] is HistoryDataClass) {
            (dataList[position] as HistoryDataClass).viewType

        } else if (dataList[position] is ButtonDataClass) {
            (dataList[position] as ButtonDataClass).viewType

        } else if (dataList[position] is SensorDataClass) {
            (dataList[position] as SensorDataClass).viewType

        } else if (dataList[position] is PermissionDataClass) {
            (dataList[position] as PermissionDataClass).viewType

        } else if (dataList[position] is UsageStats) {
            RecyclerViewType.AppUsage.viewType

        } else {
            RecyclerViewType.HomeButtons.viewType
        }
    }

    /**
     * The ad unit id is resolved on every call, so each list can use its own ad unit. The list is
     * copied, so removeApp changes only what this adapter shows.
     */
    fun submitList(newList: List<Any>, nativeAdId: Int = R.string.native_home) {
        // Resolved before the list changes, so ad holders created during the layout pass that
        // follows see the new id.
        nativeId = context.getString(nativeAdId)
        dataList = ArrayList(newList)
        // Every row is rebound, because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    /**
     * Matches by package name; a null argument matches rows whose package name is null. Each row
     * is cast to ApplicationsDataClass, so a row of another class throws before later rows are
     * checked, and the empty catch ends the call without reporting it.
     */
    fun removeApp(application: ApplicationsDataClass?) {
        try {

            for ((index, data) in dataList.withIndex()) {
                if ((data as ApplicationsDataClass).appPackageName == application?.appPackageName) {

                    (dataList as ArrayList).removeAt(index)

                    // The index comes from the list before removal; only that one row goes.
                    notifyItemRemoved(index)
                }
            }
        } catch (_: Exception) {
        }
    }

}
