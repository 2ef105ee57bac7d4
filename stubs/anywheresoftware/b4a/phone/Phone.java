// Stand-in for the Phone library (device settings, keyboard, wake locks), written from its callers in this project.
package anywheresoftware.b4a.phone;

import android.content.ContentResolver;
import android.content.Context;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class Phone {
	/** the device setting of that name (secure, then system, then global), or "" */
	public static String GetSettings(String name) {
		ContentResolver cr = BA.applicationContext.getContentResolver();
		String s = Settings.Secure.getString(cr, name);
		if (s == null)
			s = Settings.System.getString(cr, name);
		if (s == null)
			s = Settings.Global.getString(cr, name);
		return s == null ? "" : s;
	}

	public static void HideKeyboard(ActivityWrapper activity) {
		View v = activity.getObject();
		((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	public static class PhoneWakeState {
		private static PowerManager.WakeLock keepAlive;
		private PowerManager.WakeLock partial;

		private static PowerManager.WakeLock lock(BA ba, int level, String tag) {
			PowerManager.WakeLock l = ((PowerManager) ba.context.getSystemService(Context.POWER_SERVICE)).newWakeLock(level, tag);
			l.setReferenceCounted(false);
			l.acquire();
			return l;
		}

		/** keeps the CPU running until released */
		public void PartialLock(BA ba) {
			if (partial == null)
				partial = lock(ba, PowerManager.PARTIAL_WAKE_LOCK, "b4a:partial");
		}

		public void ReleasePartialLock() {
			if (partial != null)
				partial.release();
			partial = null;
		}

		/** keeps the screen on (bright or dim) until released */
		@SuppressWarnings("deprecation")
		public static void KeepAlive(BA ba, boolean brightScreen) {
			ReleaseKeepAlive();
			keepAlive = lock(ba, (brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK)
					| PowerManager.ACQUIRE_CAUSES_WAKEUP, "b4a:keepalive");
		}

		public static void ReleaseKeepAlive() {
			if (keepAlive != null)
				keepAlive.release();
			keepAlive = null;
		}
	}
}
