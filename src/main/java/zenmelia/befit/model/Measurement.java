/*
 * Models a body measurement with its unit key and a list of dated values. Log holds one value with
 * its timestamp and formats both for display. addLog appends a value stamped with the current
 * time, and getLastMeasurement returns the newest one by list position. getMeasurementString and
 * getLogsString flatten the measurement and its logs into tab-separated lines, like Exercise does.
 */
package zenmelia.befit.model;

import android.content.Context;

import zenmelia.befit.BefitApp;
import zenmelia.befit.R;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Measurement extends GeneralEntity {
	public String units;
	public List<Log> logs = new ArrayList<Log>();
	
	public static class Log implements Comparable<Log> {
		public Date date;
		public double measurement;

		public Log(Date date, double measurement) {
			this.date = date;
			this.measurement = measurement;
		}
		
		@Override
		public int compareTo(Log another) {
			// Orders by timestamp; equal dates return 0.
			return date.after(another.date) ? 1 :
		        	date.before(another.date) ? -1 : 0;
		}
		
		public boolean isToday() {
			Calendar now = Calendar.getInstance();
			now.setTime(new Date());
			int year = now.get(Calendar.YEAR);
			int day = now.get(Calendar.DAY_OF_YEAR);
			
			// Reuses the same Calendar after the current year and day have been captured.
			now.setTime(date);
			
			return  now.get(Calendar.YEAR) == year &&
					now.get(Calendar.DAY_OF_YEAR) == day;
		}
		
		private boolean isYesterday() {
			Calendar now = Calendar.getInstance();
			now.setTime(new Date());
			
			Calendar yesterdayOfLog = Calendar.getInstance();
			yesterdayOfLog.setTime(date);
			
			// make now actually be yesterday
			now.add(Calendar.DAY_OF_YEAR, -1);
			
			return  now.get(Calendar.YEAR) == yesterdayOfLog.get(Calendar.YEAR) &&
					now.get(Calendar.DAY_OF_YEAR) == yesterdayOfLog.get(Calendar.DAY_OF_YEAR);
		}
		
		public String getFormattedDate() {
			Context context = BefitApp.getInstance();
			if ( isToday() ) {
				return context.getString(R.string.Main_Today);
			} if ( isYesterday() ) {
				return context.getString(R.string.Main_Yesterday);
			} else {
				// Older dates use a fixed day.month.year pattern regardless of locale.
				DateFormat formatter = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
				return formatter.format(date);
			}
		}
		
		public String getFormattedDateTime() {
			return getFormattedDate() + ", " +
					DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
					.format(date);
		}
		
		public String getMeasurementRounded() {
			// BigDecimal.valueOf uses the double's shortest decimal text, so 72.45 rounds half-up
			// to "72.5" instead of being affected by binary representation.
			BigDecimal measurementValue = BigDecimal.valueOf(measurement);
			BigDecimal measurementValueRounded = measurementValue.setScale(1, BigDecimal.ROUND_HALF_UP);
			return measurementValueRounded.toString();
		}
	}
	
	public String getMeasurementString() {
		return String.format(Locale.getDefault(), "%d\t%s\t%s", ID, name, units);
	}
	
	/**
	 * One line per log: ID, epoch millis and the value formatted by MeasurementsHelper. Returns
	 * null when there are no logs.
	 */
	public String getLogsString() {
		if ( logs.isEmpty() ) return null;
		
		StringBuilder sb = new StringBuilder();
		for ( Log log : logs )
			sb.append(String.format("%d\t%d\t%s\n",
				ID, log.date.getTime(), MeasurementsHelper.format(log.measurement)));
		
		sb.deleteCharAt(sb.length()-1);
		return sb.toString();
	}
	
	public Log getLastMeasurement() {
		// Takes the last list entry, which is the newest because addLog appends.
		return logs.isEmpty() ? null : logs.get(logs.size()-1);
	}
	
	@Override
	public String toString() {
		return String.format(Locale.getDefault(), "%d %s %s", ID, name, units);
	}

	public void addLog(double measurement) {
		logs.add(new Log(new Date(), measurement));
	}

	public String getLocalizedUnits() {
		return BefitApp.getInstance().getStringResourceByName(units);
	}
}
