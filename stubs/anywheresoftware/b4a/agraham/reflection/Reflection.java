// Stand-in for the Reflection library, written from its callers in this project.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;
import java.lang.reflect.Field;

public class Reflection {
	public Object Target;
	private static final Class<?>[] PRIMITIVES = {int.class, long.class, float.class, double.class, boolean.class, byte.class, short.class, char.class};

	public Object GetStaticField(String className, String field) throws Exception {
		Field f = Class.forName(className).getDeclaredField(field);
		f.setAccessible(true);
		return f.get(null);
	}

	/** the module's activity (the running one for a process BA) */
	public Object GetActivity(BA ba) {
		BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		return ba.activity != null ? ba.activity : a == null ? null : a.activity;
	}

	/** calls Target's public method with parameter types named like "java.lang.int" (primitive int) or "java.lang.String" */
	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		Class<?>[] classes = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++) {
			for (Class<?> p : PRIMITIVES)
				if (types[i].equals("java.lang." + p.getName()))
					classes[i] = p;
			if (classes[i] == null)
				classes[i] = Class.forName(types[i]);
		}
		return Target.getClass().getMethod(method, classes).invoke(Target, args);
	}
}
