package zenmelia.befit.model.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import zenmelia.befit.model.Reminder;

import java.util.Calendar;

public class Utils {

	/**
	 * @return a request code of its own for each reminder and day (0 = Monday ... 6 = Sunday)
	 */
	public static long getReminderId(long reminderId, int day) {
		// Example: reminder 7, day 3 gives 73. Days stay below 10, so each reminder and day pair
		// gets its own code.
		return reminderId * 10 + day;
	}

	/**
	 * Sets a weekly repeating alarm at the reminder's time for each of its days.
	 */
	public static void setAlarmForNotification(Context context, Reminder reminder) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		for (Integer day : reminder.days) {
			Intent intent = new Intent(context, AlarmReceiver.class);
			intent.putExtra(AlarmReceiver.EXTRA_REMINDER_ID, reminder.id);
			intent.putExtra(AlarmReceiver.EXTRA_HEADER, reminder.header);
			intent.putExtra(AlarmReceiver.EXTRA_MESSAGE, reminder.message);
			// The request code keeps one PendingIntent per day. With equal codes the days would
			// share a single alarm.
			PendingIntent pendingIntent = PendingIntent.getService(context, (int) getReminderId(reminder.id, day), intent, 0);

			Calendar calendar = Calendar.getInstance();
			// Calendar counts from SUNDAY = 1, MONDAY = 2
			calendar.set(Calendar.DAY_OF_WEEK, (day + 1) % 7 + 1);
			calendar.set(Calendar.HOUR_OF_DAY, reminder.time.hour);
			calendar.set(Calendar.MINUTE, reminder.time.minute);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			// A time already passed this week, including the current millisecond, moves one week
			// ahead, so the first alarm is never in the past.
			if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
				calendar.add(Calendar.WEEK_OF_YEAR, 1);
			}

			// Repeats every 7 days on the same weekday and time.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);
		}
	}
}
