package zenmelia.befit.model;

import android.content.Context;
import android.util.Log;

import zenmelia.befit.BefitApp;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Scanner;
import java.util.Set;

/**
 * Keeps measurements in three private files: definitions, selection flags and logs. Each file
 * holds one line per measurement, and lines starting with ":" are skipped as headers.
 */
public class MeasurementsHelper {

	private static final String	TAG						= MeasurementsHelper.class.getName();

	private static final String	MEASUREMENTS_FILE_NAME	= "BeFit-Measurements.txt";
	private static final String	SELECTIONS_FILE_NAME	= "BeFit-MeasurementsSelections.txt";
	private static final String	LOGS_FILE_NAME			= "BeFit-Measurements-Log.txt";

	private MeasurementsList	mMeasurements;

	public MeasurementsHelper() {
		mMeasurements = new MeasurementsList();
	}

	private MeasurementsHelper(MeasurementsList measurements) {
		mMeasurements = measurements;
	}

	public void load() {

		// Work happens on a fresh helper that is swapped in only at the end. Definitions must load
		// first, because selections and logs attach through findByID, and lines whose ID is
		// unknown are dropped.
		MeasurementsHelper result = new MeasurementsHelper();
		result.load(MEASUREMENTS_FILE_NAME);
		result.load(SELECTIONS_FILE_NAME);
		result.load(LOGS_FILE_NAME);

		// if first run
		result.removeApplicationTestData();
		// Sorting uses the natural order of Measurement and Measurement.Log.
		result.sortAllLogs();
		result.sortMeasurements();
		// Flags from the bundled selections asset are applied over those loaded from storage, then
		// written back.
		result.manageMeasurementSelection(SELECTIONS_FILE_NAME);

		this.mMeasurements = result.mMeasurements;
	}

	/**
	 * @param measurements
	 *            - has to have new data.
	 */
	public static void save(MeasurementsList measurements) {
		MeasurementsHelper helper = new MeasurementsHelper(measurements);
		helper.save();
	}

	/**
	 * On first run, logs matching the generated test data are removed and all three files are
	 * rewritten.
	 */
	private void removeApplicationTestData() {
		if (BefitApp.getInstance().isFirstRun()) {
			this.removeTestData();
			this.save();
		}
	}

	private void sortAllLogs() {
		for (Measurement measurement : mMeasurements) {
			Collections.sort(measurement.logs);
		}
	}

	private void sortMeasurements() {
		Collections.sort(mMeasurements);
	}

	public void save() {
		saveToFile(MEASUREMENTS_FILE_NAME);
		saveToFile(SELECTIONS_FILE_NAME);
		saveToFile(LOGS_FILE_NAME);
	}

	private void load(String filename) {

		// On first run, definitions always come from the asset, even if a stored file exists.
		if (filename.equals(MEASUREMENTS_FILE_NAME) && BefitApp.getInstance().isFirstRun()) {
			createFile(filename);
		} else {
			if (fileExists(filename)) {
				FileInputStream openFileInput = null;
				try {
					openFileInput = BefitApp.getInstance().openFileInput(filename);
					parseStream(openFileInput, filename);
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
				// A missing file is seeded from the asset of the same name and then saved.
				createFile(filename);
			}
		}
	}

	/**
	 * The counter advances only on non-":" lines, so the first five such lines are skipped and
	 * parsing starts at the sixth.
	 */
	public void manageMeasurementSelection(String assetsFileName) {
		InputStream fileToLoad = null;
		try {
			fileToLoad = BefitApp.getInstance().getAssets().open(assetsFileName);

			BufferedReader reader = new BufferedReader(new InputStreamReader(fileToLoad));
			String line = null;
			int counter = 1;
			while ((line = reader.readLine()) != null) {
				// ignore first lines.
				if (!line.startsWith(":")) {
					if (counter > 5) {
						parseSelection(line);
					}
					counter++;
				}
			}

			saveToFile(assetsFileName);

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fileToLoad != null) {
				try {
					fileToLoad.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private boolean fileExists(String filename) {
		File file = BefitApp.getInstance().getFileStreamPath(filename);
		return file.exists();
	}

	private void createFile(String filename) {
		Log.d(TAG, "debug=false");
		InputStream file = null;
		try {
			file = BefitApp.getInstance().getAssets().open(filename);
			parseStream(file, filename);
			saveToFile(filename);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (file != null) {
				try {
					file.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Lines use the log file layout (ID, epoch millis, US-formatted value), so getFakeDataSet can
	 * split them the same way.
	 */
	private InputStream createTestLogsStream() {

		String format = "%d\t%d\t%s\n";
		String line1 = String.format(format, 1, daysAgo(2), MeasurementsHelper.format(14));
		String line2 = String.format(format, 1, daysAgo(1), MeasurementsHelper.format(14.1));
		String line3 = String.format(format, 1, daysAgo(0), MeasurementsHelper.format(14.2));
		String line4 = String.format(format, 2, daysAgo(2), MeasurementsHelper.format(15.5));
		String line5 = String.format(format, 2, daysAgo(1), MeasurementsHelper.format(15.6));
		String line6 = String.format(format, 3, daysAgo(0), MeasurementsHelper.format(31.9));
		String line7 = String.format(format, 3, daysAgo(1), MeasurementsHelper.format(32));
		String line8 = String.format(format, 3, daysAgo(2), MeasurementsHelper.format(32));
		String line9 = String.format(format, 3, daysAgo(4), MeasurementsHelper.format(32.4));
		String line10 = String.format(format, 3, daysAgo(5), MeasurementsHelper.format(32.5));
		String line11 = String.format(format, 3, daysAgo(6), MeasurementsHelper.format(32.6));
		String line12 = String.format(format, 3, daysAgo(7), MeasurementsHelper.format(32.7));
		String line13 = String.format(format, 3, daysAgo(8), MeasurementsHelper.format(32.9));
		String line14 = String.format(format, 3, daysAgo(9), MeasurementsHelper.format(33));
		String line15 = String.format(format, 3, daysAgo(15), MeasurementsHelper.format(34));

		String fileContent = line1 + line2 + line3 + line4 + line5 + line6 + line7 + line8 + line9 + line10 + line11 + line12 + line13 + line14 + line15;

		ByteArrayInputStream bais = new ByteArrayInputStream(fileContent.getBytes());

		return bais;
	}

	private void saveToFile(String filename) {
		FileOutputStream fos = null;
		try {
			// MODE_PRIVATE truncates the file here, so a null list leaves it empty.
			fos = BefitApp.getInstance().openFileOutput(filename, Context.MODE_PRIVATE);
			if (mMeasurements == null) {
				return;
			}
			StringBuilder sb = new StringBuilder();
			for (Measurement measurement : mMeasurements) {
				String nextLine = null;
				// The file name picks which per-measurement string is written. Any other name
				// writes an empty file.
				if (filename.equals(MEASUREMENTS_FILE_NAME)) {
					nextLine = measurement.getMeasurementString();
				} else if (filename.equals(SELECTIONS_FILE_NAME)) {
					nextLine = measurement.getSelectionString();
				} else if (filename.equals(LOGS_FILE_NAME)) {
					nextLine = measurement.getLogsString();
				}
				if (nextLine != null) {
					sb.append(nextLine).append("\n");
				}
			}
			String string = sb.toString();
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

	private void parseStream(InputStream openFileInput, String filename) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(openFileInput));
		String line = null;
		while ((line = reader.readLine()) != null) {
			// delete lefover "\ufeff" on start of the line
			if (line.charAt(0) == 65279) {
				line = line.substring(1);
			}

			// ignore first lines.
			if (!line.startsWith(":")) {
				if (filename.equals(MEASUREMENTS_FILE_NAME)) {
					parseMeasurement(line);
				} else if (filename.equals(SELECTIONS_FILE_NAME)) {
					parseSelection(line);
				} else if (filename.equals(LOGS_FILE_NAME)) {
					parseLog(line);
				}
			}
		}
	}

	/**
	 * Format is whitespace-separated ID, epoch millis and a US-formatted value. Malformed tokens
	 * raise Scanner's unchecked exceptions, which are not caught as IOException by the callers.
	 */
	private void parseLog(String nextLine) {
		Scanner scanner = new Scanner(nextLine);
		try {
			int ID = scanner.nextInt();
			long timeInMillis = scanner.nextLong();
			Date date = new Date(timeInMillis);
			double measurement = parse(scanner.next());

			Measurement findByID = mMeasurements.findByID(ID);
			if (findByID != null) {
				findByID.logs.add(new Measurement.Log(date, measurement));
			}
		} finally {
			if (scanner != null) {
				scanner.close();
			}
		}
	}

	/**
	 * A measurement is added only when ID, name and units are all present. Name and units are
	 * single tokens without whitespace.
	 */
	private void parseMeasurement(String nextLine) {

		Scanner scanner = new Scanner(nextLine);
		try {
			Measurement measurement = new Measurement();
			measurement.ID = scanner.nextInt();
			if (scanner.hasNext()) {
				measurement.name = scanner.next();
				if (scanner.hasNext()) {
					measurement.units = scanner.next();
					mMeasurements.add(measurement);
				}
			}

		} finally {
			if (scanner != null) {
				scanner.close();
			}
		}
	}

	/**
	 * Expects an ID and then true or false, matched case-insensitively by nextBoolean.
	 */
	private void parseSelection(String nextLine) {
		Scanner scanner = new Scanner(nextLine);
		try {
			int measurementID = scanner.nextInt();
			boolean selected = scanner.nextBoolean();
			Measurement measurement = mMeasurements.findByID(measurementID);
			if(measurement != null){
				measurement.selected = selected; 
			}
		} finally {
			if (scanner != null) {
				scanner.close();
			}
		}
	}

	/**
	 * Locale.US keeps the stored format independent of the device locale, e.g. 14 -> "14", 14.1 ->
	 * "14.1", 1234.5 -> "1,234.5".
	 */
	public static String format(double number) {
		return NumberFormat.getInstance(Locale.US).format(number);
	}

	/**
	 * Unparseable text yields 0 after the stack trace is printed.
	 */
	public static double parse(String s) {
		double doubleValue = 0;
		try {
			doubleValue = NumberFormat.getInstance(Locale.US).parse(s).doubleValue();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return doubleValue;
	}

	private long daysAgo(int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
		int year = calendar.get(Calendar.YEAR);
		// roll never changes the year, so when going back crosses the start of the year, the year
		// is decremented first. E.g. day 3 minus 5 days rolls to day 363 of the previous, 365-day
		// year. Time of day is kept.
		if (dayOfYear - days <= 0) {
			calendar.set(Calendar.YEAR, year - 1);
		}
		calendar.roll(Calendar.DAY_OF_YEAR, -days);
		return calendar.getTimeInMillis();
	}

	public void log() {
		for (Measurement measurement : mMeasurements) {
			Log.d(TAG, measurement.toString());
		}
	}

	public MeasurementsList getMeasurements() {
		return mMeasurements;
	}

	/**
	 * Matching uses only the ID and the formatted value, not the date. Any log with the same pair
	 * is removed.
	 */
	public void removeTestData() {
		Set<String> set = getFakeDataSet();
		for (Measurement measurement : mMeasurements) {
			Iterator<Measurement.Log> iterator = measurement.logs.iterator();
			while (iterator.hasNext()) {
				Measurement.Log log = iterator.next();
				// The key looks like "3-32.5" and must match the keys built in getFakeDataSet.
				String formatted = String.format("%d-%s", measurement.ID, MeasurementsHelper.format(log.measurement));
				if (set.contains(formatted)) {
					iterator.remove();
				}
			}
		}
	}

	private Set<String> getFakeDataSet() {
		Set<String> result = new HashSet<String>();
		InputStream stream = createTestLogsStream();
		Scanner s = new Scanner(stream, "UTF-8");
		// The "\\A" delimiter makes the whole stream a single token.
		String fileString = s.useDelimiter("\\A").next();
		s.close();
		String[] split = fileString.split("\n");
		for (String string : split) {
			String[] arr = string.split("\t");
			// arr[0] is the ID and arr[2] is the value. The date column is ignored.
			result.add(arr[0] + "-" + arr[2]);
		}
		return result;
	}

}
