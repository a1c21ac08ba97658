/*
 * Schedules three exact wake-up alarms at 9:00 on days 10, 15 and 19 from now, each delivering a
 * broadcast with a fixed request code and a text string resolved from a resource. It can also
 * cancel those same three alarms. A single shared instance is created by initialize, which must
 * run before getInstance or any alarm call, because the lateinit fields are only set there.
 */
package reminder

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import java.util.Calendar

class ReminderManager {

    companion object {
        private const val requestExtra = "ReminderManager.Request"
        private const val contentExtra = "ReminderManager.Content"
        private const val baseDays = 10
        private const val midDays = 15
        private const val lateDays = 19
        /**
         * This is 9 hours in milliseconds, 32,400,000, measured from midnight.
         */
        private const val reminderTimeMillis: Long = 9 * 3600 * 1000 // 9 o'clock
        private const val secondsPerDay = 24 * 60 * 60
        private const val secondsPerHour = 60 * 60
        private const val codeFirst = 2005
        private const val codeSecond = 2008
        private const val codeThird = 2010
        /**
         * Position i pairs with contents[i] in setReminderUse, and the same three codes are used
         * when cancelling.
         */
        private val requestCodes = intArrayOf(codeFirst, codeSecond, codeThird)

        private var instance : ReminderManager? = null

        private fun setInstance(reminderManager: ReminderManager) {
            instance = reminderManager
        }

        fun getInstance(): ReminderManager {
            // This throws if initialize has not been called yet.
            return instance!!
        }

        fun getCodeFirst(): Int {
            return codeFirst
        }

        fun getCodeSecond(): Int {
            return codeSecond
        }

        fun getCodeThird(): Int {
            return codeThird
        }

        fun getRequestExtra(): String {
            return requestExtra
        }

        fun getContentExtra(): String {
            return contentExtra
        }

        fun getSecondsPerHour(): Int {
            return secondsPerHour
        }

        /**
         * Each call replaces the shared instance, so references obtained earlier keep their old
         * fields.
         */
        fun initialize(context: Context) {
            setInstance(reminderManager = ReminderManager())
            getInstance().context = context
            getInstance().alarmManager =
                context.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            getInstance().mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
    }

    lateinit var alarmManager: AlarmManager
    lateinit var mNotificationManager: NotificationManager
    lateinit var context: Context


    /**
     * PendingIntent matching ignores extras. The same receiver, action and request code therefore
     * find the alarm that createPendingIntent registered, which lets cancel remove it.
     */
    private fun matchingPendingIntent(requestCode: Int, receiverClass: Class<*>?, action: String): PendingIntent? {
        val intent = Intent(context, receiverClass)
        intent.action = action
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)

    }

    private fun createPendingIntent(requestCode: Int, content: String, receiverClass: Class<*>?, action: String): PendingIntent? {
        val intent = Intent(context, receiverClass)
        intent.action = action
        intent.putExtra(requestExtra, requestCode)
        intent.putExtra(contentExtra, content)

        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)

    }

    /**
     * RTC_WAKEUP uses wall-clock time and wakes the device when the alarm is due.
     */
    private fun setReminder(time: Long, requestCode: Int, content: String, receiverClass: Class<*>?, action: String) {
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, createPendingIntent(requestCode, content, receiverClass, action))

    }

    private fun cancelReminder(requestCode: Int, receiverClass: Class<*>?, action: String) {
        alarmManager.cancel(matchingPendingIntent(requestCode, receiverClass, action))
    }

    /**
     * receiverClass and action must equal those given to setReminderUse, or the lookup finds no
     * matching alarm.
     */
    fun clearNotificationUse(receiverClass: Class<*>?, action: String) {
        // Cancels exactly the codes in requestCodes.
        for (i in requestCodes.indices) {
            cancelReminder(requestCodes[i], receiverClass, action)
        }
    }

    /**
     * contents must hold at least three string resource ids, and only the first three are used.
     */
    fun setReminderUse(contents: IntArray, receiverClass: Class<*>?, action: String) {

        val calendar = Calendar.getInstance()
        // Only hours and minutes count here. The current seconds stay on the calendar, so alarms
        // fire at 9:00 plus those seconds.
        val timeNow = (calendar[Calendar.HOUR_OF_DAY] * secondsPerHour * 1000 + calendar[Calendar.MINUTE] * 60 * 1000).toLong() // current time
        // For example, at 8:30 timeNow is 30,600,000, and 1,800,000 plus 864,000,000 gives 10 days
        // and 30 minutes. At 14:00, 864,000,000 minus 18,000,000 gives 10 days minus 5 hours. Both
        // land on 9:00.
        val timeToReminder: Long = if (reminderTimeMillis >= timeNow) { // before 9 am: time left until 9 am today, plus baseDays days
            reminderTimeMillis - timeNow + baseDays * secondsPerDay * 1000
        } else { // after 9 am: baseDays days minus the time already passed since 9 am
            baseDays * secondsPerDay * 1000 - (timeNow - reminderTimeMillis)
        }

        for (i in 0..2) {

            val amountSec: Int = when(i) {
                0 -> timeToReminder.toInt() / 1000
                1 -> (midDays - baseDays) * secondsPerDay
                else -> (lateDays - midDays) * secondsPerDay
            }

            // Each add builds on the previous one, so the offsets accumulate: 10 days, then plus
            // 5, then plus 4, giving days 10, 15 and 19.
            calendar.add(Calendar.SECOND, amountSec)

            // set a reminder with content
            setReminder(calendar.timeInMillis, requestCodes[i], context.getString(contents[i]), receiverClass, action)

        }

    }

    fun getNotificationManager(): NotificationManager? {
        return mNotificationManager
    }
}
