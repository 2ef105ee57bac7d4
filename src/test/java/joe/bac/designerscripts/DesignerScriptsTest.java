/*
 * Checks how the designer scripts lay out each screen: every layout is loaded into a fixed 600 by
 * 1000 panel, and view bounds in pixels are compared with worked values. load returns the views by
 * name, pairing the panel's children, in order, with the names read from the layout's asset file.
 * Each test then checks a few views with at.
 */
package joe.bac.designerscripts;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import joe.bac.Host;
import joe.bac.main_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Each layout is loaded into a 600 x 1000 pixel panel of the running launcher (density 1): its
 * script scales the views by 1 + 0.3 * (2.0215 - 1) = 1.3065 (the panel's diagonal against the
 * 320 x 480 design size) and places them.
 */
@RunWith(RobolectricTestRunner.class)
public class DesignerScriptsTest {
	/** loads the layout as the app does; its views by name, laid out */
	public static Map<String, View> load(String layout) throws Exception {
		Host.reset();
		Activity a = Host.start(main_2.class, new Intent(Host.app(), main_2.class));
		// The layout is loaded with the activity's BA, reached through main_2's process BA.
		BA ba = main_2.processBA.sharedProcessBA.activityBA.get();
		PanelWrapper p = new PanelWrapper();
		p.Initialize(ba, "");
		((ViewGroup) a.findViewById(android.R.id.content)).addView(p.getObject(), 600, 1000);
		// The panel is already in the view tree at 600 by 1000 when the layout loads, so the
		// scripts see that size.
		p.LoadLayout(layout, ba);
		// Gives the layout pass time to run before any bounds are read.
		Host.idle(20);
		ArrayList<String> names = new ArrayList<String>();
		// Every line that is not empty and does not start with # must hold a '|', with the view's
		// name before it; a line without one makes substring throw.
		for (String l : new String(Host.app().getAssets().open(layout + ".layout").readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
			if (!l.isEmpty() && !l.startsWith("#"))
				names.add(l.substring(0, l.indexOf('|')));
		}
		// A count mismatch means that the file and the panel disagree, so pairing names by index
		// would be wrong.
		assertEquals(names.size(), p.getSize());
		HashMap<String, View> views = new HashMap<String, View>();
		// Pairs by index, so the file must list the views in the panel's child order.
		for (int i = 0; i < names.size(); i++)
			views.put(names.get(i), p.Get(i));
		return views;
	}

	/** the view's left, top, width and height (as many as given) */
	static void at(View v, int... place) {
		// Comparing only a prefix lets a test check, for example, just the left and top.
		int[] actual = {v.getLeft(), v.getTop(), v.getWidth(), v.getHeight()};
		assertArrayEquals(place, Arrays.copyOf(actual, place.length));
	}

	@Test
	public void mainitemsTwoColumnsOfRows() throws Exception {
		Map<String, View> v = load("mainitems");
		// Two columns of 282 with 12-pixel gaps fill the 600: 12 + 282 + 12 + 282 + 12.
		at(v.get("button1"), 12, 20, 282, 104);
		at(v.get("button2"), 306, 20, 282);
		// Rows are 114 apart, 104 tall plus a 10 gap: the third row starts at 20 + 2 × 114 = 248
		// and the sixth at 20 + 5 × 114 = 590.
		at(v.get("button11"), 12, 248);
		at(v.get("button10"), 306, 590, 282, 104);
	}

	@Test
	public void notificationCentresItsPanel() throws Exception {
		// Centred: (600 − 627) / 2 = −13.5 and (1000 − 653) / 2 = 173.5, rounded to −13 and 174,
		// so the panel overhangs both sides.
		at(load("notification").get("dialog1panel"), -13, 174, 627, 653);
	}

	@Test
	public void playerStacksItsViewsAroundThePlayer() throws Exception {
		Map<String, View> v = load("player");
		at(v.get("simpleexoplayerview1"), 0, 100, 783, 400);
		at(v.get("lblenterfullscreen"), 564, 120);
		// The 64-pixel play button scales to 64 × 1.3065 = 83.6, kept as 83, and is centred at 300
		// across and 300 down (30% of 1000): 300 − 41.5 rounds to 259.
		at(v.get("button1"), 259, 259, 83, 83);
		at(v.get("button4"), 269, 218);
		at(v.get("desc"), 39, 510);
		at(v.get("vidsize"), 39, 624);
		at(v.get("button2"), 144, 846);
		assertEquals(View.GONE, v.get("button2").getVisibility());
	}

	/**
	 * On a density-2 screen the panel is 300 x 500 dip: the 64 dip play button is 128 pixels, scaled
	 * by 1 + 0.3 * (583.1 / 576.9 - 1) = 1.0032, and centred at half the width and 30% of the height.
	 */
	@Test
	@Config(qualifiers = "xhdpi")
	public void playerAtDensityTwo() throws Exception {
		at(load("player").get("button1"), 300 - 64, 300 - 64, 128, 128);
	}

	@Test
	public void qstStacksBelowTheProgressBar() throws Exception {
		Map<String, View> v = load("qst");
		at(v.get("webview1"), -13, 210, 627, 350);
		at(v.get("webview2"), -13, 210, 627, 800);
		at(v.get("button3"), 78, 906);
		// The next button starts off the left edge.
		at(v.get("nextbtn"), -133, 130);
		at(v.get("label5"), 78, 910, 627, 100);
		at(v.get("wa4"), 78, 910);
		at(v.get("dialog2panel"), -13, 174);
	}

	@Test
	public void quiz1PlacesPanelsMenuAndIcons() throws Exception {
		Map<String, View> v = load("quiz1");
		// Centred across the width: 30 + 540 + 30 = 600.
		at(v.get("dialog3panel"), 30, 150, 540, 800);
		at(v.get("label10"), 60, 460);
		at(v.get("label11"), 60, 330);
		// Centred across: 240 + 120 / 2 = 300.
		at(v.get("dprog"), 240, 590, 120, 100);
		// Flush with the right edge: 240 + 360 = 600.
		at(v.get("menupanel"), 240, 450, 360, 800);
		at(v.get("panel10"), 6, 460, 348, 70);
		at(v.get("label2"), 286, 100, 50, 50);
		at(v.get("label5"), -44, 100, 300, 70);
		at(v.get("whatsapp"), 60, 366, 90, 90);
	}

	@Test
	public void subjectnew2PlacesBackButtonAndDialog() throws Exception {
		Map<String, View> v = load("subjectnew2");
		at(v.get("backbutton"), 15, 26, 48, 30);
		// Wider than the 600-pixel panel, as the player view is.
		at(v.get("label1"), 0, 0, 783, 261);
		at(v.get("dialog1panel"), -13, 174);
	}

	@Test
	public void sublayoutPutsTheListsAtTheBottom() throws Exception {
		Map<String, View> v = load("sublayout");
		at(v.get("imageview1"), 0, 0, 783, 250);
		at(v.get("backbutton"), 528, 20, 48, 30);
		// Two lists of 276 with 12-pixel outer gaps and a 24-pixel middle gap, reaching the
		// bottom: 280 + 720 = 1000.
		at(v.get("clv1"), 12, 280, 276, 720);
		at(v.get("clv2"), 312, 280, 276, 720);
	}

	/** result, searchtemplate and stats only scale their views, and their layouts hold none */
	@Test
	public void scriptsThatOnlyScaleRun() throws Exception {
		for (String name : new String[] {"result", "searchtemplate", "stats"})
			assertTrue(load(name).isEmpty());
	}
}
