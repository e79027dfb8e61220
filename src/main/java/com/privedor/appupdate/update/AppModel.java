/*
 * Holds the data for one installed app and supplies comparators for sorting lists of them. The
 * seven-argument constructor fills the name, icon, package, source directory, version and the two
 * timestamps; the eight-argument one also sets the update status, and the empty one leaves every
 * field at its default of null or 0. Id, type and the newUpdate string are set only through their
 * setters. The comparators take Object and cast to AppModel, so passing any other type throws
 * ClassCastException.
 */
package com.privedor.appupdate.update;

import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.Comparator;

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class AppModel implements Serializable {

    // The only comparator exposed outside the class; the other two are private.
    public static Comparator<Object> sortByAppName = new SortByAppName();
    private static Comparator<Object> sortByAppUpdateDate = new SortByAppUpdateDate();
    private static Comparator<Object> sortByUpdatePlayStoreDate = new SortByUpdatedStoreDate();
    private String appName;
    private Drawable appIcon;
    private String appPackageName;
    private String appSourceDir;
    private String appVersion;
    private long appInstalledDate;
    private long appUpdateDate;
    // Stays 0 unless the eight-argument constructor or setAppUpdateStatus sets it.
    private int appUpdateStatus;
    private int id;
    private int appType;
    private String newUpdate;


    public AppModel(final String appName, final Drawable appIcon, final String appPackageName, final String appSourceDir, final String appVersion, final long appInstalledDate, final long appUpdateDate) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.appPackageName = appPackageName;
        this.appSourceDir = appSourceDir;
        this.appVersion = appVersion;
        this.appInstalledDate = appInstalledDate;
        this.appUpdateDate = appUpdateDate;
    }

    public AppModel() {

    }

    public AppModel(final String appName, final Drawable appIcon, final String appPackageName, final String appSourceDir, final String appVersion, final long appInstalledDate, final long appUpdateDate, final int appUpdateStatus) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.appPackageName = appPackageName;
        this.appSourceDir = appSourceDir;
        this.appVersion = appVersion;
        this.appInstalledDate = appInstalledDate;
        this.appUpdateDate = appUpdateDate;
        this.appUpdateStatus = appUpdateStatus;
    }

    public int getAppUpdateStatus() {
        return appUpdateStatus;
    }

    public void setAppUpdateStatus(int appUpdateStatus) {
        this.appUpdateStatus = appUpdateStatus;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getAppSourceDir() {
        return appSourceDir;
    }

    public void setAppSourceDir(String appSourceDir) {
        this.appSourceDir = appSourceDir;
    }

    public long getAppUpdateDate() {
        return appUpdateDate;
    }

    public void setAppUpdateDate(long appUpdateDate) {
        this.appUpdateDate = appUpdateDate;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public long getAppInstalledDate() {
        return appInstalledDate;
    }

    public void setAppInstalledDate(long appInstalledDate) {
        this.appInstalledDate = appInstalledDate;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNewUpdate() {
        return newUpdate;
    }

    public void setNewUpdate(String newUpdate) {
        this.newUpdate = newUpdate;
    }

    // Case-insensitive ordering by app name
    private static class SortByAppName implements Comparator<Object> {
        /**
         * Upper-casing both names makes zoom and Zoom compare equal; a null name throws
         * NullPointerException, so every model sorted this way needs a name.
         */
        public int compare(Object a, Object b) {
            return ((AppModel) a).getAppName().toUpperCase().compareTo(((AppModel) b).getAppName().toUpperCase());
        }
    }

    // Oldest install date first
    private static class SortByUpdatedStoreDate implements Comparator<Object> {

        public int compare(Object o1, Object o2) {
            // Compares install dates, not update dates; Long.compareTo avoids the overflow that
            // subtracting two longs and casting to int could cause.
            return Long.valueOf(((AppModel) (o1)).getAppInstalledDate()).compareTo(((AppModel) (o2)).getAppInstalledDate());
        }
    }

    // Most recently updated first
    private static class SortByAppUpdateDate implements Comparator<Object> {
        public int compare(Object o1, Object o2) {
            // The arguments are swapped, o2 before o1, to reverse the order: update dates of 100
            // and 200 put the 200 entry first.
            return Long.valueOf(((AppModel) (o2)).getAppUpdateDate()).compareTo(((AppModel) (o1)).getAppUpdateDate());
        }
    }

}
