package states

import models.ScanProgress

/** States of the Wi-Fi users list. */
object EmptyState

object LoadingState

/** States of the app scan. */
sealed class ScanStatus

object ScanIdle : ScanStatus()

object ScanEmpty : ScanStatus()

class ScanReady(val progress: ScanProgress) : ScanStatus()
