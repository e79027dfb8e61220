package periods

import viewmodels.DataUsagePeriod

/** A period as the period popup lists it. */
data class PeriodOption(val label: String, val period: DataUsagePeriod)
