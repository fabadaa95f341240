/*
 * Shows a reminder's notification when its alarm starts this service, but only if today is one of
 * the reminder's days. It looks up the days stored under "KEY_" plus the reminder id. It turns
 * today's Calendar weekday into the 0 = Monday index those days use. If today is listed, it posts
 * a notification that opens Splash, and then the service stops.
 */
package zenmelia.befit.model.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import zenmelia.befit.BefitApp;
import zenmelia.befit.R;
import zenmelia.befit.views.Splash;

import java.util.Calendar;
import java.util.Set;

/**
 * Started by a reminder's alarm: posts the reminder's notification when today is one of its days.
 */
public class AlarmReceiver extends Service {

	public static final String	EXTRA_REMINDER_ID	= "EXTRA_REMINDER_ID";
	public static final String	EXTRA_HEADER		= "EXTRA_HEADER";
	public static final String	EXTRA_MESSAGE		= "EXTRA_MESSAGE";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A missing extra gives id 0, so the lookup uses the key "KEY_0".
		long reminderId = intent.getLongExtra(EXTRA_REMINDER_ID, 0);
		Set<Integer> days = BefitApp.getInstance().getNotificationDays().get("KEY_" + reminderId);
		// 0 = Monday ... 6 = Sunday, as BefitApp.WEEK_DAYS
		int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;

		// days is null when no entry exists for the key. For example, Sunday (Calendar value 1)
		// gives (1 + 5) % 7 = 6, and Monday (2) gives 0.
		if (days != null && days.contains(today)) {
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, Splash.class), 0);
			NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
					.setSmallIcon(R.drawable.ic_launcher)
					.setContentTitle(intent.getStringExtra(EXTRA_HEADER))
					.setContentText(intent.getStringExtra(EXTRA_MESSAGE))
					.setContentIntent(contentIntent)
					.setAutoCancel(true);
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// The long id is cast to int, so each alarm of one reminder replaces that reminder's
			// previous notification.
			notificationManager.notify((int) reminderId, builder.build());
		}

		// stopSelf(startId) stops only if no later start has arrived, and START_NOT_STICKY keeps
		// the system from restarting the service after its process is killed.
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
