package zenmelia.befit.model.notification;

import android.content.Context;

import zenmelia.befit.BefitApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the days on which each reminder notifies, keyed "KEY_" + reminder id.
 */
public class NotificationDaysHelper {

	private static final String			NOTIFICATION_DAYS_FILE_NAME	= "BeFit-NotificationDays.txt";

	private Map<String, Set<Integer>>	notificationDays;

	public NotificationDaysHelper() {
		notificationDays = new HashMap<String, Set<Integer>>();
	}

	/**
	 * The given map is kept, not copied, so save() writes exactly that map.
	 */
	public NotificationDaysHelper(Map<String, Set<Integer>> notificationDays) {
		this.notificationDays = notificationDays;
	}

	public Map<String, Set<Integer>> getNotificationDays() {
		return notificationDays;
	}

	/**
	 * Reads into a fresh helper and then swaps in its map. Entries held here but absent from the
	 * file are dropped, and a missing file leaves an empty map.
	 */
	public void load() {
		NotificationDaysHelper result = new NotificationDaysHelper();
		result.load(NOTIFICATION_DAYS_FILE_NAME);

		this.notificationDays = result.notificationDays;
	}

	public void save() {
		saveToFile(NOTIFICATION_DAYS_FILE_NAME);
	}

	public static void save(Map<String, Set<Integer>> notificationDays) {
		NotificationDaysHelper notificationDaysHelper = new NotificationDaysHelper(notificationDays);
		notificationDaysHelper.save();
	}

	private void load(String filename) {
		File file = BefitApp.getInstance().getFileStreamPath(filename);
		// No file means nothing is read, which is the case before the first save.
		if (!file.exists()) {
			return;
		}
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
			String line;
			while ((line = reader.readLine()) != null) {
				// a line holds the key and the days, e.g. "KEY_1	0-3"
				String[] keyAndDays = line.split("\t");
				Set<Integer> days = new HashSet<Integer>();
				for (String day : keyAndDays[1].split("-")) {
					days.add(Integer.parseInt(day));
				}
				// If a key appears on two lines, the later line wins.
				notificationDays.put(keyAndDays[0], days);
			}
		} catch (IOException e) {
			// On a read error, the lines read so far stay in the map.
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void saveToFile(String filename) {
		FileOutputStream fos = null;
		try {
			// MODE_PRIVATE replaces the whole file, so the map must hold every reminder when
			// saved.
			fos = BefitApp.getInstance().openFileOutput(filename, Context.MODE_PRIVATE);

			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, Set<Integer>> entry : notificationDays.entrySet()) {
				sb.append(entry.getKey()).append("\t");
				// Days are joined with "-" in the set's iteration order, e.g. {0, 3} gives
				// "KEY_1\t0-3". The order is not sorted.
				String sep = "";
				for (Integer day : entry.getValue()) {
					sb.append(sep).append(day);
					sep = "-";
				}
				sb.append("\n");
			}
			// getBytes() uses the platform charset, as does the InputStreamReader that load()
			// uses.
			fos.write(sb.toString().getBytes());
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
}
