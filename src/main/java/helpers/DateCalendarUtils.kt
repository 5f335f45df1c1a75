/*
 * Computes calendar boundaries as epoch milliseconds in the default time zone. Companion helpers
 * clamp a Date to its day's start or end and test month membership. getTimePeriod turns a period
 * code into a start-end pair using startOfDay, and for code 5 it blocks on IO to read the active
 * data SIM and its latest history record.
 */
package helpers

import billing.SubscriptionSource
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import managers.ProviderHolder
import org.apache.commons.lang3.time.DateUtils

class DateCalendarUtils(val history: ProviderHolder, val subscriptions: SubscriptionSource) {

	companion object {
		/**
		 * True when timestamp lies, inclusively, between 00:00:00.000 on the first day and
		 * 23:59:59.999 on the last day of the month that contains the instant month.
		 */
		fun isInMonth(timestamp: Long, month: Long): Boolean {
			var date = Date(month)
			val monthStart = startOfDay(DateUtils.setDays(date, 1)).time
			val cal = Calendar.getInstance()
			cal.time = Date(month)
			// getActualMaximum gives the month's real length, so a 30-day month ends on day 30 and
			// a leap February ends on day 29.
			date = DateUtils.setDays(cal.time, cal.getActualMaximum(Calendar.DATE))
			val monthEnd = endOfDay(date).time
			cal.clear()
			return (monthStart <= timestamp) && (timestamp <= monthEnd)
		}

		fun endOfDay(date: Date): Date {
			var dt = date
			dt = DateUtils.setHours(dt, 23)
			dt = DateUtils.setMinutes(dt, 59)
			dt = DateUtils.setSeconds(dt, 59)
			dt = DateUtils.setMilliseconds(dt, 999)
			return dt
		}

		fun startOfDay(date: Date): Date {
			var dt = date
			dt = try {
				DateUtils.setHours(dt, 0)
			} catch (e: IllegalArgumentException) {
				DateUtils.setHours(dt, 1)
			}
			dt = DateUtils.setMinutes(dt, 0)
			dt = DateUtils.setSeconds(dt, 0)
			dt = DateUtils.setMilliseconds(dt, 0)
			return dt
		}
	}

	/**
	 * Codes 0 to 4 start at a start of day and end now, except code 1, which ends at 23:59:59
	 * yesterday; any other unknown code throws.
	 */
	fun getTimePeriod(period: Int): Pair<Long, Long> {
		val calendar = Calendar.getInstance()
		val endDate = System.currentTimeMillis()
		return when (period) {
			// today
			0 -> {
				val date = Date()
				startOfDay(date).time to endDate
			}
			// yesterday
			1 -> {
				val yesterday = DateUtils.setSeconds(
					DateUtils.setMinutes(DateUtils.setHours(DateUtils.addDays(Date(), -1), 23), 59),
					59
				)
				startOfDay(yesterday).time to yesterday.time
			}
			// current week, starting on Monday
			2 -> {
				calendar.firstDayOfWeek = Calendar.MONDAY
				calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
				val date = calendar.time
				startOfDay(date).time to endDate
			}
			// current month
			3 -> {
				calendar[Calendar.DATE] = 1
				val date = calendar.time
				startOfDay(date).time to endDate
			}
			// current year
			4 -> {
				calendar[Calendar.DAY_OF_YEAR] = 1
				val date = calendar.time
				startOfDay(date).time to endDate
			}
			// since the latest record of the active data SIM
			5 -> {
				runBlocking(Dispatchers.IO) {
					// Yields 0L to 0L when there is no active data SIM, no SIM id, no emitted
					// history, or no matching record.
					val sim = subscriptions.getActiveSubscription(SimInfoHelper.SimSlot.DATA) ?: return@runBlocking 0L to 0L
					val simId = sim.simId ?: return@runBlocking 0L to 0L
					return@runBlocking history.repository.getAll()
						.firstOrNull()
						?.filter { simId == it.simId }
						?.maxByOrNull { it.date }
						?.date?.let { it to System.currentTimeMillis() } ?: 0L to 0L
				}
			}
			else -> throw IllegalArgumentException("Unknown period")
		}
	}

	enum class Period {
		MONTH, DAY, HOUR, MINUTE
	}
}
