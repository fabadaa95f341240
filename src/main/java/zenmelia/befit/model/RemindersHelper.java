/*
 * Reads and writes the reminder list to a private app file, one tab-separated line per reminder.
 * load reparses the whole file into a new list and replaces the held one, creating an empty file
 * when none exists. save rewrites the file from the held list, and the static save wraps a given
 * list for a one-off write. When parsing, lines starting with ":" and lines missing fields are
 * skipped.
 */
package zenmelia.befit.model;

import android.content.Context;
import android.text.format.Time;
import android.util.Log;

import zenmelia.befit.BefitApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

public class RemindersHelper {

	private static final String	TAG							= RemindersHelper.class.getName();
	private static final String	REMINDERS_FILE_NAME			= "BeFit-Reminders.txt";

	private RemindersList		reminders;

	public RemindersHelper() {
		reminders = new RemindersList();
	}

	public RemindersHelper(RemindersList reminders) {
		this.reminders = reminders;
	}

	public RemindersList getReminders() {
		return reminders;
	}

	/**
	 * Parsing into a separate helper swaps out the current list instead of appending to it, so
	 * repeated loads do not duplicate entries.
	 */
	public void load() {
		RemindersHelper result = new RemindersHelper();
		result.load(REMINDERS_FILE_NAME);

		this.reminders = result.reminders;
	}

	public void save() {
		saveToFile(REMINDERS_FILE_NAME);
	}

	public static void save(RemindersList reminders) {
		RemindersHelper remindersHelper = new RemindersHelper(reminders);
		remindersHelper.save();
	}

	private void load(String filename) {

		if (fileExists(filename)) {
			FileInputStream openFileInput = null;
			try {
				openFileInput = BefitApp.getInstance().openFileInput(filename);
				parseStream(openFileInput);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (openFileInput != null) {
					try {
						openFileInput.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			// A missing file yields an empty list and leaves an empty file behind for later saves.
			createFile(filename);
		}
	}

	private void parseStream(InputStream openFileInput) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(openFileInput));
		String line = null;
		while ((line = reader.readLine()) != null) {
			// delete lefover "\ufeff" on start of the line
			if (line.charAt(0) == 65279) {
				line = line.substring(1);
			}

			// ignore first lines.
			if (!line.startsWith(":")) {
				parseReminder(line);
			}
		}
	}

	private void parseReminder(String nextLine) {
		Scanner scanner = new Scanner(nextLine);
		scanner.useDelimiter("\\t");
		try {
			// Fields are read in the order Reminder.getReminderString writes them; a line with
			// only id and date, or with no days field, adds nothing.
			long id = scanner.nextLong();
			long timeInMillis = scanner.nextLong();
			Date date = new Date(timeInMillis);

			if (scanner.hasNext()) {

				Time time = new Time();
				time.parse(scanner.next());

				if (scanner.hasNext()) {
					// An empty days field splits into one empty string, which is skipped, leaving
					// an empty list that means every day.
					String[] splittedArray = scanner.next().split("-");
					List<Integer> days = new ArrayList<Integer>();
					for (String day : splittedArray) {
						if (day.isEmpty()) continue; // no days: every day
						days.add(Integer.parseInt(day));
					}
					String header = scanner.next();
					String message = scanner.next();

					reminders.add(new Reminder(id, time, days, date, header, message));
				}
			}
		} finally {
			scanner.close();
		}
	}

	private void createFile(String filename) {
		Log.d(TAG, "debug=false");
		try {
			BefitApp.getInstance().openFileOutput(filename, Context.MODE_PRIVATE).close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void saveToFile(String filename) {
		FileOutputStream fos = null;
		try {
			// MODE_PRIVATE replaces any existing file, so a null list still leaves the file empty.
			fos = BefitApp.getInstance().openFileOutput(filename, Context.MODE_PRIVATE);

			if (reminders == null) {
				return;
			}

			StringBuilder sb = new StringBuilder();
			for (Reminder reminder : reminders) {
				String nextLine = reminder.getReminderString();
				if (nextLine != null) {
					sb.append(nextLine).append("\n");
				}
			}
			String string = sb.toString();
			// String.getBytes uses the platform default charset, and the reader in parseStream
			// decodes with the default charset as well.
			fos.write(string.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private boolean fileExists(String filename) {
		// getFileStreamPath resolves the name inside the app's private files directory, the same
		// place openFileInput and openFileOutput use.
		File file = BefitApp.getInstance().getFileStreamPath(filename);
		return file.exists();
	}
}
