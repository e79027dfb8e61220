/*
 * Base screen that other activities extend to share locale handling, store and launch intents,
 * uninstall requests, network checks, toasts, launcher badges and the lists behind the settings
 * and reminder-period screens. The locale is applied twice: attachBaseContext wraps the new
 * context with the language that AppController holds before the activity is set up, while
 * setLanguage and SetLanguage change the resources of an already running activity. AppController
 * is the shared singleton that supplies the version, the chosen language, the reminder state and
 * the notify period. UpdateApp sends the user to this app's store listing through RateApp and then
 * closes the screen.
 */
package com.privedor.appupdate.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.github.arturogutierrez.Badges;
import com.github.arturogutierrez.BadgesNotSupportedException;
import com.quavotix.appupdate.updateappslist.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BaseActivity extends AdsActivity {

    //region Variables
    public String TAG = BaseActivity.class.getSimpleName();

    /**
     * Filled in the constructor, which runs before a base context is attached, so it can stay null
     * when getPackageName throws there.
     */
    public String packageName;
    /**
     * Read once from AppController at construction, not refreshed later.
     */
    public String currentVersion;
    Preferences preferences;
    public AppController appController = AppController.getInstance();
    String languageToLoad;
    //endregion

    //region Constructor
    protected final BaseActivity mBaseActivity = this;

    public BaseActivity() {
        // Any exception from the package lookup is caught and only logged, so building the
        // activity never fails at this step.
        try {
            packageName = mBaseActivity.getPackageName();
        } catch (Exception e) {
            Log.d(TAG, String.valueOf(e));
        }
        currentVersion = appController.GetAppVersion();
    }
    //endregion Constructor

    //region Settings Methods
    public void setLanguage(String lang) {
        // Builds a fresh Configuration holding only the locale, unlike SetLanguage, which changes
        // the activity's current configuration in place.
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        // API 17 and later use setLocale; older versions only have the public locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(myLocale);
        } else {
            config.locale = myLocale;
        }
        // Changes only this activity's resources; screens already drawn keep their text until they
        // load their resources again.
        mBaseActivity.getResources().updateConfiguration(config,
                mBaseActivity.getResources().getDisplayMetrics());
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Runs before onCreate, so every string that is later loaded comes from the context
        // LocaleHelper.onAttach returns for the stored language code.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, appController.getSelectedLanguage().getLanguage()));
    }


    /* Change Language*/
    public void SetLanguage(String languageCode) {

        Locale myLocale = new Locale(languageCode);
        Locale.setDefault(myLocale);
        // Reuses the live configuration, so settings other than the locale stay as they are.
        Configuration config = mBaseActivity.getResources().getConfiguration();
        config.locale = myLocale;
        mBaseActivity.getResources().updateConfiguration(config, mBaseActivity.getResources().getDisplayMetrics());
    }
    //endregion Settings Methods

    //region App methods
    /*Google Play*/
    public void goPlayApp(String appPackageName) {
        // The market scheme opens the store app; when nothing can handle it, the catch falls back
        // to the web listing.
        final String urlGo = "market://details?id=" + appPackageName;
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(urlGo)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /*Run app*/
    public void launchApp(String packageName) {
        // Returns null when the package is not installed or has no launcher activity, and then
        // nothing is started.
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivity(intent);
        }
    }

    /*UnInstall*/
    public void unInstallApp(String packageName) {

        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        // The result comes back to onActivityResult with request code 101, so handlers must check
        // for that value; RESULT_OK means the app was removed.
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        // Starts the system uninstall prompt for the given package.
        startActivityForResult(intent, 101);

    }

    public final boolean isNetworkAvailable() {
        // Gives false when there is no active network and true while a network is connected or
        // still connecting.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public void UpdateApp() {

        // Builds a new-version dialog that cannot be dismissed with back or an outside tap, so the
        // user must pick one of its two buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);

        builder.setTitle(getString(R.string.appNewVersionTitle));

        builder.setMessage(getString(R.string.appNewVersionBody));
        builder.setCancelable(false);

        builder.setPositiveButton(getString(R.string.btnUpdate), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Opens this app's own store listing through RateApp, then finishes this screen.
                BaseActivity.this.RateApp(mBaseActivity);
                overridePendingTransition(R.anim.pull_in_left, R.anim.pull_out_right);
                finish();
            }
        }).setNegativeButton(getString(R.string.btnNoThanks), BaseActivityDialog.INSTANCE)
                .show();

    }

    /**
     * Sends a store search link for this app's package as plain text through the share chooser.
     */
    public void ShareApp() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // the constructor runs before a base context is attached, so packageName may still be unset
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/search?q="
                + (packageName != null ? packageName : getPackageName()));
        intent.setType("text/plain");
        startActivity(intent);
    }

    public void RateApp(Activity activity) {
        // Uses the activity passed in, not this one, for the package name and the transition. The
        // store app is tried first, then the web listing.
        final String urlGo = "market://details?id=" + activity.getPackageName();
        // If the market intent is not handled, the same listing opens as an https web page; both
        // paths use the same slide-in animation.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(urlGo)));
            activity.overridePendingTransition(R.anim.pull_in_right, R.anim.pull_out_left);
        } catch (android.content.ActivityNotFoundException anfe) {
            String packageName = activity.getPackageName();
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            activity.overridePendingTransition(R.anim.pull_in_right, R.anim.pull_out_left);
        }
    }

    public final void ShowMessageToast(final String text) {
        // Posted to the UI thread, so worker threads can call it too.
        runOnUiThread(new Runnable() {

            private final String message = text;

            public void run() {
                Toast.makeText(mBaseActivity, message, Toast.LENGTH_LONG).show();
            }
        });
    }
    //endregion End App methods

    //region Badge
    public void SetBadge(int count) {
        // Launchers that do not support badges throw, and the error is only logged.
        try {
            Badges.setBadge(mBaseActivity, count);
        } catch (BadgesNotSupportedException badgesNotSupportedException) {
            Log.d("Badge Error :", badgesNotSupportedException.getMessage());
        }
    }

    public void ClearBadge() {
        // Both calls sit in one try, so if removeBadge throws, setBadge(0) is not attempted.
        try {
            Badges.removeBadge(mBaseActivity);
            Badges.setBadge(mBaseActivity, 0);
        } catch (BadgesNotSupportedException badgesNotSupportedException) {
            Log.d("Badge Error :", badgesNotSupportedException.getMessage());
        }
    }
    //endregion End Badge

    //region Lists
    public List<NotifyDayModel> GetNotifyDayList() {

        // Five fixed choices in rising order of interval, from daily to monthly, each paired with
        // its localized name.
        List<NotifyDayModel> arrayList = new ArrayList<NotifyDayModel>();

        NotifyDayModel notifyDayModel0 = new NotifyDayModel();
        notifyDayModel0.setNotifyDay(Enums.NotifyDay.Daily);
        notifyDayModel0.setName(getString(R.string.daily));
        arrayList.add(notifyDayModel0);

        NotifyDayModel notifyDayModel1 = new NotifyDayModel();
        notifyDayModel1.setNotifyDay(Enums.NotifyDay.TwoDay);
        notifyDayModel1.setName(getString(R.string.twoDay));
        arrayList.add(notifyDayModel1);

        NotifyDayModel notifyDayModel2 = new NotifyDayModel();
        notifyDayModel2.setNotifyDay(Enums.NotifyDay.FiveDay);
        notifyDayModel2.setName(getString(R.string.fiveDay));
        arrayList.add(notifyDayModel2);

        NotifyDayModel notifyDayModel3 = new NotifyDayModel();
        notifyDayModel3.setNotifyDay(Enums.NotifyDay.FifteenDay);
        notifyDayModel3.setName(getString(R.string.fifteenDay));
        arrayList.add(notifyDayModel3);

        NotifyDayModel notifyDayModel4 = new NotifyDayModel();
        notifyDayModel4.setNotifyDay(Enums.NotifyDay.Monthly);
        notifyDayModel4.setName(getString(R.string.monthly));
        arrayList.add(notifyDayModel4);

        return arrayList;
    }

    /*Setting list*/
    public List<SettingsModel> GetSettingList() {
        // Entries are built in the order they are shown: notifications, notify period, language
        // and auto update.
        List<SettingsModel> mSettingList = new ArrayList<>();

        /*Notification*/
        SettingsModel settingsModel0 = new SettingsModel();
        settingsModel0.setId(0);
        settingsModel0.setConstants(Enums.Settings.Reminder);
        // The icon is stored as a string holding a drawable resource id; the reminder state picks
        // the on or off icon and, below, the on or off subtitle.
        settingsModel0.setIcon(String.valueOf(appController.getReminderStatus() ? R.drawable.ic_notification_on : R.drawable.ic_notifications_off));
        settingsModel0.setTitle(getResources().getString(R.string.tvNotifications));
        settingsModel0.setSubTitle(appController.getReminderStatus() ? getResources().getString(R.string.on) : getResources().getString(R.string.off));
        settingsModel0.setSwitchBtn(true);
        mSettingList.add(settingsModel0);

        /*Alarm Period*/
        SettingsModel settingsModel1 = new SettingsModel();
        settingsModel1.setId(1);
        settingsModel1.setConstants(Enums.Settings.NotifyDay);
        settingsModel1.setIcon(String.valueOf(R.drawable.ic_set_alarm_period));
        settingsModel1.setTitle(getResources().getString(R.string.notifyPeriod));
        // With no period chosen yet, the subtitle shows the daily label, matching the first entry
        // of GetNotifyDayList.
        settingsModel1.setSubTitle((appController.getSelectedNotifyDay() == null) ? getResources().getString(R.string.daily) : appController.getSelectedNotifyDay().getName());
        settingsModel1.setSwitchBtn(false);
        mSettingList.add(settingsModel1);

        new SettingsModel().setId(2);

        /*Language*/
        SettingsModel settingsModel3 = new SettingsModel();
        settingsModel3.setId(3);
        settingsModel3.setConstants(Enums.Settings.SelectedLanguage);
        settingsModel3.setIcon(String.valueOf(R.drawable.ic_settings_translate));
        settingsModel3.setTitle(getResources().getString(R.string.setting_language));
        // The subtitle shows the display name of the language AppController holds, the same one
        // attachBaseContext applies.
        settingsModel3.setSubTitle(appController.getSelectedLanguage().getName());
        settingsModel3.setSwitchBtn(false);
        mSettingList.add(settingsModel3);

        /*Auto App Update*/
        SettingsModel settingsModel7 = new SettingsModel();
        settingsModel7.setId(0);
        settingsModel7.setConstants(Enums.Settings.AutoAppUpdate);
        settingsModel7.setIcon(String.valueOf(R.drawable.ic_setting_update_app));
        settingsModel7.setTitle(getResources().getString(R.string.setting_update_apps));
        // The subtitle is a fixed string and is not read from any stored setting.
        settingsModel7.setSubTitle(getResources().getString(R.string.setting_update_apps_subtitle_on));
        settingsModel7.setSwitchBtn(true);
        mSettingList.add(settingsModel7);


        return mSettingList;
    }
    //endregion Lists

}
