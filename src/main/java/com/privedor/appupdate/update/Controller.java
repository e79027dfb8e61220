/*
 * Helper built around a Context for work done outside an activity, such as background checks: it
 * reads installed-app details into AppModel, checks connectivity, updates the launcher badge and
 * posts the update notification. The PackageManager is taken once in the constructor and reused,
 * and AppController is the shared singleton where the list of apps with newer versions is stored.
 * The static GoPlayStore needs an Activity because it also sets a screen transition.
 */
package com.privedor.appupdate.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.github.arturogutierrez.Badges;
import com.github.arturogutierrez.BadgesNotSupportedException;
import com.quavotix.appupdate.updateappslist.R;

import java.util.List;

public class Controller {

    public Context context;
    public PackageManager packageManager;
    public AppController appController = AppController.getInstance();

    public Controller(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
    }


    /**
     * An unknown package does not return null: the exception is printed and a new AppModel comes
     * back with none of its fields set.
     */
    public AppModel getAppDetailByPackageName(String packageName) {

        AppModel appModel = new AppModel();
        try {

            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            // Uses the package name from ApplicationInfo to fetch version and install times; a
            // failure here lands in the same catch.
            PackageInfo packageInfo = packageManager.getPackageInfo(applicationInfo.packageName, 0);

            String appName = applicationInfo.loadLabel(packageManager).toString();
            Drawable appIcon = applicationInfo.loadIcon(packageManager);
            String appSourceDirectory = applicationInfo.publicSourceDir;
            String appVersion = packageInfo.versionName;
            // Both times come from PackageInfo as milliseconds since the epoch.
            long firstInstallTime = packageInfo.firstInstallTime;
            long lastUpdatedTime = packageInfo.lastUpdateTime;

            appModel.setAppName(appName);
            appModel.setAppPackageName(packageName);
            appModel.setAppSourceDir(appSourceDirectory);
            appModel.setAppVersion(appVersion);
            appModel.setAppInstalledDate(firstInstallTime);
            appModel.setAppUpdateDate(lastUpdatedTime);
            appModel.setAppIcon(appIcon);


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        return appModel;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Clears the badge, stores the list in AppController, then sets the badge to the list size;
     * three apps give a badge and notification count of 3.
     */
    public void sendNotifyAvailableNVApps(List<String> mNewVersionAppList) {

        ClearBadge();
        appController.setNewVersionAppList(mNewVersionAppList);
        SetBadge(mNewVersionAppList.size());

        // The notification counts the same apps as the badge.
        NotificationScheduler.showNotification(context, ListAppUpdaterActivity.class, context.getString(R.string.app_name),
                context.getString(R.string.notifyUpdateCount, mNewVersionAppList.size()));
    }

    //region Badge
    public void SetBadge(int count) {
        try {
            // Badge errors on unsupported launchers are logged and otherwise ignored.
            Badges.setBadge(context, count);
        } catch (BadgesNotSupportedException badgesNotSupportedException) {
            Log.d("Badge Error :", badgesNotSupportedException.getMessage());
        }
    }

    public void ClearBadge() {
        try {
            // Removes the badge, then also sets it to 0 for launchers that only react to a count.
            Badges.removeBadge(context);
            Badges.setBadge(context, 0);
        } catch (BadgesNotSupportedException badgesNotSupportedException) {
            Log.d("Badge Error :", badgesNotSupportedException.getMessage());
        }
    }
    //endregion End Badge


    public static void GoPlayStore(Activity activity, String appPackageName) {
        // Tries the store app first, then falls back to the http web listing; the same transition
        // is applied either way.
        final String urlGo = "market://details?id=" + appPackageName;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(urlGo)));
            activity.overridePendingTransition(R.anim.pull_in_right, R.anim.pull_out_left);
        } catch (android.content.ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            activity.overridePendingTransition(R.anim.pull_in_right, R.anim.pull_out_left);
        }
    }
}
