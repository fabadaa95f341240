/*
 * Reminder list that builds new reminders from form input and gives each the next free id.
 */
package zenmelia.befit.model;

import android.text.format.Time;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RemindersList extends ArrayList<Reminder> {

	private static final long	serialVersionUID	= 1L;

	public Reminder addReminder(Date date, String time, List<Integer> repeatsOn, String header, String message) {
		// The new id is the highest existing id plus one, so an empty list starts at 1.
		long newReminderId = findLastReminderId() + 1;
		Time t = new Time();
		// Expects "H:mm" text: "07:30" sets hour 7 and minute 30, and the other Time fields keep
		// their defaults.
		String[] arr = time.split(":");
		t.hour = Integer.parseInt(arr[0]);
		t.minute = Integer.parseInt(arr[1]);
		Reminder reminder = new Reminder(newReminderId, t, repeatsOn, date, header, message);
		this.add(reminder);
		return reminder;
	}

	private long findLastReminderId() {
		long result = 0;
		for (Reminder reminder : this) {
			if (reminder.id > result) {
				result = reminder.id;
			}
		}
		return result;
	}
}
