package viewmodels

import java.util.Calendar

/** A time span of data usage, from start to end in milliseconds. */
enum class DataUsagePeriod {
    Today, Yesterday, ThisWeek, LastWeek, ThisMonth, LastMonth, ThisYear, AllTime;

    fun range(now: Long = System.currentTimeMillis()): Pair<Long, Long> {
        val start = Calendar.getInstance().apply {
            timeInMillis = now
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val end = start.clone() as Calendar
        when (this) {
            Today -> return start.timeInMillis to now
            Yesterday -> { start.add(Calendar.DAY_OF_MONTH, -1) }
            ThisWeek -> { start.set(Calendar.DAY_OF_WEEK, start.firstDayOfWeek); return start.timeInMillis to now }
            LastWeek -> { start.set(Calendar.DAY_OF_WEEK, start.firstDayOfWeek); end.timeInMillis = start.timeInMillis; start.add(Calendar.WEEK_OF_YEAR, -1) }
            ThisMonth -> { start.set(Calendar.DAY_OF_MONTH, 1); return start.timeInMillis to now }
            LastMonth -> { start.set(Calendar.DAY_OF_MONTH, 1); end.timeInMillis = start.timeInMillis; start.add(Calendar.MONTH, -1) }
            ThisYear -> { start.set(Calendar.DAY_OF_YEAR, 1); return start.timeInMillis to now }
            AllTime -> return 0L to now
        }
        return start.timeInMillis to end.timeInMillis
    }
}
