package placement

/**
 * The ad placements of the navigation-based screens. key names the Remote Config value that tunes
 * a placement, where there is one.
 */
enum class AdPlacement(val key: String) {
    APP_OPEN("app_open"),
    NATIVE_HOME("native_Home"),
    NATIVE_APP_UPDATE_DETAIL("native_app_update_detail"),
    NATIVE_WIFI_USER("native_wifi_user"),
    INTERSTITIAL_SCAN_EXIT("interstitial_scan_exit"),
    NATIVE_EXIT("native_exit"),
    APP_DATA_USAGE_AD_DIRECTION("app_data_usage_ad_direction"),
    NATIVE_DATA_USAGE("native_data_usage"),
    NATIVE_SCANNER("native_scanner"),
    BTN_INTER_SCAN("btn_inter_scan"),
    NATIVE_SPEED("native_speed")
}
