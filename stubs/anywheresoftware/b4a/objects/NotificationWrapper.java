// Stand-in for the B4A runtime's NotificationWrapper: builds an Android notification and shows it through NotificationManager.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
	public static final String CHANNEL = "notifications";
	private Notification.Builder builder;
	private int defaults;

	private static NotificationManager manager() {
		return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void Initialize() {
		Initialize2(NotificationManager.IMPORTANCE_DEFAULT);
	}

	/** the notification goes to a channel of that importance (Android sets the alerts per channel) */
	public void Initialize2(int importance) {
		String id = importance == NotificationManager.IMPORTANCE_DEFAULT ? CHANNEL : CHANNEL + importance;
		manager().createNotificationChannel(new NotificationChannel(id, "Notifications", importance));
		builder = new Notification.Builder(BA.applicationContext, id);
		defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
		builder.setDefaults(defaults);
	}

	/** the app's drawable of that name */
	public void setIcon(String name) {
		Context c = BA.applicationContext;
		builder.setSmallIcon(c.getResources().getIdentifier(name, "drawable", c.getPackageName()));
	}

	public void setAutoCancel(boolean value) {
		builder.setAutoCancel(value);
	}

	private void setDefault(int flag, boolean on) {
		defaults = on ? defaults | flag : defaults & ~flag;
		builder.setDefaults(defaults);
	}

	public void setVibrate(boolean value) { setDefault(Notification.DEFAULT_VIBRATE, value); }
	public void setSound(boolean value) { setDefault(Notification.DEFAULT_SOUND, value); }
	public void setLight(boolean value) { setDefault(Notification.DEFAULT_LIGHTS, value); }

	/** title and text; a tap opens the activity module (its class) with the tag as the "Notification_Tag" extra */
	public void SetInfo2New(BA ba, CharSequence title, CharSequence body, CharSequence tag, Object activity) {
		Intent i = new Intent(ba.context, (Class<?>) activity).putExtra("Notification_Tag", String.valueOf(tag));
		builder.setContentTitle(title).setContentText(body).setContentIntent(PendingIntent.getActivity(ba.context,
				String.valueOf(tag).hashCode(), i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
	}

	public void Notify(int id) {
		manager().notify(id, getObject());
	}

	/** the built notification */
	public Notification getObject() {
		return builder.build();
	}
}
