// Stand-in for the B4A runtime's BA class (module context, events raised by name, tasks), written
// from its callers in this project.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BA {
	public static Context applicationContext;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static String packageName;
	private static final ExecutorService pool = Executors.newCachedThreadPool();
	private static final HashMap<String, Future<?>> tasks = new HashMap<String, Future<?>>();

	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public final String className;
	public Service service;
	public HashMap<String, Method> htSubs;
	private boolean activityModule;

	public static class SharedProcessBA {
		public enum ModuleType { ACTIVITY, SERVICE, RECEIVER, CLASS }
		public WeakReference<BA> activityBA;
		public boolean isActivityPaused = true;
		Object sender;
		/** the resumable subs that wait for an event, by event name */
		final HashMap<String, ArrayList<Object[]>> waiting = new HashMap<String, ArrayList<Object[]>>();
	}

	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.processBA = processBA;
		this.className = className;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		this.htSubs = processBA == null ? null : processBA.htSubs;
		if (context != null) {
			applicationContext = context.getApplicationContext();
			packageName = applicationContext.getPackageName();
		}
	}

	public BA(Context context, BALayout vg, BA processBA, SharedProcessBA.ModuleType type, String className) {
		this(context, vg, processBA, (String) null, className);
	}

	/** collects the module's subs: "_name" methods, found under "name" */
	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		activityModule = Activity.class.isAssignableFrom(cls);
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public void setActivityPaused(boolean value) {
		sharedProcessBA.isActivityPaused = value;
	}

	public boolean isActivityPaused() {
		return sharedProcessBA.isActivityPaused;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * calls, on the calling thread, the sub named by the lower-cased event and returns its result; nothing happens when
	 * the sub is missing or when an activity is paused (unless allowed); resumable subs waiting for the event are
	 * resumed instead, later on the main thread, with the event's parameters
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		event = event.toLowerCase(cul);
		ArrayList<Object[]> waiters = sharedProcessBA.waiting.remove(event);
		if (waiters != null) {
			for (Object[] w : waiters)
				resumeLater((BA) w[0], (ResumableSub) w[1], params);
			return null;
		}
		if (processBA != null)
			return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissing, params);
		Method m = htSubs == null ? null : htSubs.get(event);
		if (m == null) {
			if (throwErrorIfMissing)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		if (activityModule && isActivityPaused() && !allowDuringPause) {
			LogInfo("ignoring event: " + event);
			return null;
		}
		Object old = sharedProcessBA.sender;
		sharedProcessBA.sender = sender;
		try {
			int n = m.getParameterTypes().length;
			Object[] args = params == null ? new Object[0] : params;
			if (args.length != n) {
				Object[] a = new Object[n];
				System.arraycopy(args, 0, a, 0, Math.min(n, args.length));
				args = a;
			}
			return m.invoke(null, args);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			sharedProcessBA.sender = old;
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, false, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissing, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, true, event, throwErrorIfMissing, params);
			}
		});
	}

	public Object getSender() {
		return sharedProcessBA.sender;
	}

	/** a sub that Sleep or WaitFor suspended; it goes on from its state when resumed */
	public abstract static class ResumableSub {
		public int state;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public void waitForEvent(String event, ResumableSub rs) {
		ArrayList<Object[]> l = sharedProcessBA.waiting.get(event.toLowerCase(cul));
		if (l == null)
			sharedProcessBA.waiting.put(event.toLowerCase(cul), l = new ArrayList<Object[]>());
		l.add(new Object[] {this, rs});
	}

	public static void resumeLater(final BA ba, final ResumableSub rs, final Object[] result) {
		handler.post(new Runnable() {
			public void run() {
				try {
					rs.resume(ba, result);
				} catch (Exception e) {
					throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
				}
			}
		});
	}

	/** hooks let libraries take over activity callbacks; none is registered in this app */
	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	/**
	 * This stub raises the result as an activity_result event carrying the request code, result
	 * code and intent, whereas the B4A runtime hands it to the callback registered for that
	 * request code when the activity was started for a result.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		raiseEvent(null, "activity_result", requestCode, resultCode, data);
	}

	public static void submitRunnable(Runnable r, Object container, int taskId) {
		synchronized (tasks) {
			tasks.put(System.identityHashCode(container) + ":" + taskId, pool.submit(r));
		}
	}

	public static boolean isTaskRunning(Object container, int taskId) {
		synchronized (tasks) {
			Future<?> f = tasks.get(System.identityHashCode(container) + ":" + taskId);
			return f != null && !f.isDone();
		}
	}

	public static void LogInfo(String message) {
		Log.i("B4A", message);
	}

	public static void printException(Throwable e, boolean fullTrace) {
		Log.e("B4A", "", e);
	}

	public void setLastException(Exception e) {
		printException(e, false);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	/** the first character; an empty string (a blanked value) gives the zero character */
	public static char ObjectToChar(Object o) {
		if (o instanceof Character)
			return (Character) o;
		String s = String.valueOf(o);
		return s.length() == 0 ? '\0' : s.charAt(0);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static long ObjectToLongNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).longValue();
		return (long) Double.parseDouble(String.valueOf(o).trim());
	}

	public static boolean parseBoolean(String s) {
		return Boolean.parseBoolean(s.trim());
	}

	public static String NumberToString(double d) {
		if (d == Math.floor(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15)
			return Long.toString((long) d);
		return Double.toString(d);
	}

	public static String NumberToString(float f) {
		return NumberToString((double) f);
	}

	public static String NumberToString(int i) {
		return Integer.toString(i);
	}

	public static String NumberToString(long l) {
		return Long.toString(l);
	}

	/** the index of the first value equal to o, or -1 */
	public static int switchObjectToInt(Object o, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (o instanceof Number && values[i] instanceof Number
					? ((Number) o).doubleValue() == ((Number) values[i]).doubleValue() : o.equals(values[i]))
				return i;
		}
		return -1;
	}

	/** "[field=value, ...]" for a type declared in a module */
	public static String TypeToString(Object o, boolean isList) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			try {
				f.setAccessible(true);
				sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
			} catch (Exception e) {
				sb.append(f.getName()).append("=?");
			}
		}
		return sb.append(']').toString();
	}

	/** what a Map's Keys and Values hand to a For Each loop */
	public interface IterableList {
		Object Get(int index);
		int getSize();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ShortName {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Author {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Version {
		float value();
	}
}
