/*
 * Groups the enums shared across the app. NotifyDay and GoActivity carry an int through getValue.
 * Each NotifyDay value is its day count times 1440 (24 × 60); for example, FiveDay is 5 × 1440 =
 * 7200. GoActivity numbers its entries 1 to 7 in declared order.
 */
package com.privedor.appupdate.update;

public class Enums {

    public enum Settings {
         ReminderStatus,
         ReminderList,
         Hour,
         Min,
         About,
         Period,
         Reminder,
         IsFirstOpenApp,
         FirstTimeReminder,
         NotifyDay,
        SelectedLanguage,
        AutoAppUpdate
    }

    public enum SPKeys {
        AppListModel,
        AdViewCounter
    }

    public enum NotifyDay {
        Daily(1440),
        TwoDay(2880),
        FiveDay(7200),
        FifteenDay(21600),
        Monthly(43200);

        private final int value;

        NotifyDay(int newValue) {
            value = newValue;
        }

        public int getValue() {
            return value;
        }
    }

    public enum GoActivity {
        UserAppUpdate(1),
        SystemAppUpdate(2),
        UnInstallApp(3),
        PhoneUpdate(4),
        PermissionManager(5),
        ClearEmptyFolder(6),
        UpdateAppList(7);


        private final int value;

        GoActivity(int newValue) {
            value = newValue;
        }

        public int getValue() {
            return value;
        }
    }

    public enum Error {
        /**
         * The only entry, with value 0.
         */
        NotFoundApp(0);

        private final int value;

        Error(int newValue) {
            value = newValue;
        }

        public int getValue() {
            return value;
        }
    }
}
