/*
 * Lists the saved reminders, draws one row per reminder and lets the user delete a row after a
 * confirmation dialog that the base list class handles. Deleting a reminder takes three steps that
 * belong together. It is removed from the shared reminder list and the list is saved, its per-day
 * alarms are cancelled, and its entry is removed from the notification-days map, which is then
 * saved. That map entry is keyed "KEY_" plus the reminder id, the same key RemindersNew writes
 * when a reminder is created.
 */
package zenmelia.befit.views;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import zenmelia.befit.BefitApp;
import zenmelia.befit.R;
import zenmelia.befit.model.Reminder;
import zenmelia.befit.model.RemindersHelper;
import zenmelia.befit.model.RemindersList;
import zenmelia.befit.model.notification.AlarmReceiver;
import zenmelia.befit.model.notification.NotificationDaysHelper;
import zenmelia.befit.model.notification.Utils;

import java.util.Map;
import java.util.Set;

public class RemindersCurrent extends AbstractRemoveItemList {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view; only the list's look changes here. A transparent
        // selector hides the press highlight, and the bottom padding of 0 lets the last row run to
        // the edge.
        View mainView = super.onCreateView(inflater, container, savedInstanceState);
        ListView listView = (ListView) mainView.findViewById(R.id.list_view);
        listView.setSelector(android.R.color.transparent);
        int padding = (int) getResources().getDimension(R.dimen.content_padding);
        listView.setPadding(padding, padding, padding, 0);

        return mainView;
    }

    @Override
    protected RemindersList getListContent() {
        return BefitApp.getInstance().getReminders();
    }

    @Override
    protected void removeAndSaveItem(Object item) {
        // The item must be a Reminder, or the cast throws. The list comes from the app singleton,
        // the same object getListContent hands to the base class.
        RemindersList currentReminders = BefitApp.getInstance().getReminders();
        Reminder currentReminder = (Reminder) item;
        currentReminders.remove(currentReminder);
        RemindersHelper.save(currentReminders);

        // Saving the list first means the stored reminders no longer contain this one even while
        // its alarms are being cancelled.
        removeReminder(currentReminder);

        Map<String, Set<Integer>> notificationHashMap = BefitApp.getInstance().getNotificationDays();
        notificationHashMap.remove("KEY_" + currentReminder.id);
        NotificationDaysHelper.save(notificationHashMap);
    }

    /**
     * Scheduling uses one alarm per repeat day, so cancelling uses one PendingIntent per day. Its
     * request code comes from Utils.getReminderId(id, day), narrowed to int. A match needs the
     * same request code and an equal intent. Both the alarm and the PendingIntent are cancelled.
     */
    private void removeReminder(final Reminder currentReminder) {
        Intent intent = new Intent(getActivity(), AlarmReceiver.class);
        for (Integer day : currentReminder.days) {
            PendingIntent pendingIntent = PendingIntent.getService(
                getActivity(),
                (int) Utils.getReminderId(currentReminder.id, day),
                intent,
                0
            );
            AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    @Override
    protected View getItemView(Object item, View convertView) {
        // Rows are recycled: the layout is inflated only when the list has no old row to reuse.
        if (convertView == null) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            convertView = inflater.inflate(R.layout.reminders_current_item, null);
        }

        final Reminder currentReminder = (Reminder) item;
        ImageView reminderTodayStatus = (ImageView) convertView.findViewById(R.id.item_total);
        // A purple circle marks reminders whose isToday() is true; all others get an orange
        // circle.
        reminderTodayStatus.setBackgroundResource(currentReminder.isToday() ? R.drawable.purple_circle : R.drawable.orange_circle);

        TextView timeTextView = (TextView) convertView.findViewById(R.id.item_achievement);
        // Hours and minutes separated by a colon, such as 07:05.
        timeTextView.setText(currentReminder.time.format("%H:%M"));

        TextView daysTextView = (TextView) convertView.findViewById(R.id.item_date);
        daysTextView.setText(currentReminder.showRepeatedDays(getActivity()));

        ImageView deleteButton = (ImageView) convertView.findViewById(R.id.delete_button);
        // The listener is replaced on every bind. It captures this bind's reminder, so a recycled
        // row deletes the reminder it shows now.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String dialogTitle = getString(R.string.Reminders_Current_DeleteEntryWarningTitle);
                String dialogMessage = getString(R.string.Reminders_Current_DeleteEntryWarningMessage);
                String dialogYes = getString(R.string.Reminders_Current_DeleteEntryWarningYes);
                String dialogNo = getString(R.string.Reminders_Current_DeleteEntryWarningNo);

                showDialogWindowAndRemoveItem(dialogTitle, dialogMessage, dialogYes, dialogNo, currentReminder);
            }
        });

        return convertView;
    }
}
