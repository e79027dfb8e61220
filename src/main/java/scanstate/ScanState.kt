package scanstate

/**
 * Where Home's scan button goes next: the Wi-Fi users screen first (wifiAdsOn), the speed test
 * after that (wifi_scan).
 */
sealed class ScanState

object wifiAdsOn : ScanState()

object wifi_scan : ScanState()
