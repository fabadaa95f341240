/*
 * Builds a new reminder from a time field and a set of weekdays. Saving stores the reminder,
 * records its days in the notification map, schedules its alarm and shows a confirmation that
 * closes the activity. The chosen days live in repeatedDays and are mirrored as a comma-joined
 * string in the activity's private preferences, so the choice survives recreation such as
 * rotation. onActivityCreated reads the days back, and onDestroy clears the preferences unless the
 * activity is only changing configuration. The time dialog and the days dialog each write their
 * result back into the matching edit field.
 */
package zenmelia.befit.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseBooleanArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import zenmelia.befit.BefitApp;
import zenmelia.befit.R;
import zenmelia.befit.model.Reminder;
import zenmelia.befit.model.RemindersList;
import zenmelia.befit.model.notification.Utils;
import zenmelia.befit.viewsCustom.TimePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class RemindersNew extends Fragment {

    /**
     * Preference key for the comma-joined day positions, such as "1,3,".
     */
    private static final String REPEATED_DAYS_KEY = "REPEATED_DAYS";

    private EditText time;
    private EditText repeats;
    /**
     * Assigned anew each time the time dialog is built.
     */
    private TimePicker timePicker;
    /**
     * Stays null until the repeats dialog first opens, so initRepeatedView and
     * storeRepeatedDaysArray do nothing before then.
     */
    private ListView listView;

    /**
     * Positions into BefitApp.WEEK_DAYS. An empty list means every day.
     */
    private final List<Integer> repeatedDays = new ArrayList<Integer>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Days are restored first, so that showRepeatedDays, using the repeats field set in
        // onCreateView, shows them.
        readRepeatedDaysArray();
        initRepeatedView();
        showRepeatedDays();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.reminders_new, null);

        time = (EditText) mainView.findViewById(R.id.reminder_time);
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker();
            }
        });
        // The field starts at the current clock time.
        time.setText(printTime());

        repeats = (EditText) mainView.findViewById(R.id.reminder_repeats);
        repeats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRepeatsDialog();
            }
        });

        Button reminderSave = (Button) mainView.findViewById(R.id.reminder_save);
        reminderSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemindersList reminders = BefitApp.getInstance().getReminders();

                String timeString = time.getText().toString();
                List<Integer> repeatedDays;
                // No selection means all seven positions, 0 to 6.
                if (RemindersNew.this.repeatedDays.isEmpty()) {
                    repeatedDays = Arrays.asList(0, 1, 2, 3, 4, 5, 6);
                }
                else {
                    repeatedDays = RemindersNew.this.repeatedDays;
                }
                String headerString = getString(R.string.Reminders_Message_Caption);
                String messageString = getString(R.string.Reminders_Message_Text);
                // The reminder is dated now; its id becomes the key for the notification map entry
                // below.
                Reminder reminder = reminders.addReminder(new Date(), timeString, repeatedDays, headerString, messageString);
                BefitApp.getInstance().saveReminders();

                // The set drops any duplicate positions before they go into the map.
                HashSet<Integer> repeatedDaysSet = new HashSet<Integer>(repeatedDays);
                Map<String, Set<Integer>> notificationHashMap = BefitApp.getInstance().getNotificationDays();
                notificationHashMap.put("KEY_" + reminder.id, repeatedDaysSet);
                BefitApp.getInstance().saveNotifications();

                // The alarm is scheduled only after both the reminder and the notification days
                // are saved.
                Utils.setAlarmForNotification(getActivity(), reminder);
                displayInfoDialog();

            }
        });

        return mainView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // During a rotation the preferences are kept so readRepeatedDaysArray can restore the
        // days. Otherwise they are wiped.
        if (!getActivity().isChangingConfigurations()) clearRepeatedDaysPreferences();
    }

    /**
     * Parses the stored string back into positions. "1,3," gives [1, 3]: StringTokenizer skips the
     * trailing comma, and an empty string gives an empty list. A token that is not a number makes
     * parseInt throw.
     */
    private void readRepeatedDaysArray() {
        Activity activity = getActivity();
        SharedPreferences preferences = activity.getPreferences(Activity.MODE_PRIVATE);
        String repeatedDays = preferences.getString(REPEATED_DAYS_KEY, "");

        StringTokenizer repeatedDaysToken = new StringTokenizer(repeatedDays, ",");
        this.repeatedDays.clear();
        while (repeatedDaysToken.hasMoreTokens()) {
            this.repeatedDays.add(Integer.parseInt(repeatedDaysToken.nextToken()));
        }
    }

    private void initRepeatedView() {
        if (listView != null) {
            for (int choice : repeatedDays) {
                listView.setItemChecked(choice, true);
            }
        }
    }

    private void storeRepeatedDaysArray() {
        if (listView != null) {
            // The array can hold false entries for rows that were checked and then unchecked, so
            // each value is tested. Keys come in ascending order, so the list ends up sorted;
            // checking rows 3 and 1 stores "1,3,".
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            repeatedDays.clear();
            for (int i = 0; i < checked.size(); i++) {
                boolean isItemChecked = checked.get(checked.keyAt(i));
                if (isItemChecked) {
                    repeatedDays.add(checked.keyAt(i));
                }
            }

            Activity activity = getActivity();
            SharedPreferences preferences = activity.getPreferences(Activity.MODE_PRIVATE);
            StringBuilder repeatedDaysString = new StringBuilder();
            for (Integer repeatedDay : repeatedDays) {
                repeatedDaysString.append(repeatedDay).append(",");
            }

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(REPEATED_DAYS_KEY, repeatedDaysString.toString());
            // commit writes synchronously before the dialog closes.
            editor.commit();
        }
    }

    private void clearRepeatedDaysPreferences() {
        Activity activity = getActivity();
        SharedPreferences preferences = activity.getPreferences(Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // clear() removes every key in the activity's private preferences, not only
        // REPEATED_DAYS_KEY.
        editor.clear();
        editor.commit();
    }

    /**
     * Joins the day names with ", ". [0, 2] gives the names at positions 0 and 2, such as "A, C".
     * All seven days, or none, shows the "every day" string instead.
     */
    private void showRepeatedDays() {
        String delimeter = "";
        StringBuilder resultString = new StringBuilder();
        for (int repeatedDay : repeatedDays) {
            resultString.append(delimeter);
            resultString.append(BefitApp.WEEK_DAYS.get(repeatedDay));
            delimeter = ", ";
        }
        if (repeatedDays.size() == BefitApp.WEEK_DAYS.size() || repeatedDays.isEmpty()) {
            repeats.setText(R.string.RemindersNewReminder_Repeats_Everyday);
        }
        else {
            repeats.setText(resultString.toString());
        }
    }

    private String printTime() {
        Calendar calendar = Calendar.getInstance();
        // 24-hour clock with zero padding, e.g. 09:05, the same form the time dialog writes.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        return timeFormat.format(calendar.getTime());
    }

    private void showRepeatsDialog() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View mainView = inflater.inflate(R.layout.reminders_new_repeats, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Dialog));
        // A fresh list view replaces the field on each opening. The adapter is set before
        // initRepeatedView so the saved checks can be applied to its rows.
        listView = (ListView) mainView.findViewById(R.id.repeats_listView);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.reminders_new_repeats_checked_text_view, BefitApp.WEEK_DAYS);
        listView.setAdapter(arrayAdapter);
        builder.setView(mainView);
        initRepeatedView();

        final AlertDialog dialog = builder.create();

        Button okButton = (Button) mainView.findViewById(R.id.button_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK stores the checks and refreshes the field. Cancel leaves repeatedDays and the
                // preferences unchanged, and the next opening rebuilds the checks from them.
                storeRepeatedDaysArray();
                showRepeatedDays();
                dialog.dismiss();
            }
        });

        Button cancelButton = (Button) mainView.findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void showTimePicker() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.reminders_new_time, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Dialog));
        builder.setView(view);
        final AlertDialog dialog = builder.create();

        timePicker = (TimePicker) view.findViewById(R.id.timePicker);

        Button okButton = (Button) view.findViewById(R.id.button_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both parts are padded to two digits, so hour 7 and minute 5 give "07:05".
                time.setText(String.format("%02d", timePicker.getCurrentHour()) + ":" + String.format("%02d", timePicker.getCurrentMinute()));
                dialog.dismiss();
            }
        });

        Button cancelButton = (Button) view.findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void displayInfoDialog() {
        String dialogTitle = getString(R.string.RemindersNewReminder_Caption);
        String dialogMessage = getString(R.string.RemindersNewReminder_Message);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.record_new_record_saved, null);

        TextView dialogTitleTextView = (TextView) view.findViewById(R.id.dialog_caption);
        dialogTitleTextView.setText(dialogTitle);

        TextView dialogMessageTextView = (TextView) view.findViewById(R.id.dialog_message);
        // {0} becomes the time text and {1} the repeats text in upper case.
        String resultMessage = dialogMessage
            .replace("{0}", time.getText().toString())
            .replace("{1}", repeats.getText().toString().toUpperCase());
        dialogMessageTextView.setText(resultMessage);

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Dialog));
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        View okButton = view.findViewById(R.id.button_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both OK and cancelling the dialog, by back or an outside touch, finish the
                // activity.
                dialog.dismiss();
                getActivity().finish();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getActivity().finish();
            }
        });

        dialog.show();
    }
}
