/*
 * Tests the meltaVia wrapper around DilatingDotsProgressBar twice: built in code inside the
 * launcher activity, and created by the quiz1 layout. Native graphics mode makes drawing into a
 * Bitmap paint real pixels, so the test can check where the dots sit.
 */
package meltavia;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

import java.util.Arrays;

import joe.bac.Host;
import joe.bac.designerscripts.DesignerScriptsTest;
import joe.bac.main_2;

import main.java.com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class meltaViaTest {
	/**
	 * The library example: an activity adds the progress bar in code, moves and sizes it, and sets
	 * its dots: two red dots of radius 8, 10 apart, that do not grow.
	 */
	@Test
	public void exampleInCode() throws Exception {
		Host.reset();
		Activity a = Host.start(main_2.class, new Intent(Host.app(), main_2.class));
		BA ba = main_2.processBA.sharedProcessBA.activityBA.get();
		meltaVia dots = new meltaVia();
		dots.Initialize(ba, "Dots");
		// Added at a 10 by 10 place first; the setters after it must move and resize the view
		// itself.
		dots.AddToParent((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0), 0, 0, 10, 10);
		dots.setLeft(30);
		dots.setTop(50);
		dots.setWidth(200);
		dots.setHeight(60);
		dots.setNumberOfDots(2);
		dots.setDotColor(Color.RED);
		dots.setDotRadius(8);
		dots.setDotSpacing(10);
		dots.setDotScaleMultiplier(1);
		dots.setGrowthSpeed(400);
		Host.idle(20);
		View v = dots.getObject();
		assertEquals(Arrays.asList(30, 50, 200, 60), Arrays.asList(v.getLeft(), v.getTop(), v.getWidth(), v.getHeight()));
		assertEquals(Arrays.asList(30, 50, 200, 60), Arrays.asList(dots.getLeft(), dots.getTop(), dots.getWidth(), dots.getHeight()));
		// A bitmap the size of the view; row 30 is its vertical middle.
		Bitmap b = Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		// Two dots of radius 8 whose centres are 2 × 8 + 10 = 26 apart sit at 100 ± 13; 81 to 93
		// lie within 6 of the first centre, and 107 to 119 within 6 of the second.
		for (int x : new int[] {81, 87, 93, 107, 113, 119}) // the dots, centred at 87 and 113
			assertEquals(Color.RED, b.getPixel(x, 30));
		// 77 and 123 are 10 from a centre, past the radius, and 100 lies in the gap.
		for (int x : new int[] {77, 100, 123})
			assertEquals(0, b.getPixel(x, 30));
	}

	/** from the designer: the bar takes its placeholder's place and size in quiz1 */
	@Test
	public void designerCreatesTheView() throws Exception {
		// Uses the designer test's loader, so the 120 by 100 size is the dprog place checked
		// there.
		View v = DesignerScriptsTest.load("quiz1").get("dprog");
		assertTrue(v instanceof DilatingDotsProgressBar);
		assertEquals(Arrays.asList(120, 100), Arrays.asList(v.getWidth(), v.getHeight()));
	}
}
