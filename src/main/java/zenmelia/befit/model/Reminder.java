/*
 * Holds one reminder whose fields are fixed at construction: id, time of day, repeat days, date,
 * header and message. getReminderString turns it into the tab-separated line that RemindersHelper
 * writes and later parses back. The display helpers tell whether the date is today and which days
 * it repeats on. Equality and hashing use the id alone.
 */
package zenmelia.befit.model;

import android.content.Context;
import android.text.format.Time;

import zenmelia.befit.BefitApp;
import zenmelia.befit.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Reminder {

	public final long			id;
	public final Time			time;
	public final List<Integer>	days;
	public final Date			date;
	public final String			header;
	public final String			message;

	public Reminder(long id, Time time, List<Integer> days, Date date, String header, String message) {
		this.id = id;
		this.time = time;
		this.days = days;
		this.date = date;
		this.header = header;
		this.message = message;
	}

	public String getReminderString() {

		String daysString = getDaysString();

		// Field order must match what RemindersHelper.parseReminder reads: id, date in epoch
		// milliseconds, time in RFC 2445 form, days, header, message.
		return String.format(Locale.getDefault(), "%d\t%d\t%s\t%s\t%s\t%s", id, date.getTime(), time.format2445(), daysString, header, message);
	}

	/**
	 * Joins day numbers with "-", so [1, 3, 5] gives "1-3-5"; an empty list gives an empty string.
	 */
	private String getDaysString() {
		StringBuilder sb = new StringBuilder();
		for (int day : days) {
			sb.append(day).append("-");
		}
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString();
	}

	/**
	 * @return true if specified date is today
	 */
	public boolean isToday() {
		// Both calendars use the default time zone, so the check compares local calendar days.
		Calendar now = Calendar.getInstance();
		now.setTime(new Date());

		Calendar d = Calendar.getInstance();
		d.setTime(date);

		// compare
		boolean isToday = (now.get(Calendar.YEAR) == d.get(Calendar.YEAR)) && (now.get(Calendar.DAY_OF_YEAR) == d.get(Calendar.DAY_OF_YEAR));
		return isToday;
	}

	public String showRepeatedDays(Context context) {
		StringBuilder sb = new StringBuilder();
		String sep = "";
		for (Integer repeatedDay : days) {
			sb.append(sep);
			sep = ", ";
			sb.append(BefitApp.WEEK_DAYS.get(repeatedDay));
		}
		// An empty list is saved and read back as every day, so it gets the same label as a full
		// week.
		boolean isEveryDay = (this.days.size() == BefitApp.WEEK_DAYS.size()) || this.days.isEmpty();
		return (isEveryDay) ? context.getResources().getString(R.string.RemindersNewReminder_Repeats_Everyday) : sb.toString();
	}

	@Override
	public int hashCode() {
		return (int) this.id;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof Reminder)) {
			return false;
		}
		Reminder other = (Reminder) o;
		return this.id == other.id;
	}
}
