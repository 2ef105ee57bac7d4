/*
 * Host does Android's part in the tests. reset sets the modules' static fields back to their start
 * values through reflection, idle advances the main looper in 10 ms steps and creates each service
 * the app has started, start builds an activity through its whole lifecycle and then idles, and
 * follow starts whichever activity the app asked for last. Every test class calls reset first,
 * because the modules keep their state in statics that would otherwise carry over from one test to
 * the next.
 */
package joe.bac;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;

/** does Android's part in the tests: starts the activities and services that the app asks for */
public class Host {
	/**
	 * Every name here must be a class in joe.bac, or Class.forName in reset throws.
	 */
	static final String[] MODULES = {"main_2", "activate", "lectureb", "subject2", "sublesson", "tests", "vidplayer",
			"downloadservice", "firebasemessaging"};

	/** a new process: the modules' statics as at start */
	public static void reset() throws Exception {
		for (String m : MODULES) {
			Class<?> c = Class.forName("joe.bac." + m);
			set(c, "processBA", null);
			set(c, "mostCurrent", null);
			set(c, "isFirst", true);
			set(c, "firstTime", true);
			set(c, "afterFirstLayout", false);
			set(c, "previousOne", null);
		}
		set(main_2.class, "processGlobalsRun", false);
		// the dialogs that an earlier test left open belong to no window now
		Field open = anywheresoftware.b4a.Msgbox.class.getDeclaredField("open");
		// The list is static, so clearing it needs no instance; dialogs left from an earlier test
		// would otherwise still count as open.
		open.setAccessible(true);
		((java.util.List<?>) open.get(null)).clear();
	}

	/**
	 * Only a missing field is ignored; any other reflection failure propagates. The null target
	 * means the field must be static.
	 */
	private static void set(Class<?> c, String name, Object value) throws Exception {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, value);
		} catch (NoSuchFieldException e) {
			// not every module has it
		}
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** runs the main looper for a while, creating each service that was started */
	public static void idle(long millis) {
		// The loop runs millis/10 + 1 steps: idle(10) advances 20 ms, idle(0) still advances 10
		// ms.
		for (long t = 0; t <= millis; t += 10) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Intent s;
			// Drains every pending start, including starts made by a service created in this same
			// pass.
			while ((s = shadowOf(app()).getNextStartedService()) != null) {
				try {
					@SuppressWarnings("unchecked")
					Class<? extends Service> c = (Class<? extends Service>) Class.forName(s.getComponent().getClassName());
					// Each service is created and then sent one start command with flags 0 and
					// start id 1.
					Robolectric.buildService(c, s).create().startCommand(0, 1);
				} catch (ClassNotFoundException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}

	/** the panel that holds a list's rows */
	public static ViewGroup items(b4a.example3.customlistview clv) {
		ViewGroup base = (ViewGroup) clv._asview().getObject();
		// The rows sit in the first child of the first child of the list's base view.
		return (ViewGroup) ((ViewGroup) base.getChildAt(0)).getChildAt(0);
	}

	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup takes the activity through create, start, resume and visible, and the idle then
		// lets its posted work and services run.
		T a = Robolectric.buildActivity(cls, intent).setup().get();
		idle(100);
		return a;
	}

	/** the activity that the app asked for last, started */
	@SuppressWarnings("unchecked")
	public static Activity follow(Activity from) throws Exception {
		// The activity's own started list is checked first, then the application's, which receives
		// activities started from the application context.
		Intent i = shadowOf(from).getNextStartedActivity();
		if (i == null)
			i = shadowOf(app()).getNextStartedActivity();
		return start((Class<Activity>) Class.forName(i.getComponent().getClassName()), i);
	}
}
