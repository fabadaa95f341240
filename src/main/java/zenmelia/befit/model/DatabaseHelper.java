/*
 * Reads and writes the exercise catalogue, each exercise's selection flag and its training logs as
 * three line-based text files, and builds the ExerciseList from them. Loading always parses the
 * catalogue from bundled assets first, because selection and log lines only attach to exercises
 * already in the list, matched by ID. The selection and log files then come from internal storage
 * or, when absent, are seeded from assets (or from generated sample logs in debug builds) and
 * saved right away. After loading, each exercise's logs and then the list itself are sorted by
 * natural order; saving writes all three files from the list. Each helper instance wraps one list
 * and lasts for a single load or save call.
 */
package zenmelia.befit.model;

import android.content.Context;
import android.util.Log;

import zenmelia.befit.BefitApp;
import zenmelia.befit.BuildConfig;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

public class DatabaseHelper {

    private static final String EXERCISES_FILE_NAME = "BeFit-Exercises.txt";
    private static final String SELECTIONS_FILE_NAME = "BeFit-ExerciseSelections.txt";
    private static final String LOGS_FILE_NAME = "BeFit-Log.txt";
    private static final String TAG = DatabaseHelper.class.getName();
    /**
     * The list being filled by load or written by save; the only state, and not shared between
     * calls.
     */
    private ExerciseList mExercises;

    private DatabaseHelper() {
        mExercises = new ExerciseList();
    }

    private DatabaseHelper(ExerciseList exercises) {
        mExercises = exercises;
    }

    public static ExerciseList load() {
        DatabaseHelper helper = new DatabaseHelper();
        // Order matters: selections and logs look exercises up by ID, so a line whose exercise is
        // not yet in the list is dropped.
        helper.loadFromFile(EXERCISES_FILE_NAME);
        helper.loadFromFile(SELECTIONS_FILE_NAME);
        helper.loadFromFile(LOGS_FILE_NAME);
        // Logs are sorted per exercise because the files and the sample lines are not kept in
        // order.
        helper.sortAllLogs();
        helper.sortExercises();
        return helper.mExercises;
    }

    public static void save(ExerciseList exercises) {
        DatabaseHelper helper = new DatabaseHelper(exercises);
        helper.saveToFile(EXERCISES_FILE_NAME);
        helper.saveToFile(SELECTIONS_FILE_NAME);
        helper.saveToFile(LOGS_FILE_NAME);
    }

    private void saveToFile(String fileName) {
        FileOutputStream os = null;

        try {
            // openFileOutput with MODE_PRIVATE truncates the file, so with a null list the file
            // ends up empty, not unchanged.
            os = BefitApp.getInstance().openFileOutput(fileName, Context.MODE_PRIVATE);
            if (mExercises != null) {
                StringBuilder sb = new StringBuilder();
                for (Exercise item : mExercises) {
                    String string = null;

                    // The file name chooses which string each exercise contributes; null strings
                    // are skipped, so an exercise can be absent from a file.
                    if (fileName.equals(EXERCISES_FILE_NAME)) string = item.getExerciseString();
                    if (fileName.equals(SELECTIONS_FILE_NAME)) string = item.getSelectionString();
                    if (fileName.equals(LOGS_FILE_NAME)) string = item.getLogsString();

                    if (string != null)
                        sb.append(string)
                                .append("\n");
                }
                // Encoded in the platform default charset, the same one parseStream's
                // InputStreamReader decodes with.
                os.write(sb.toString().getBytes());
            }

        } catch (IOException e) {
            // Write errors are printed and not passed on, so callers of save get no signal of
            // failure.
            e.printStackTrace();

        } finally {
            if (os != null) {
                try {
                    os.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void loadFromFile(String fileName) {
        // The catalogue always comes from assets, never from storage; the other two files come
        // from storage and are seeded by createFile on first use.
        if (fileName.equals(EXERCISES_FILE_NAME))
            loadFromAssets(EXERCISES_FILE_NAME);
        else
        if (! fileExists(fileName))
            createFile(fileName);
        else {
            // The file exists in internal storage, so it is parsed as stored.
            FileInputStream is = null;
            try {
                is = BefitApp.getInstance().openFileInput(fileName);
                parseStream(is, fileName);

            } catch (IOException e) {
                e.printStackTrace();

            } finally {
                if (is != null) {
                    try {
                        is.close();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void loadFromAssets(String fileName) {
        InputStream is = null;

        // An asset that fails to open leaves the list unchanged, and the error is only printed.
        try {
            is = BefitApp.getInstance().getAssets().open(fileName);
            parseStream(is, fileName);

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (is != null) {
                try {
                    is.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void sortAllLogs() {
        for (Exercise item : mExercises) {
            // Uses the natural ordering defined by Exercise.Log.
            Collections.sort(item.logs);
        }
    }

    private void sortExercises() {
        Collections.sort(mExercises);
    }

    private void parseStream(InputStream is, String fileName) throws IOException {
        // No charset is given, so the platform default is used, matching saveToFile.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String line;

        while ((line = reader.readLine()) != null) {
            // Strips a leading U+FEFF byte order mark, which would otherwise sit in front of the
            // first token and make nextInt fail on the first line.
            if (line.charAt(0) == 65279) {
                line = line.substring(1);
            }
            // Lines starting with a colon are treated as comments in all three files.
            if (!line.startsWith(":")) {
                if (fileName.equals(EXERCISES_FILE_NAME)) {
                    parseExercise(line);
                } else
                if (fileName.equals(SELECTIONS_FILE_NAME)) {
                    parseSelection(line);
                } else
                if (fileName.equals(LOGS_FILE_NAME)) {
                    parseLog(line);
                }
            }
        }
    }

    private void parseLog(String line) {
        // Scanner splits on whitespace, so tabs or spaces both separate fields and no field can
        // contain a space.
        Scanner scanner = new Scanner(line);
        // Leading zeros vanish here: "04001" from the sample logs parses to 4001.
        int ID = scanner.nextInt();
        String dateString = scanner.next();
        Date date;
        try {
            // The yyyy-MM-dd-HH:mm form is tried first; a millisecond timestamp, as in the sample
            // logs, has no dash after its digits, so parsing throws and the catch reads it as a
            // long; a token in neither form throws NumberFormatException, which escapes load.
            date = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.getDefault()).parse(dateString);
        }
        catch(ParseException e) {
            // May contain a timestamp in milliseconds
            date = new Date(Long.valueOf(dateString));
        }
        boolean record = scanner.nextBoolean();
        // Kept as raw text; the sample logs use a single number for records and four
        // dash-separated counts for other entries.
        String achievement = scanner.next();
        scanner.close();

        // Logs whose ID matches no loaded exercise are discarded silently.
        Exercise item = mExercises.findByID(ID);
        if (item != null) {
            item.logs.add(new Exercise.Log(date, record, achievement));
        }
    }

    private void parseSelection(String line) {
        Scanner scanner = new Scanner(line);
        int ID = scanner.nextInt();
        boolean selected = scanner.nextBoolean();
        scanner.close();

        Exercise item = mExercises.findByID(ID);
        if (item != null) {
            // Exercises with no selection line keep whatever value the Exercise constructor sets.
            item.selected = selected;
        }
    }

    private void parseExercise(String line) {
        Scanner scanner = new Scanner(line);
        Exercise item = new Exercise();

        // Token order: ID, name, rest time, two percentage tokens, description, then any number of
        // image tokens.
        item.ID = scanner.nextInt();
        item.name = scanner.next();
        item.restTime = scanner.nextInt();

        // "80%-70%-60%" becomes "80-70-60" and then 80, 70 and 60; the token needs at least as
        // many parts as the array has slots, extra parts are ignored, and fewer throw
        // ArrayIndexOutOfBoundsException.
        String percentages[] = scanner.next().replace("%", "").split("-");
        for (int i = 0; i < item.nextSetPercentage.length; i++) {
            item.nextSetPercentage[i] = Integer.parseInt(percentages[i]);
        }

        percentages = scanner.next().replace("%", "").split("-");
        for (int i = 0; i < item.nextSetPercentageExceptional.length; i++) {
            item.nextSetPercentageExceptional[i] = Integer.parseInt(percentages[i]);
        }

        // The description is a single token, so it cannot contain whitespace in the file.
        item.description = scanner.next();

        List<String> images = new ArrayList<String>();
        while (scanner.hasNext()) {
            images.add(scanner.next());
        }
        // No image tokens give an empty array, not null.
        item.images = images.toArray(new String[images.size()]);

        scanner.close();
        // Appended in file order; load sorts the list afterwards.
        mExercises.add(item);
    }

    private boolean fileExists(String fileName) {
        // getFileStreamPath points into the same private files directory that openFileInput and
        // openFileOutput use.
        File file = BefitApp.getInstance().getFileStreamPath(fileName);
        return file.exists();
    }

    private void createFile(String fileName) {
        Log.d(TAG, "debug=" + BuildConfig.DEBUG);
        InputStream is = null;

        try {
            // In debug builds the log file is seeded with generated sample logs instead of the
            // asset.
            if (fileName.equals(LOGS_FILE_NAME) && BuildConfig.DEBUG) {
                is = createTestLogsStream();
            }
            else {
                is = BefitApp.getInstance().getAssets().open(fileName);
            }
            parseStream(is, fileName);
            // Saving at once means the next load reads the file from storage; it writes from the
            // whole list, not from the seed text, so seed lines for unknown IDs do not survive.
            saveToFile(fileName);

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (is != null) {
                try {
                    is.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds tab-separated sample logs for a few exercise IDs, dated relative to now in epoch
     * milliseconds and listed out of order, so the later sort is exercised.
     */
    private InputStream createTestLogsStream () {
        StringBuilder s = new StringBuilder();

        s.append("04001").append("\t").append(daysAgo(2)).append("\t").append(true) .append("\t").append("16")       .append("\n");
        s.append("04001").append("\t").append(daysAgo(1)).append("\t").append(false).append("\t").append("15-13-8-7").append("\n");
        s.append("04001").append("\t").append(daysAgo(0)).append("\t").append(false).append("\t").append("15-13-8-7").append("\n");

        s.append("16001").append("\t").append(daysAgo(2)).append("\t").append(true) .append("\t").append("7")        .append("\n");
        s.append("16001").append("\t").append(daysAgo(1)).append("\t").append(false).append("\t").append("6-5-2-2")  .append("\n");

        s.append("16002").append("\t").append(daysAgo(0)) .append("\t").append(false).append("\t").append("32-22-17-14").append("\n");
        s.append("16002").append("\t").append(daysAgo(1)) .append("\t").append(true) .append("\t").append("33")       .append("\n");
        s.append("16002").append("\t").append(daysAgo(2)) .append("\t").append(false).append("\t").append("30-22-16-13").append("\n");
        s.append("16002").append("\t").append(daysAgo(4)) .append("\t").append(false).append("\t").append("28-21-15-12").append("\n");
        s.append("16002").append("\t").append(daysAgo(5)) .append("\t").append(true) .append("\t").append("30")       .append("\n");
        s.append("16002").append("\t").append(daysAgo(6)) .append("\t").append(false).append("\t").append("27-20-15-12").append("\n");
        s.append("16002").append("\t").append(daysAgo(7)) .append("\t").append(false).append("\t").append("27-20-14-11").append("\n");
        s.append("16002").append("\t").append(daysAgo(8)) .append("\t").append(false).append("\t").append("26-20-13-11").append("\n");
        s.append("16002").append("\t").append(daysAgo(9)) .append("\t").append(false).append("\t").append("26-20-12-11").append("\n");
        s.append("16002").append("\t").append(daysAgo(15)).append("\t").append(false).append("\t").append("25-19-11-10").append("\n");

        s.append("13001").append("\t").append(daysAgo(6)) .append("\t").append(false).append("\t").append("6-3-2-2")  .append("\n");
        s.append("13001").append("\t").append(daysAgo(23)).append("\t").append(false).append("\t").append("5-3-2-2")  .append("\n");
        s.append("13001").append("\t").append(daysAgo(24)).append("\t").append(false).append("\t").append("5-3-1-1")  .append("\n");
        s.append("13001").append("\t").append(daysAgo(25)).append("\t").append(true) .append("\t").append("6")        .append("\n");
        s.append("13001").append("\t").append(daysAgo(26)).append("\t").append(true) .append("\t").append("6")        .append("\n");
        s.append("13001").append("\t").append(daysAgo(27)).append("\t").append(true) .append("\t").append("5")        .append("\n");
        s.append("13001").append("\t").append(daysAgo(28)).append("\t").append(true) .append("\t").append("5")        .append("\n");
        s.append("13001").append("\t").append(daysAgo(29)).append("\t").append(true) .append("\t").append("4")        .append("\n");

        s.append("12001").append("\t").append(daysAgo(0)) .append("\t").append(false).append("\t").append("9-4-3-2") .append("\n");
        s.append("12001").append("\t").append(daysAgo(1)) .append("\t").append(false).append("\t").append("9-3-3-2") .append("\n");
        s.append("12001").append("\t").append(daysAgo(2)) .append("\t").append(false).append("\t").append("9-3-2-2") .append("\n");
        s.append("12001").append("\t").append(daysAgo(3)) .append("\t").append(false).append("\t").append("8-3-2-2") .append("\n");
        s.append("12001").append("\t").append(daysAgo(4)) .append("\t").append(false).append("\t").append("8-3-2-2") .append("\n");
        s.append("12001").append("\t").append(daysAgo(10)).append("\t").append(false).append("\t").append("8-3-1-1") .append("\n");
        s.append("12001").append("\t").append(daysAgo(11)).append("\t").append(false).append("\t").append("7-3-2-2") .append("\n");
        s.append("12001").append("\t").append(daysAgo(12)).append("\t").append(false).append("\t").append("7-3-2-1") .append("\n");
        s.append("12001").append("\t").append(daysAgo(13)).append("\t").append(false).append("\t").append("6-3-2-1") .append("\n");
        s.append("12001").append("\t").append(daysAgo(20)).append("\t").append(false).append("\t").append("6-3-1-1") .append("\n");
        s.append("12001").append("\t").append(daysAgo(30)).append("\t").append(false).append("\t").append("5-3-1-1") .append("\n");
        s.append("12001").append("\t").append(daysAgo(31)).append("\t").append(false).append("\t").append("5-2-1-1") .append("\n");
        s.append("12001").append("\t").append(daysAgo(350)).append("\t").append(false).append("\t").append("5-2-1-1").append("\n");
        s.append("12001").append("\t").append(daysAgo(351)).append("\t").append(true) .append("\t").append("6")      .append("\n");

        return new ByteArrayInputStream(s.toString().getBytes());
    }

    /**
     * Returns the current time of day moved back by the given number of days, in epoch
     * milliseconds.
     */
    private long daysAgo (int days) {
        Calendar calendar = Calendar.getInstance();
        Date now = new Date();
        calendar.setTime(now);
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int year = calendar.get(Calendar.YEAR);

        // roll moves only the day of year and never changes the year, so the year is decremented
        // first when going back crosses into the previous year; on day 10 with days 15, the year
        // drops by one and rolling back 15 from day 10 wraps to day 360 of a 365-day year.
        if (dayOfYear - days <= 0) {
            calendar.set(Calendar.YEAR, year - 1);
        }
        calendar.roll(Calendar.DAY_OF_YEAR, -days);

        return calendar.getTimeInMillis();
    }

}
