/*
 * Application subclass that holds the app's shared state behind a static instance: settings loaded
 * at startup, the exercise list, the measurement, reminder and notification-day helpers, and which
 * exercise and measurement are selected, by index. Exercise data is loaded on a worker thread by
 * loadExercises, or on the calling thread at first use through getExercises, and written back by
 * saveData. Reminders and notification days are reloaded from their helpers on every get and
 * stored by their own save calls. A Monday-first list of localized weekday names is built once at
 * creation.
 */
package zenmelia.befit;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import zenmelia.befit.model.DatabaseHelper;
import zenmelia.befit.model.Exercise;
import zenmelia.befit.model.ExerciseList;
import zenmelia.befit.model.Measurement;
import zenmelia.befit.model.MeasurementsHelper;
import zenmelia.befit.model.MeasurementsList;
import zenmelia.befit.model.RemindersHelper;
import zenmelia.befit.model.RemindersList;
import zenmelia.befit.model.notification.NotificationDaysHelper;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class BefitApp extends Application {
    /**
     * Localized weekday names, Monday first and Sunday last, filled by initializeWeekDays during
     * onCreate.
     */
    public static final List<String> WEEK_DAYS = new ArrayList<String>();
    private static final String TAG = BefitApp.class.getName();
    private static BefitApp sInstance = new BefitApp();
    /**
     * Preference key that holds the version code recorded by the last isFirstRun call.
     */
    private static final String FIRST_RUN_AFTER_UPDATE = "lastVersion";
    private ExerciseList mExercises;
    private MeasurementsHelper mMeasurements;
    /**
     * Index into the selected-exercises list, not the full list; set by selectExerciseAt and read
     * by getSelectedExercise.
     */
    private int mSelectedExercise;
    /**
     * Index into the selected-measurements list, set by selectMeasurementAt.
     */
    private int mSelectedMeasurement;
    private Settings mSettings;
    private RemindersHelper reminders;
    private NotificationDaysHelper notificationDaysHelper;

    public static BefitApp getInstance() {
        return sInstance;
    }

    public void onCreate() {
        super.onCreate();
        // Replaces the initial instance so getInstance returns the running application, whose
        // context the file helpers use.
        sInstance = this;
        mSettings = new Settings(this);
        mSettings.load();
        mMeasurements = new MeasurementsHelper();
        reminders = new RemindersHelper();
        notificationDaysHelper = new NotificationDaysHelper();
        initializeWeekDays();
    }

    public boolean isFirstRun() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        int currentVersion = 0;
        try {
            currentVersion = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The -1 default makes the first check after install true for any version code of 0 or
        // more; with 5 stored and 6 installed the call returns true and stores 6, so the next call
        // returns false.
        int lastVersion = preferences.getInt(FIRST_RUN_AFTER_UPDATE, -1);
        boolean newer = currentVersion > lastVersion;
        if (newer) preferences.edit().putInt(FIRST_RUN_AFTER_UPDATE, currentVersion).commit();
        return newer;
    }

    public Settings getSettings() {
        return mSettings;
    }

    public void loadExercises(final Runnable listener) {
        // Created on the calling thread, so the listener is posted back to that thread; the caller
        // needs a Looper, as the main thread has.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                mExercises = DatabaseHelper.load();
                // Measurements load after exercises on the same worker thread, so the listener is
                // posted only after both have loaded.
                mMeasurements.load();
                logExercises();
                handler.post(listener);
            }
        }).start();
    }

    private void logExercises() {
        for (Exercise item : mExercises) {
            Log.d(TAG, item.toString());
        }
        mMeasurements.log();
    }

    public ExerciseList getExercises() {
        // Used when loadExercises has not run or not finished yet: the load then blocks the
        // calling thread.
        if (mExercises == null) {
            Log.d(TAG, "reloading exersices!");
            mExercises = DatabaseHelper.load();
        }
        return mExercises;
    }

    public RemindersList getReminders() {
        reminders.load();
        return reminders.getReminders();
    }

    public Map<String, Set<Integer>> getNotificationDays() {
        notificationDaysHelper.load();
        return notificationDaysHelper.getNotificationDays();
    }

    public void selectExerciseAt(int index) {
        mSelectedExercise = index;
    }

    public Exercise getSelectedExercise() {
        // List.get throws IndexOutOfBoundsException if the stored index is outside the current
        // selected list.
        return getExercises().getSelectedExercises().get(mSelectedExercise);
    }

    public void saveData() {
        // If no list has been loaded, mExercises is null and DatabaseHelper then writes its three
        // files empty.
        DatabaseHelper.save(mExercises);
        mMeasurements.save();
    }

    public void saveReminders() {
        reminders.save();
    }

    public void saveNotifications() {
        notificationDaysHelper.save();
    }

    public MeasurementsList getMeasurements() {
        if (mMeasurements == null) {
            Log.d(TAG, "recreating Measurements helper");
            mMeasurements = new MeasurementsHelper();
        }
        // An empty list counts as not yet loaded, so when there are no measurements each call
        // triggers another load.
        if (mMeasurements.getMeasurements().isEmpty()) {
            Log.d(TAG, "reloading Measurements");
            mMeasurements.load();
        }
        return mMeasurements.getMeasurements();
    }

    public void selectMeasurementAt(int index) {
        mSelectedMeasurement = index;
    }

    public Measurement getSelectedMeasurement() {
        return getMeasurements().getSelectedMeasurements().get(mSelectedMeasurement);
    }

    public String getStringResourceByName(String aString) {
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException.
        int resId = getResources().getIdentifier(aString, "string", getPackageName());
        return getString(resId);
    }

    private void initializeWeekDays() {
        Locale usersLocale = Locale.getDefault();
        DateFormatSymbols dfs = new DateFormatSymbols(usersLocale);
        // getWeekdays returns entries indexed by the Calendar constants, 1 for Sunday through 7
        // for Saturday, with index 0 unused; taking 2 to 7 and then appending 1 gives Monday
        // through Sunday, added to the list without clearing it first.
        String[] weekdays = dfs.getWeekdays();
        WEEK_DAYS.addAll(Arrays.asList(weekdays).subList(2, weekdays.length));
        WEEK_DAYS.add(Arrays.asList(weekdays).get(1));
    }
}
