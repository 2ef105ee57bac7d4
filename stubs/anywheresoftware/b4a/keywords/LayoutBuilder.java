// Stand-in for the B4A runtime's LayoutBuilder. B4A's binary layout files are missing: each layout
// ships in the assets as "<name in lower case>.layout", plain text, one view a line:
//   name|type|parent|event|left|top|width|height|key=value;key=value
// type: Label, Button, EditText, Panel, ImageView, WebView, ScrollView, Spinner, ProgressBar,
// TabStrip, ExoPlayerView, or the class of a custom view; parent: "-" for the view loaded into;
// bounds: dip, or "N%x" / "N%y" of the parent's size; properties: text, textsize, textcolor and
// color (#AARRGGBB), visible, enabled, tag, image (an asset shown as background).
// Loading creates the views, binds each to the module's field _<name>, then runs the layout's
// designer script (LS_<name>) where one exists.
package anywheresoftware.b4a.keywords;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.*;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	private static double scaleRate;
	private static int loadWidth, loadHeight;

	/** a view as the designer scripts see it */
	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	private static final HashMap<String, Class<?>> types = new HashMap<String, Class<?>>();
	static {
		types.put("Label", LabelWrapper.class);
		types.put("Button", ButtonWrapper.class);
		types.put("EditText", EditTextWrapper.class);
		types.put("Panel", PanelWrapper.class);
		types.put("ImageView", ImageViewWrapper.class);
		types.put("WebView", WebViewWrapper.class);
		types.put("ScrollView", ScrollViewWrapper.class);
		types.put("Spinner", SpinnerWrapper.class);
		types.put("ProgressBar", ProgressBarWrapper.class);
		types.put("TabStrip", TabStripViewPager.class);
		types.put("ExoPlayerView", SimpleExoPlayerViewWrapper.class);
	}

	private static int pixels(String s, int parentWidth, int parentHeight) {
		if (s.endsWith("%x"))
			return (int) (Double.parseDouble(s.substring(0, s.length() - 2)) * parentWidth / 100);
		if (s.endsWith("%y"))
			return (int) (Double.parseDouble(s.substring(0, s.length() - 2)) * parentHeight / 100);
		return Math.round(Float.parseFloat(s) * Common.Density);
	}

	/** the size layouts are loaded at: its own, its layout params', or for a filling view its parent's */
	private static int[] sizeOf(View v) {
		if (v.getWidth() > 0)
			return new int[] {v.getWidth(), v.getHeight()};
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		int[] p = v.getParent() instanceof View ? sizeOf((View) v.getParent()) : null;
		if (p == null) {
			android.util.DisplayMetrics dm = v.getResources().getDisplayMetrics();
			p = new int[] {dm.widthPixels, dm.heightPixels};
		}
		if (lp == null)
			return p;
		return new int[] {lp.width >= 0 ? lp.width : p[0], lp.height >= 0 ? lp.height : p[1]};
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void loadLayout(String file, BA ba, ViewGroup root) throws Exception {
		String name = file.toLowerCase(BA.cul);
		BufferedReader r = new BufferedReader(new InputStreamReader(BA.applicationContext.getAssets().open(name + ".layout"), "UTF-8"));
		Object module = ba.activity;
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		HashMap<String, ViewGroup> parents = new HashMap<String, ViewGroup>();
		int[] rootSize = sizeOf(root);
		String line;
		while ((line = r.readLine()) != null) {
			if (line.trim().length() == 0 || line.startsWith("#"))
				continue;
			String[] f = line.split("\\|", -1);
			String vname = f[0].toLowerCase(BA.cul);
			ViewGroup parent = f[2].equals("-") ? root : parents.get(f[2].toLowerCase(BA.cul));
			int[] parentSize = parent == root ? rootSize : sizeOf(parent);
			BALayout.LayoutParams lp = new BALayout.LayoutParams(pixels(f[4], parentSize[0], parentSize[1]),
					pixels(f[5], parentSize[0], parentSize[1]), pixels(f[6], parentSize[0], parentSize[1]),
					pixels(f[7], parentSize[0], parentSize[1]));
			HashMap<String, String> props = new HashMap<String, String>();
			if (f.length > 8 && f[8].length() > 0) {
				for (String kv : f[8].split(";"))
					props.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
			}
			Field field = field(module, "_" + vname);
			Class<?> type = types.get(f[1]);
			Object bound;
			ViewWrapper vw;
			if (type == null) {
				// a custom view: a base panel at the bounds, then the view's own designer creation
				PanelWrapper base = new PanelWrapper();
				base.innerInitialize(ba, "", false);
				parent.addView(base.getObject(), lp);
				LabelWrapper lw = new LabelWrapper();
				lw.innerInitialize(ba, "", false);
				apply(lw, props);
				Map m = new Map();
				m.Initialize();
				for (java.util.Map.Entry<String, String> e : props.entrySet())
					m.Put(e.getKey(), e.getValue());
				bound = (field != null ? field.getType() : Class.forName(f[1])).getDeclaredConstructor().newInstance();
				call(bound, "_initialize", ba, module, f[3]);
				if (!call(bound, "_designercreateview", base, lw, m))
					call(bound, "DesignerCreateView", base, lw, m);
				vw = bound instanceof ViewWrapper ? (ViewWrapper) bound : base;
			} else {
				if (field != null && ViewWrapper.class.isAssignableFrom(field.getType()))
					type = field.getType();
				vw = (ViewWrapper) type.getDeclaredConstructor().newInstance();
				vw.innerInitialize(ba, f[3].toLowerCase(BA.cul), false);
				parent.addView((View) vw.getObject(), lp);
				if (vw instanceof ButtonWrapper) {
					// the designer's buttons: the text has the whole button, no platform minimum height or padding
					((ButtonWrapper) vw).getObject().setMinHeight(0);
					((ButtonWrapper) vw).getObject().setPadding(0, 0, 0, 0);
				}
				apply(vw, props);
				bound = vw;
			}
			if (vw.getObject() instanceof ViewGroup)
				parents.put(vname, (ViewGroup) vw.getObject());
			if (field != null)
				field.set(module, bound);
			views.put(vname, new ViewWrapperAndAnchor(vw));
		}
		r.close();
		loadWidth = rootSize[0];
		loadHeight = rootSize[1];
		try {
			Class<?> ls = Class.forName(BA.packageName + ".designerscripts.LS_" + name);
			ls.getMethod("LS_general", BA.class, View.class, LayoutValues.class, java.util.Map.class, java.util.Map.class,
					int.class, int.class, float.class).invoke(null, ba, root,
					new LayoutValues(rootSize[0], rootSize[1], Common.Density), new HashMap<String, Object>(), views,
					rootSize[0], rootSize[1], Common.Density);
		} catch (ClassNotFoundException e) {
			// this layout has no designer script
		}
	}

	private static Field field(Object module, String name) {
		for (Class<?> c = module == null ? null : module.getClass(); c != null; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField(name);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		return null;
	}

	private static boolean call(Object o, String method, Object... args) throws Exception {
		for (Method m : o.getClass().getMethods()) {
			if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
				m.invoke(o, args);
				return true;
			}
		}
		return false;
	}

	@SuppressWarnings("rawtypes")
	private static void apply(ViewWrapper vw, HashMap<String, String> props) throws Exception {
		for (java.util.Map.Entry<String, String> e : props.entrySet()) {
			String k = e.getKey(), v = e.getValue();
			if (k.equals("color"))
				vw.setColor(Color.parseColor(v));
			else if (k.equals("visible"))
				vw.setVisible(Boolean.parseBoolean(v));
			else if (k.equals("enabled"))
				vw.setEnabled(Boolean.parseBoolean(v));
			else if (k.equals("tag"))
				vw.setTag(v);
			else if (k.equals("image"))
				vw.SetBackgroundImageNew(BitmapFactory.decodeStream(BA.applicationContext.getAssets().open(v)));
			else if (vw instanceof TextViewWrapper && k.equals("text"))
				((TextViewWrapper) vw).setText(v);
			else if (vw instanceof TextViewWrapper && k.equals("textsize"))
				((TextViewWrapper) vw).setTextSize(Float.parseFloat(v));
			else if (vw instanceof TextViewWrapper && k.equals("textcolor"))
				((TextViewWrapper) vw).setTextColor(Color.parseColor(v));
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/**
	 * scales every view's place, size and text by 1 + rate * (d - 1), where d is the diagonal of
	 * the loading size against the 320 x 480 dip layout it was designed at
	 */
	@SuppressWarnings("rawtypes")
	public static void scaleAll(java.util.Map<String, ViewWrapperAndAnchor> views) {
		double d = Math.sqrt(Math.pow(loadWidth / Common.Density, 2) + Math.pow(loadHeight / Common.Density, 2))
				/ Math.sqrt(320 * 320 + 480 * 480);
		double s = 1 + scaleRate * (d - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper w = v.vw;
			w.SetLayout((int) (w.getLeft() * s), (int) (w.getTop() * s), (int) (w.getWidth() * s), (int) (w.getHeight() * s));
			if (w instanceof TextViewWrapper)
				((TextViewWrapper) w).setTextSize((float) (((TextViewWrapper) w).getTextSize() * s));
		}
	}
}
