/*
 * Sets up the application process: onCreate registers the dependency graph with Koin, starts
 * Firebase and the remote config check, applies the premium status and creates the app-open ad.
 * The modules hold shared singletons, adapters and helpers built per request from a
 * caller-supplied Context, and view models. A static instance and the reminder getters let Java
 * screens read TinyDB-backed settings. startCheckService runs a store update check in the
 * background and either hands the updated packages to Controller or clears the badge and the
 * stored list.
 */
package com.privedor.appupdate.update

import android.app.Application
import android.content.Context

import androidx.room.Room

import com.google.firebase.FirebaseApp
import com.privedor.appupdate.update.ads.openAd.OpenApp
import com.privedor.appupdate.update.billing.BillingHelperNew
import com.privedor.appupdate.update.dataClasses.ApplicationsDataClass
import com.privedor.appupdate.update.dataClasses.ProgressDataClass
import com.privedor.appupdate.update.interfaces.ProgressCallBack
import com.privedor.appupdate.update.db.DataBaseUtil
import com.privedor.appupdate.update.recyclerAdaptor.MobileTestAdaptor
import com.privedor.appupdate.update.recyclerAdaptor.MobileUsageAdaptor
import com.privedor.appupdate.update.recyclerAdaptor.UniversalRecyclerAdaptor
import com.privedor.appupdate.update.repos.AppRepo
import com.privedor.appupdate.update.repos.DataRepo
import com.privedor.appupdate.update.repos.DatabaseHelper
import com.privedor.appupdate.update.repos.DuplicateRepository
import com.privedor.appupdate.update.repos.JunkRepository
import com.privedor.appupdate.update.repos.MobileUsageRepository
import com.privedor.appupdate.update.utils.NotificationUtil
import com.privedor.appupdate.update.utils.RemoteConfigHelper
import com.privedor.appupdate.update.utils.TesterHelper
import com.privedor.appupdate.update.utils.TinyDB
import com.privedor.appupdate.update.viewmodels.AppInfoViewModel
import com.privedor.appupdate.update.viewmodels.DuplicatePhotosViewModel
import com.privedor.appupdate.update.viewmodels.JunkViewModel
import com.privedor.appupdate.update.viewmodels.LanguageViewModel
import com.privedor.appupdate.update.viewmodels.MainViewModel
import com.privedor.appupdate.update.viewmodels.ManageAppsViewModel
import com.privedor.appupdate.update.viewmodels.MobileUsageViewModel
import com.privedor.appupdate.update.viewmodels.UnInstallAppsViewModel
import com.quavotix.appupdate.update.BuildConfig
import com.quavotix.appupdate.update.R
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.dsl.module

class AppController : Application() {

    /**
     * Both injected fields resolve lazily on first access, which only works after startKoin in
     * onCreate has registered the modules.
     */
    private val billingHelper: BillingHelperNew by inject()
    private val tinyDB: TinyDB by inject()

    // Single-instance dependencies
    private val singleModules = module {
        single { TinyDB(androidContext()) }
        // Koin builds this single on its first request and reuses it, so the app shares one Room
        // database; calling getDatabaseUtils directly builds another.
        single { getDatabaseUtils() }
        single { NotificationUtil(androidContext()) }
        // get() resolves the second constructor argument from these modules by its type.
        single { BillingHelperNew(androidContext(), get()) }
    }

    // Factory dependencies
    private val factoryModules = module {
        // Factories with a parameter need the caller to pass a Context, for example with
        // parametersOf(context), and return a new object on every request.
        factory { (context: Context) -> UniversalRecyclerAdaptor(context, get()) }
        factory { (context: Context) -> MobileUsageAdaptor(context) }
        factory { (context: Context) -> MobileTestAdaptor(context) }
        factory { (context: Context) -> TesterHelper(context) }
    }

    // View Model dependencies
    private val appModules = module {
        factory { MainViewModel(AppRepo(androidContext()), DataRepo(androidContext()),DatabaseHelper(get())) }
        factory { MobileUsageViewModel(MobileUsageRepository(androidContext())) }
        factory { ManageAppsViewModel(DataRepo(androidContext()), get()) }
        factory { LanguageViewModel() }
        factory { AppInfoViewModel(DataRepo(androidContext())) }
        // Unlike the other view models, one JunkViewModel is kept for the whole process, so its
        // state carries over between screens.
        single { JunkViewModel(JunkRepository(androidContext())) }
        factory { DuplicatePhotosViewModel(DuplicateRepository()) }
        factory { UnInstallAppsViewModel(DataRepo(androidContext())) }
    }
    override fun onCreate() {
        super.onCreate()
        // Set first so getInstance works for any code reached from the rest of onCreate.
        instance = this

        // Start Koin for dependency injection
        startKoin {
            // Binds this Application, so androidContext() inside the module definitions resolves
            // to it.
            androidContext(this@AppController)
            androidLogger(Level.ERROR)
            modules(listOf(appModules, singleModules, factoryModules))
        }

        // Firebase and Remote Config initialization
        FirebaseApp.initializeApp(this)
        // Runs after initializeApp, because Firebase services need the default app to exist.
        RemoteConfigHelper.checkRemoteConfigValues()

        // Set purchase status and initialize OpenApp
        billingHelper.setIsPremium()
        OpenApp(this, getString(R.string.appOpen), true)
    }

    // Database util setup
    fun getDatabaseUtils():DataBaseUtil{
        // If the schema version changes with no migration supplied, Room drops and recreates the
        // tables, losing the stored rows.
        return Room.databaseBuilder(this, DataBaseUtil::class.java, "AppUpdateDataBase").fallbackToDestructiveMigration()
            .build()
    }

    // The older Java screens and the update reminder reach the app through the members below.

    fun GetAppVersion(): String = BuildConfig.VERSION_NAME

    /** The stored language ("en" when none), named in that language. */
    fun getSelectedLanguage(): LanguageModel {
        // The Elvis fallback also covers a null return from getString, so code is never null.
        val code = tinyDB.getString("mLang", "en") ?: "en"
        return LanguageModel().apply {
            language = code
            // Names the language in itself, for example code "fr" gives "français".
            name = Locale(code).getDisplayLanguage(Locale(code))
        }
    }

    /**
     * Reminders count as on until a value is stored.
     */
    fun getReminderStatus() = tinyDB.getBoolean("reminderStatus", true)

    /** Nothing stores a chosen period, so the callers fall back to daily. */
    fun getSelectedNotifyDay(): NotifyDayModel? = null

    /**
     * With nothing stored, the reminder time defaults to 10:00, together with getMin.
     */
    fun getHour() = tinyDB.getInt("reminderHour", 10)

    fun getMin() = tinyDB.getInt("reminderMin", 0)

    /** Minutes between reminders. */
    fun getPeriod() = tinyDB.getInt("reminderPeriod", Enums.NotifyDay.Daily.value)

    /** ApplicationAdapter lists apps only for the update list. */
    fun getSelectedActivity() = Enums.GoActivity.UpdateAppList.value

    /**
     * Stored as one comma-joined string; "a,b" gives [a, b], and an empty string splits to [""],
     * which the filter reduces to an empty list.
     */
    fun getNewVersionAppList(): List<String> =
        tinyDB.getString("newVersionAppList", "")?.split(",")?.filter { it.isNotEmpty() } ?: emptyList()

    /**
     * An empty list is stored as an empty string, which getNewVersionAppList reads back as an
     * empty list.
     */
    fun setNewVersionAppList(packages: List<String>) = tinyDB.putString("newVersionAppList", packages.joinToString(","))

    /**
     * The reminder's store check: user apps with a newer store date are stored and counted on the
     * badge, replacing those of the last check, and announced in a notification when there are any.
     */
    fun startCheckService() {
        // Returns at once; the check runs on the IO pool in its own new scope, so each call starts
        // a separate check.
        CoroutineScope(Dispatchers.IO).launch {
            DataRepo(this@AppController).startCheckingAppsUpdate(object : ProgressCallBack<ProgressDataClass> {
                override suspend fun progress(progress: ProgressDataClass) {}

                override fun progressDone(result: List<ApplicationsDataClass>) {
                    // Keeps only apps flagged with an update and drops those without a package
                    // name.
                    val packages = result.filter { it.isUpdateAvailable }.mapNotNull { it.appPackageName }
                    val controller = Controller(this@AppController)
                    if (packages.isNotEmpty()) controller.sendNotifyAvailableNVApps(packages)
                    else {
                        // With no updates found, the badge is cleared and the stored list is
                        // replaced by the empty one.
                        controller.ClearBadge()
                        setNewVersionAppList(packages)
                    }
                }
            })
        }
    }

    companion object {
        /**
         * Reading it before onCreate throws UninitializedPropertyAccessException.
         */
        private lateinit var instance: AppController

        /**
         * Lets Java callers write AppController.getInstance().
         */
        @JvmStatic
        fun getInstance() = instance
    }

    private fun isPurchases(): Boolean {
            // Reads the premium flag, false when never stored.
            return tinyDB.getBoolean("IS_PREMIUM", false)
    }
}
