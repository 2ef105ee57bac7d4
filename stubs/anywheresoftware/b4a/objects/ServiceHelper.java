// Stand-in for the B4A runtime's ServiceHelper: foreground state of a service module, and
// StarterHelper, which starts modules at once (no starter service is in this source).
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	/** makes the channel that the app's notifications use */
	public static void init() {
		NotificationManager nm = (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.createNotificationChannel(new NotificationChannel(NotificationWrapper.CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
	}

	public void StartForeground(int id, Notification notification) {
		service.startForeground(id, notification);
	}

	public void StopForeground(int id) {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	public static class StarterHelper {
		public static boolean startFromActivity(Context activity, BA processBA, Runnable waitForLayout, boolean service) {
			return true;
		}

		public static boolean startFromServiceCreate(BA processBA, boolean starter) {
			return true;
		}

		/** runs the start at once and reports it done */
		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			BA.handler.post(r);
		}

		public static void removeWaitForLayout() {
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> cls) {
			// This stub ignores foreground and cls and always calls startService, whereas B4A's
			// helper can start the service in the foreground.
			context.startService(intent);
		}

		/** the service's starting intent, or the intent a receiver handed on */
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
			IntentWrapper iw = new IntentWrapper();
			if (intent != null && intent.hasExtra("b4a_internal_intent"))
				intent = intent.getParcelableExtra("b4a_internal_intent");
			iw.setObject(intent);
			return iw;
		}
	}
}
