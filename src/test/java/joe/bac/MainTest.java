/*
 * The test starts the launcher, presses the litc section button, checks the section statics it
 * sets, and follows to subject2 to see that its list has rows. button is the shared search that
 * other test classes use to press launcher buttons by tag.
 */
package joe.bac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Before
	public void reset() throws Exception {
		Host.reset();
	}

	/**
	 * Depth-first search in child order: the root is checked first, the first match wins, and the
	 * result is null when no Button has the tag.
	 */
	static Button button(View root, String tag) {
		if (root instanceof Button && tag.equals(root.getTag()))
			return (Button) root;
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				Button b = button(((ViewGroup) root).getChildAt(i), tag);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	@Test
	public void launcherLeadsToTheChosenSection() throws Exception {
		main_2 m = Host.start(main_2.class, new Intent(Host.app(), main_2.class));
		// The launcher has loaded its settings list, more than 40 entries, by the end of setup.
		assertTrue(main_2._config.getSize() > 40);
		button(m.getWindow().getDecorView(), "litc").performClick();
		// The idle lets the work started by the click finish before the statics are read.
		Host.idle(50);
		assertEquals("litc", main_2._sectioncode);
		assertEquals("litc", main_2._sectiontype);
		// follow starts the activity the launcher requested, which must be subject2.
		Activity s = Host.follow(m);
		assertTrue(s instanceof subject2);
		assertTrue(Host.items(subject2.mostCurrent._clv1).getChildCount() > 0);
	}
}
