/*
 * Models one exercise: its rest time, two sets of four per-set percentages, images and a dated
 * history of logs. Each log is either a performed training, whose achievement holds per-set values
 * joined by "-", or a single record value. trainingDone and addRecord append logs stamped with the
 * current time. getActualNextSet reads only the newest log to propose the next four sets, and
 * getNextSet rounds those. Both apply the running percent offset that increaseBy and decreaseBy
 * change. The string methods flatten the exercise and its logs into tab-separated lines.
 */
package zenmelia.befit.model;

import android.content.Context;

import zenmelia.befit.BefitApp;
import zenmelia.befit.R;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Exercise extends GeneralEntity implements java.io.Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public String description;
	public int restTime;
	// percentage of the last exercise
	public int[] nextSetPercentage = new int[4]; 
	// percentage of record
	public int[] nextSetPercentageExceptional = new int[4];
	public List<Log> logs = new ArrayList<Log>();
	public String[] images;
	/**
	 * Running percent offset added to every percentage in getActualNextSet; it is not written by
	 * getExerciseString.
	 */
	private int mModification = 0;
	/**
	 * When true, a set-based proposal repeats the last sets unchanged; offset and percentages are
	 * ignored.
	 */
	public boolean isInConstantMode = false;
	
	public void increaseBy(int percents) {
		mModification += percents;
	}
	
	public void decreaseBy(int percents) {
		mModification -= percents;
	}
	
	
	@Override
	public String toString() {
		
		StringBuilder sb = new StringBuilder(String.format(Locale.getDefault(), 
				"%d %s %s %d %s %s %s %b",
				ID, name, description, restTime, 
				Arrays.toString(nextSetPercentage), 
				Arrays.toString(nextSetPercentageExceptional), 
				Arrays.toString(images), selected));
		
		for ( Log log : logs ) {
			sb.append(String.format("\n%s %b %s", log.date, log.record, log.achievement));
		}
		
		return sb.toString();
	}
	
	/**
	 * Builds one tab-separated line: ID, name, rest time, both percentage arrays, description,
	 * then each image. For {60,70,80,90} the percentages read "60%-70%-80%-90%".
	 */
	public String getExerciseString() {
		StringBuilder sb = new StringBuilder();
		
		sb.append(ID).append("\t");
		sb.append(name).append("\t");
		sb.append(restTime).append("\t");
		
		for ( int i : nextSetPercentage ) {
			sb.append(i).append("%-");
		}
		
		// Drops the trailing "-" so the last percentage keeps its "%".
		sb.delete(sb.length()-1, sb.length()).append("\t");
		
		for ( int i : nextSetPercentageExceptional ) {
			sb.append(i).append("%-");
		}
		
		sb.delete(sb.length()-1, sb.length()).append("\t");
		
		sb.append(description).append("\t");
		
		for ( String s : images )
			sb.append(s).append("\t");
		
		// Removes the tab after the final image, or after the description when there are no
		// images.
		sb.deleteCharAt(sb.length()-1);
		
		return sb.toString();
	}
	
	/**
	 * One line per log: ID, epoch millis, record flag, achievement. Returns null rather than an
	 * empty string when there are no logs.
	 */
	public String getLogsString() {
		if ( logs.isEmpty() ) return null;
		
		StringBuilder sb = new StringBuilder();
		for ( Log log : logs )
			sb.append(String.format("%d\t%d\t%b\t%s\n",
				ID, log.date.getTime(), log.record, log.achievement));
		
		sb.deleteCharAt(sb.length()-1);
		return sb.toString();
	}
	
	public String getLocalizedDescription() {
		return BefitApp.getInstance().getStringResourceByName(description);
	}
	
	/**
	 * Training logs only, newest first, because reverseOrder inverts Log.compareTo by date.
	 */
	public List<Log> getAllSets() {
		List<Log> sets = new ArrayList<Log>();
		
		for ( Log log : logs )
			if ( !log.record )
				sets.add(log);
		
		Collections.sort(sets, Collections.reverseOrder());
		return sets;
	}
	
	public List<Log> getAllRecords() {
		List<Log> records = new ArrayList<Log>();
		
		for ( Log log : logs )
			if ( log.record )
				records.add(log);
		
		Collections.sort(records, Collections.reverseOrder());
		return records;
	}
	
	/**
	 * Scans backwards by list position, which matches time order since logs are appended as they
	 * happen.
	 */
	public Log getLastSet() {
		for ( int i = logs.size()-1; i >= 0; --i )
			if ( !logs.get(i).record )
				return logs.get(i);
		return null;
	}
	
	public Log getLastRecord() {
		for ( int i = logs.size()-1; i >= 0; --i )
			if ( logs.get(i).record )
				return logs.get(i);
		return null;
	}
	
	public void addRecord(String achievement) {
		// new Record!
		String exceptional = achievement.equals("0") ? "1" : achievement;
		logs.add(new Log(new Date(), true, exceptional));
	}
	
	public double[] getActualNextSet() {
		double actualNextSet[] = new double[4];
		// With no logs, all four entries stay 0.
		if ( logs.size() > 0 ) {
			Log lastLog = logs.get(logs.size()-1);
			if ( lastLog.record ) {
				double recordInKg = Double.parseDouble(lastLog.achievement);
				
				for ( int i = 0; i < actualNextSet.length; ++i )
					actualNextSet[i] = recordInKg * (nextSetPercentageExceptional[i]+mModification) / 100;
			} else {
				// E.g. "20.0-18.0" at 110% gives 22.0 and 19.8. Unused entries stay 0.
				String[] achievements = lastLog.achievement.split("-");
				
				for ( int i = 0; i < achievements.length; ++i ) {
					double achievementInKg = Double.parseDouble(achievements[i]);
					if ( !isInConstantMode )
						achievementInKg = (nextSetPercentage[i]+mModification) * achievementInKg / 100.0;
					actualNextSet[i] = achievementInKg;
				}
			}
		}
		return actualNextSet;
	}
	
	public int[] getNextSet() {
		double actualNextSet[] = getActualNextSet();
		int roundedNextSet[] = new int[actualNextSet.length];
		
		for ( int i = 0; i < roundedNextSet.length; ++i )
			roundedNextSet[i] = Math.max(1, (int)Math.round(actualNextSet[i]));
		
		return roundedNextSet;
	}

	/**
	 * Logs a finished training; the value of each set is separated by "-".
	 */
	public void trainingDone(double[] actualSet) {
		StringBuilder sb = new StringBuilder();
		
		for ( double kgPerSet : actualSet ) {
			sb.append(kgPerSet).append('-');
		}
		
		// Removes the trailing "-"; values keep Java's double form, e.g. "20.0-18.5".
		sb.deleteCharAt(sb.length()-1);
		logs.add(new Log(new Date(), false, sb.toString()));
	}

	public static class Log implements Comparable<Log>, Serializable {
		
		private static final long serialVersionUID = 1L;
		public Date date;
		public boolean record;
		public String achievement;

		public Log(Date date, boolean record, String achievement) {
			this.date = date;
			this.record = record;
			this.achievement = achievement;
		}
		
		/**
		 * A record rounds to a whole number. Each set rounds separately with a minimum of 1, so
		 * "19.6-0.4" gives "20-1". If parsing fails, a warning is logged and the raw text is
		 * returned.
		 */
		public String getAchievementRounded() {
			String achievementRounded;
			try {
				if ( record ) {
					achievementRounded = String.valueOf(Math.round(Double.parseDouble(achievement)));
				} else {
					String[] splitAchievement = achievement.split("-");
					long[] splitAchievementRounded = new long[splitAchievement.length];
					
					for ( int i = 0; i < splitAchievement.length; ++i ) {
						double achievementInKg = Double.valueOf(splitAchievement[i]);
						splitAchievementRounded[i] = Math.max(1, Math.round(achievementInKg));
					}
					
					StringBuilder sb = new StringBuilder();
					for ( long achievementInKg : splitAchievementRounded )
						sb.append(achievementInKg).append("-");
					
					sb.deleteCharAt(sb.length()-1);
					achievementRounded = sb.toString();
				}
			} catch ( Exception e ) {
				android.util.Log.w("achievement", achievement);
				e.printStackTrace();
				achievementRounded = achievement;
			}
			
			return achievementRounded;
		}
		
		/**
		 * A record is truncated, not rounded. Sets add their rounded parts, so "19.6-0.4" gives
		 * 21. Parts that still fail to parse add 0.
		 */
		public int getSum() {
			int sum;
			if ( record ) 
				sum = (int)Double.parseDouble(achievement);
			else {
				String[] achievementRoundedParts = getAchievementRounded().split("-");
				sum = 0;
				
				for ( String part : achievementRoundedParts ) {
					Double sumPart = tryParseDouble(part);
					sum += sumPart == null ? 0 : sumPart.intValue();
				}
			}
			
			return sum;
		}
		
		public String getFormattedDate() {
			Context context = BefitApp.getInstance();
			if ( isToday() ) {
				return context.getString(R.string.Main_Today);
			} else if ( isYesterday() ) {
				return context.getString(R.string.Main_Yesterday);
			} else {
				DateFormat formatter = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
				return formatter.format(date);
			}
		}
		
		public String getFormattedDateTime() {
			return getFormattedDate() + ", " +
					DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
					.format(date);
		}
		
		private static Double tryParseDouble(String doubleStr) {
			try {
				return Double.parseDouble(doubleStr);
			} catch ( NumberFormatException e ) {
				
			}
			
			return null;
		}
		
		/**
		 * Calendar.add rolls across year ends, so on 1 January a log from 31 December of the
		 * previous year matches.
		 */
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
		
		public boolean isToday() {
			Calendar now = Calendar.getInstance();
			now.setTime(new Date());
			
			Calendar todayOfLog = Calendar.getInstance();
			todayOfLog.setTime(date);
			
			return  now.get(Calendar.YEAR) == todayOfLog.get(Calendar.YEAR) &&
					now.get(Calendar.DAY_OF_YEAR) == todayOfLog.get(Calendar.DAY_OF_YEAR);
		}

		@Override
	    public int compareTo(Log another) {
	        return date.after(another.date) ? 1 :
	        	date.before(another.date) ? -1 : 0;
	    }
	}
}
