// Stand-in for the B4A runtime's Common keywords (dialogs, toasts, activities, delayed calls,
// Sleep and WaitFor, bitmaps, sizes), written from its callers in this project.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static float Density = 1;
	public static final anywheresoftware.b4a.objects.streams.File File = null;
	public static final Colors Colors = null;
	public static final TypefaceWrapper Typeface = null;
	public static final KeyCodes KeyCodes = null;
	public static final DateTime DateTime = null;
	public static final DialogResponse DialogResponse = null;
	public static final Application Application = null;

	/** a custom view that the layout loader creates from the designer */
	public interface DesignerCustomView {
		void _initialize(BA ba, Object callback, String eventName);
		void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props);
	}

	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
		public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
		public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
	}

	public static class Application {
		public static int getVersionCode() throws Exception {
			Context c = BA.applicationContext;
			return (int) c.getPackageManager().getPackageInfo(c.getPackageName(), 0).getLongVersionCode();
		}
	}

	public static boolean Not(boolean value) { return !value; }
	public static int Asc(char c) { return c; }
	public static char Chr(int code) { return (char) code; }
	public static long Round(double d) { return Math.round(d); }
	public static int DipToCurrent(int dip) { return (int) (dip * Density); }

	public static boolean IsNumber(String s) {
		try {
			Double.parseDouble(s.trim());
			return s.trim().length() > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private static android.view.View rootView(BA ba) {
		if (ba.vg != null)
			return ba.vg;
		BA a = activityBA(ba);
		return a == null ? null : a.vg;
	}

	public static int PerXToCurrent(float percent, BA ba) {
		android.view.View v = rootView(ba);
		int w = v != null && v.getWidth() > 0 ? v.getWidth() : BA.applicationContext.getResources().getDisplayMetrics().widthPixels;
		return (int) (w * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		android.view.View v = rootView(ba);
		int h = v != null && v.getHeight() > 0 ? v.getHeight() : BA.applicationContext.getResources().getDisplayMetrics().heightPixels;
		return (int) (h * percent / 100);
	}

	public static Object Sender(BA ba) { return ba.getSender(); }

	public static String GetType(Object o) { return o == null ? "java.lang.Object" : o.getClass().getName(); }

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.Initialize();
		for (Object o : array)
			l.Add(o);
		return l;
	}

	/** a number with the format "minimum integers.maximum fractions" (no grouping); else the value as text */
	public static String SmartStringFormatter(String format, Object value) {
		// Only numbers with a "minimum integers.maximum fractions" format are formatted in this
		// stub, and any other format falls back to plain text; B4A's own smart string formatter
		// also takes formats such as Date, Time, DateTime and xml, so $Date{ticks}$ here gives the
		// ticks as a number instead of a date.
		if (!(value instanceof Number))
			return String.valueOf(value);
		if (!format.matches("\\d+\\.\\d+"))
			return BA.NumberToString(((Number) value).doubleValue());
		java.text.NumberFormat f = java.text.NumberFormat.getInstance(BA.cul);
		f.setGroupingUsed(false);
		f.setMinimumIntegerDigits(Integer.parseInt(format.substring(0, format.indexOf('.'))));
		f.setMaximumFractionDigits(Integer.parseInt(format.substring(format.indexOf('.') + 1)));
		return f.format(((Number) value).doubleValue());
	}

	public static void LogImpl(String id, String message, int color) {
		// This stub ignores the id and the color and writes only the message to the Android log
		// under the tag "B4A"; in B4A the color tints the line in the IDE's log.
		Log.i("B4A", message);
	}

	/** on the main thread, runs the messages that are due (none that is not), then waits a moment */
	public static void DoEvents() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			try {
				Method next = MessageQueue.class.getDeclaredMethod("next");
				next.setAccessible(true);
				while (!Looper.myQueue().isIdle()) {
					Message m = (Message) next.invoke(Looper.myQueue());
					m.getTarget().dispatchMessage(m);
				}
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
		CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
		bw.Initialize(dir, fileName);
		return bw;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws Exception {
		CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
		bw.InitializeResize(dir, fileName, width, height, keepAspectRatio);
		return bw;
	}

	/** the BA of the activity on screen, or null */
	private static BA activityBA(BA ba) {
		BA p = ba.processBA == null ? ba : ba.processBA;
		if (p.sharedProcessBA.activityBA != null && p.sharedProcessBA.activityBA.get() != null)
			return p.sharedProcessBA.activityBA.get();
		return ba.activity != null ? ba : null;
	}

	private static Context dialogContext(BA ba) {
		BA a = activityBA(ba);
		return a != null ? a.activity : ba.context;
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
	}

	/** shows the dialog; its answer (a DialogResponse value) raises msgbox_result */
	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		final AlertDialog[] holder = new AlertDialog[1];
		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				ba.raiseEvent(holder[0], "msgbox_result", which);
			}
		};
		AlertDialog.Builder b = new AlertDialog.Builder(dialogContext(ba)).setMessage(message).setTitle(title)
				.setPositiveButton(positive, answer).setNeutralButton(cancel, answer).setNegativeButton(negative, answer)
				.setCancelable(cancelable);
		if (icon != null && icon.IsInitialized())
			b.setIcon(new android.graphics.drawable.BitmapDrawable(ba.context.getResources(), icon.getObject()));
		holder[0] = b.create();
		holder[0].setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				ba.raiseEvent(holder[0], "msgbox_result", DialogResponse.CANCEL);
			}
		});
		Msgbox.track(holder[0]);
		holder[0].show();
		return holder[0];
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				BA.resumeLater(ba, rs, null);
			}
		}, milliseconds);
	}

	/** resumes the sub when the event is raised; the only blank event name follows Msgbox2Async */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		// This stub ignores senderFilter, so a raise of the event from any sender resumes the sub;
		// in B4A, a Wait For that names a sender resumes only for that sender.
		ba.waitForEvent(event.length() == 0 ? "msgbox_result" : event, rs);
	}

	/** starts a module class, its getObject(), an intent or a class name */
	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Context c = ba.context;
		Intent i;
		if (activity instanceof IntentWrapper)
			i = ((IntentWrapper) activity).getObject();
		else if (activity instanceof Intent)
			i = (Intent) activity;
		else if (activity instanceof Class)
			i = new Intent(c, (Class<?>) activity);
		else {
			String name = String.valueOf(activity);
			i = new Intent(c, Class.forName(name.contains(".") ? name : BA.packageName + "." + name.toLowerCase(BA.cul)));
		}
		if (!(c instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		callDelayed(ba, component, sub, new Object[0]);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
		callDelayed(ba, component, sub, new Object[] {arg});
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) throws Exception {
		return callSub(component, sub, new Object[] {arg});
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) throws Exception {
		return callSub(component, sub, new Object[] {arg1, arg2});
	}

	/** a module's static field, or null for a module without it */
	private static Object staticField(Class<?> c, String name) throws Exception {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(null);
		} catch (NoSuchFieldException e) {
			return null;
		}
	}

	/** calls a module's sub (through its BA, so pause rules hold) or a class instance's sub */
	private static Object callSub(Object component, String sub, Object[] args) throws Exception {
		sub = sub.toLowerCase(BA.cul);
		if (component instanceof Class) {
			BA target = (BA) staticField((Class<?>) component, "processBA");
			return target == null ? null : target.raiseEvent2(null, false, sub, false, args);
		}
		for (Method m : component.getClass().getMethods()) {
			if (m.getName().equals("_" + sub) && m.getParameterTypes().length == args.length)
				return m.invoke(component, args);
		}
		return null;
	}

	/** posts the call; a service that is not running is started, a receiver that has not run is sent an intent,
	 * and either is called once it has been created */
	private static void callDelayed(final BA ba, final Object component, final String sub, final Object[] args) {
		BA.handler.post(new Runnable() {
			boolean started;

			public void run() {
				try {
					boolean receiver = component instanceof Class && BroadcastReceiver.class.isAssignableFrom((Class<?>) component);
					if (component instanceof Class && Service.class.isAssignableFrom((Class<?>) component)
							&& staticField((Class<?>) component, "mostCurrent") == null
							|| receiver && staticField((Class<?>) component, "processBA") == null) {
						if (!started) {
							started = true;
							Intent i = new Intent(ba.context, (Class<?>) component);
							if (receiver)
								ba.context.sendBroadcast(i);
							else
								ba.context.startService(i);
						}
						BA.handler.postDelayed(this, 10);
						return;
					}
					callSub(component, sub, args);
				} catch (Exception e) {
					throw new RuntimeException("CallSubDelayed " + sub + " " + Arrays.toString(args), e);
				}
			}
		});
	}
}
