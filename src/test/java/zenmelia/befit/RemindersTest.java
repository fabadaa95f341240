/*
 * Robolectric tests of reminders: creating one through the Reminders screen, the alarms and file
 * rows it leaves, the notification an alarm posts through the AlarmReceiver service, deleting it
 * again, and the every-day default. The fields give each test the application's alarm and
 * notification services, read through Robolectric shadows. A fired alarm is followed by taking the
 * service intent it started and running it with start, which is how these tests see what the
 * receiver posts.
 */
package zenmelia.befit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import zenmelia.befit.model.notification.AlarmReceiver;
import zenmelia.befit.views.Main;
import zenmelia.befit.views.Reminders;

public class RemindersTest extends BefitTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow lists the alarms that were set and can fire them, which the tests use instead of
     * waiting for real time.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private static void start(Intent intent) {
        // Builds the service with the given intent, creates it and delivers one start command with
        // start id 1.
        Robolectric.buildService(AlarmReceiver.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void aNewReminderIsStoredListedAlarmedAndDeleted() throws Exception {
        // today (0 = Monday ... 6 = Sunday) and the day after tomorrow
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Calendar counts Sunday as 1 through Saturday as 7, so adding 5 modulo 7 maps Monday (2)
        // to 0 and Sunday (1) to 6; a Friday (6) gives 4, and the other day is then 6.
        int other = (today + 2) % 7;
        // The expected text and the file field list both days in week order, hence the min and
        // max.
        int first = Math.min(today, other);
        int second = Math.max(today, other);
        String days = BefitApp.WEEK_DAYS.get(first) + ", " + BefitApp.WEEK_DAYS.get(second);

        Main main = startApp().get();
        menu(main, R.id.main_menu, R.id.action_reminders);
        Reminders reminders = startNext(main, Reminders.class).get();
        View page = page(reminders, R.id.pager, 0);

        click(page, R.id.reminder_time);
        ((NumberPicker) dialog().findViewById(R.id.hour)).setValue(7);
        ((NumberPicker) dialog().findViewById(R.id.minute)).setValue(5);
        click(dialog(), R.id.button_ok);
        assertEquals("07:05", text(page, R.id.reminder_time));

        click(page, R.id.reminder_repeats);
        ListView repeats = (ListView) dialog().findViewById(R.id.repeats_listView);
        assertEquals(7, repeats.getCount());
        repeats.setItemChecked(first, true);
        repeats.setItemChecked(second, true);
        click(dialog(), R.id.button_ok);
        assertEquals(days, text(page, R.id.reminder_repeats));

        click(page, R.id.reminder_save);
        // The confirmation names the days in capitals. The reminder row holds an ID, a creation
        // time, the time as yyyyMMdd'T'HHmmss, the days joined by a dash, the title and the text.
        assertEquals("You will be reminded at 07:05 on " + days.toUpperCase() + ".", text(dialog(), R.id.dialog_message));
        assertTrue(readAppFile("BeFit-Reminders.txt").matches("1\t\\d+\t\\d{8}T070500\t" + first + "-" + second
                + "\tBeFit\tTime for your training!\n"));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(2, scheduled.size());
        Set<Integer> alarmDays = new HashSet<Integer>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            // Each chosen day gets its own alarm that repeats weekly at 07:05, set in the future,
            // and mapping each trigger time back gives the same day numbers.
            assertEquals(7 * AlarmManager.INTERVAL_DAY, alarm.interval);
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(5, at.get(Calendar.MINUTE));
            assertTrue(at.getTimeInMillis() > System.currentTimeMillis());
            alarmDays.add((at.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        }
        assertEquals(new HashSet<Integer>(Arrays.asList(first, second)), alarmDays);
        click(dialog(), R.id.button_ok);
        assertTrue(reminders.isFinishing());

        // the alarm posts the reminder's notification
        alarms.fireAlarm(scheduled.get(0));
        // Firing the alarm starts a service, and that intent is kept so it can be replayed after
        // deletion.
        Intent alarm = shadowOf(app).getNextStartedService();
        start(alarm);
        // The notification is posted under the reminder's ID, 1.
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("BeFit", shadowOf(notification).getContentTitle().toString());
        assertEquals("Time for your training!", shadowOf(notification).getContentText().toString());

        // Current lists it; deleting it after the warning removes it, its days and its alarms
        menu(main, R.id.main_menu, R.id.action_reminders);
        reminders = startNext(main, Reminders.class).get();
        page = page(reminders, R.id.pager, 1);
        ListView current = rows(page);
        assertEquals(1, current.getChildCount());
        assertEquals("07:05", text(current.getChildAt(0), R.id.item_achievement));
        assertEquals(days, text(current.getChildAt(0), R.id.item_date));

        click(current.getChildAt(0), R.id.delete_button);
        assertEquals("Delete reminder", text(dialog(), R.id.dialog_title));
        click(dialog(), R.id.button_yes);
        assertEquals(0, rows(page).getChildCount());
        // Deletion empties both the reminder file and the day file, and cancels every alarm.
        assertEquals("", readAppFile("BeFit-Reminders.txt"));
        assertEquals("", readAppFile("BeFit-NotificationDays.txt"));
        assertEquals(0, alarms.getScheduledAlarms().size());

        // an alarm of a deleted reminder posts nothing
        notifications.cancelAll();
        // The earlier notification was cleared first, so the null below shows that this replay
        // posted nothing.
        start(alarm);
        assertNull(shadowOf(notifications).getNotification(1));
    }

    @Test
    public void remindersOpenAfterTheTrainingListGotShorter() throws Exception {
        // The helper's steps leave a shorter training list before Reminders is opened, and the
        // screen must still show its title.
        ActivityController<Main> main = tapSquatsThenUntickSitUpsAndDips();

        menu(main.get(), R.id.main_menu, R.id.action_reminders);
        Reminders reminders = startNext(main.get(), Reminders.class).get();
        assertEquals("SET REMINDERS", text(reminders.getWindow().getDecorView(), R.id.exercise_name));
    }

    @Test
    public void withoutChosenDaysAReminderRepeatsEveryDay() throws Exception {
        Main main = startApp().get();
        menu(main, R.id.main_menu, R.id.action_reminders);
        Reminders reminders = startNext(main, Reminders.class).get();
        click(page(reminders, R.id.pager, 0), R.id.reminder_save);
        // Saving with no day chosen schedules seven alarms, one per weekday.
        assertEquals(7, alarms.getScheduledAlarms().size());

        menu(main, R.id.main_menu, R.id.action_reminders);
        ListView current = rows(page(startNext(main, Reminders.class).get(), R.id.pager, 1));
        assertEquals("Every day", text(current.getChildAt(0), R.id.item_date));

        // a saved reminder with an empty day list loads as every day too
        writeAppFile("BeFit-Reminders.txt", "1\t" + System.currentTimeMillis() + "\t20261211T070500\t\tBeFit\tTime for your training!\n");
        menu(main, R.id.main_menu, R.id.action_reminders);
        current = rows(page(startNext(main, Reminders.class).get(), R.id.pager, 1));
        assertEquals("Every day", text(current.getChildAt(0), R.id.item_date));
    }

    @Test
    public void anAlarmPostsNothingOnADayThatIsNotTheReminders() throws Exception {
        // Adding 6 modulo 7 gives the day after today with Monday as 0: a Sunday (1) gives 0,
        // which is Monday.
        int tomorrow = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 6) % 7;
        // The day file keys days by reminder, here KEY_5 for ID 5, and lists only tomorrow, so an
        // alarm that runs today must post nothing.
        writeAppFile("BeFit-NotificationDays.txt", "KEY_5\t" + tomorrow + "\n");
        start(new Intent(app, AlarmReceiver.class).putExtra(AlarmReceiver.EXTRA_REMINDER_ID, 5L));
        assertEquals(0, shadowOf(notifications).size());
    }
}
