/*
 * The test opens sublesson with the subject, section, page and unit name that the unit screen
 * would set, then checks its two lists, what a tap on a row sets, and both ways of leaving. The
 * launcher is started in reset because sublesson reads the settings it loads.
 */
package joe.bac;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SublessonTest {
	@Before
	public void reset() throws Exception {
		Host.reset();
		// the launcher loads the settings; the unit screen sets the subject and page
		Host.start(main_2.class, new Intent(Host.app(), main_2.class));
		main_2._title = "علم الأحياء";
		main_2._sectiontype = "sci";
		main_2._pageindex = 1;
		main_2._pagecount = 1;
		main_2._unitname = "الوحدة الأولى";
	}

	static sublesson open() {
		return Host.start(sublesson.class, new Intent(Host.app(), sublesson.class));
	}

	@Test
	public void pageLessonsInTwoListsAndATapOpensTests() throws Exception {
		sublesson s = open();
		// clv2 holds the right-hand list of six lessons and clv1 the left-hand list of five.
		ViewGroup right = Host.items(s._clv2), left = Host.items(s._clv1);
		assertEquals(6, right.getChildCount());
		assertEquals(5, left.getChildCount());
		assertEquals("الوحدة الأولى", s._label1.getText());
		assertNotNull(s._imageview1.getObject().getBackground());
		// Left row 1 sets an error count of 4 and the lesson name, then starts tests.
		left.getChildAt(1).performClick();
		assertEquals(4, main_2._errorcount);
		assertEquals("خواص الأعصاب", main_2._lessonname);
		assertTrue(shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName().endsWith("tests"));
		// Right row 2 sets the count to 5, so each row carries its own value.
		right.getChildAt(2).performClick();
		assertEquals(5, main_2._errorcount);
		// The hardware back key goes through onKeyDown; the idle lets the finish happen.
		s.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.idle(20);
		assertTrue(s.isFinishing());
		// A second instance checks the on-screen back button, which leaves with zoom_exit as the
		// exit animation.
		sublesson t = open();
		t._backbutton.getObject().performClick();
		assertTrue(t.isFinishing());
		assertEquals(R.anim.zoom_exit, shadowOf(t).getPendingTransitionExitAnimationResourceId());
	}
}
