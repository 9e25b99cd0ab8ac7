/*
 * Hosts a sync adapter whose sync pass starts another service of this app instead of moving data.
 * The system binds to this service, and onBind hands out the binder of the adapter built in
 * onCreate. Each onPerformSync call scans the running services for a process whose name contains
 * ":test". When none is found, it starts the service matching a fixed action inside this package.
 * The adapter also carries notification helpers that post a notification with a random id on a
 * channel that is created on demand.
 */
package com.mk.push.service;

import android.accounts.Account;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import com.mk.push.R;

import java.util.List;
import java.util.Random;

public class AccountSyncService extends Service {
	private static final String TAG = "SyncService";
	/**
	 * Created once in onCreate; onBind depends on it being set, which holds because the system
	 * calls onCreate before onBind.
	 */
	private SyncAdapter mSyncAdapter;

	@Override
	public IBinder onBind(Intent intent) {
		return mSyncAdapter.getSyncAdapterBinder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The application context keeps the adapter from holding this service instance, and true
		// lets the framework handle initialize-only sync requests itself.
		mSyncAdapter = new SyncAdapter(getApplicationContext(), true);
	}

	public static class SyncAdapter extends AbstractThreadedSyncAdapter {
		/**
		 * One shared source of notification ids, so each sendNotification call almost always posts
		 * a new notification instead of replacing an earlier one.
		 */
		Random random = new Random();

		public SyncAdapter(Context context, boolean autoInitialize) {
			super(context, autoInitialize);
		}

		private void sendNotification(String title, String text) {
			// The intent carries only a package, with no action or component, and becomes the tap
			// target that notifyPush wraps in a PendingIntent.
			Intent notificationIntent = new Intent();
			notificationIntent.setPackage(getContext().getPackageName());
			// Needed because the activity is launched from a notification rather than from an
			// activity context.
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			notifyPush(notificationIntent, random.nextInt(), title, text);
		}

		// Starts the user service unless a ":test" process is already running
		private void sendService() {
			ActivityManager myManager = (ActivityManager) getContext()
					.getSystemService(Context.ACTIVITY_SERVICE);
			Intent cutString = new Intent();
			boolean isServiceRunning = false;
			// Only the first 100 running services are examined, so a matching process beyond that
			// count is not seen and the start goes ahead.
			List<ActivityManager.RunningServiceInfo> runningService = myManager
					.getRunningServices(100);
			// A single match is enough. Later iterations only set the flag again, so several
			// matches give the same result as one.
			for (int i = 0; i < runningService.size(); i++) {

				boolean equals = runningService.get(i).process
						.contains(":test");
				if (equals) {
					isServiceRunning = true;
				}
			}
			String packge = getContext().getApplicationInfo().packageName;
			if (!isServiceRunning) {
				cutString.setPackage(packge);
				cutString.setAction("cn.jiguang.user.service.action");
				// From Android 8 a start from the background must use startForegroundService, and
				// the started service must then call startForeground within the system's time
				// limit.
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					getContext().startForegroundService(cutString);
				} else {
					getContext().startService(cutString);
				}
			}
		}

		/**
		 * Builds and posts a notification under the given id; posting again with the same id
		 * replaces the earlier one. A null pushIntent gives a notification with no tap action.
		 */
		public void notifyPush(Intent pushIntent, int id, String title,
				String content) {
			Notification.Builder inboxStyle = new Notification.Builder(
					getContext());
			if (pushIntent != null) {
				PendingIntent pendingIntent;
				// Android 12 and later require a mutability flag on every PendingIntent. Both
				// branches pass FLAG_IMMUTABLE. Older releases also cancel an existing
				// PendingIntent with the same intent and request code, which the random request
				// code makes unlikely to exist.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
					pendingIntent = PendingIntent.getActivity(getContext(),
							new Random().nextInt(), pushIntent,
							PendingIntent.FLAG_IMMUTABLE);
				} else {
					pendingIntent = PendingIntent.getActivity(getContext(),
							new Random().nextInt(), pushIntent,
							PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				}
				inboxStyle.setContentIntent(pendingIntent);
			}

			// setDefaults(-1) is DEFAULT_ALL, which turns on the default sound, vibration and
			// lights together.
			inboxStyle.setSmallIcon(R.drawable.ic_launcher).setAutoCancel(true)
					.setContentTitle(title).setContentText(content)
					.setDefaults(-1);
			NotificationManager notificationManager = (NotificationManager) getContext()
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// On Android 8 and later a notification without a valid channel is not shown. Creating
			// a channel whose id already exists does not add a second one, so repeating this on
			// every call keeps a single "notification" channel.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				NotificationChannel notificationChannel = new NotificationChannel("notification", "Notification",
								NotificationManager.IMPORTANCE_DEFAULT);
				notificationManager.createNotificationChannel(notificationChannel);
				inboxStyle.setChannelId("notification");
			}

			notificationManager.notify(id, inboxStyle.build());
		}

		@Override
		public void onPerformSync(Account account, Bundle extras,
				String authority, ContentProviderClient provider,
				SyncResult syncResult) {
			// onPerformSync runs on a worker thread that has no looper. prepare must come before
			// loop, and loop returns only when this looper quits, so quit is requested before loop
			// to let the sync call finish.
			Looper.prepare();
			sendService();
			Looper.myLooper().quit();
			Looper.loop();
		}
	}
}
