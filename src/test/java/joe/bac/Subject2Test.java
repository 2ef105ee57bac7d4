/*
 * These tests open subject2 the way a user reaches it, from a launcher button, and check its rows
 * and what each row's buttons set on main_2 and start. The rows depend on the section chosen, on
 * the saved codes file and on the section file. Each row's children are used by position: child 1
 * opens videos, child 2 opens units, and child 3 carries the subject tag and shows the info
 * dialog.
 */
package joe.bac;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Subject2Test {
	@Before
	public void reset() throws Exception {
		Host.reset();
	}

	/** the launcher, then the section's button: subject2 as the user reaches it */
	static subject2 open(String section) throws Exception {
		main_2 m = Host.start(main_2.class, new Intent(Host.app(), main_2.class));
		MainTest.button(m.getWindow().getDecorView(), section).performClick();
		Host.idle(50);
		return (subject2) Host.follow(m);
	}

	@Test
	public void lockedLiteraryListAndItsButtons() throws Exception {
		// The codes file is written after the launcher starts, because the key comes from the
		// settings list it loads.
		main_2 m = Host.start(main_2.class, new Intent(Host.app(), main_2.class));
		// a codes file that does not hold the user's code
		RandomAccessFile f = new RandomAccessFile();
		f.Initialize(File.getDirInternal(), main_2._litccodesfile, false);
		main_2._usercode = "mine";
		// The list does not contain "mine", the user code set just above.
		f.WriteEncryptedObject(java.util.Arrays.asList("other1", "other2"), Phone.GetSettings((String) main_2._config.Get(4)) + main_2._config.Get(5), 0);
		f.Close();
		MainTest.button(m.getWindow().getDecorView(), "litc").performClick();
		Host.idle(50);
		subject2 s = (subject2) Host.follow(m);
		ViewGroup rows = Host.items(s._clv1);
		// Seven literary rows, and label1 stays enabled because the section is not purchased.
		assertEquals(7, rows.getChildCount());
		assertFalse(subject2._litcpurchased);
		assertTrue(s._label1.getEnabled());
		ViewGroup row = (ViewGroup) rows.getChildAt(1);
		assertEquals("lphi", row.getChildAt(3).getTag());
		// The info button shows the dialog, and OK hides it again.
		row.getChildAt(3).performClick();
		assertTrue(s._dialog1panel.getVisible());
		s._okbutton.getObject().performClick();
		assertFalse(s._dialog1panel.getVisible());
		// The units button sets the subject's title and price and starts units.
		row.getChildAt(2).performClick();
		assertEquals("الفلسفة", main_2._title);
		assertEquals(2000, main_2._price);
		assertTrue(shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName().endsWith("units"));
		// The videos button copies lphi0vid.txt into internal storage, resets the video index to 0
		// and starts videos.
		row.getChildAt(1).performClick();
		assertTrue(File.Exists(File.getDirInternal(), "lphi0vid.txt"));
		assertEquals(0, main_2._videoindex);
		assertTrue(shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName().endsWith("videos"));
		// copied once: a list already there stays
		File.WriteString(File.getDirInternal(), "lphi0vid.txt", "kept");
		row.getChildAt(1).performClick();
		assertEquals("kept", File.ReadString(File.getDirInternal(), "lphi0vid.txt"));
		// label1 sets the section's title and price and starts activate.
		s._label1.getObject().performClick();
		assertEquals("القسم الأدبي", main_2._title);
		assertEquals(2500, main_2._price);
		assertTrue(shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName().endsWith("activate"));
		s._backbutton.getObject().performClick();
		assertTrue(s.isFinishing());
		// Leaving plays zoom_enter as the entering animation.
		assertEquals(R.anim.zoom_enter, shadowOf(s).getPendingTransitionEnterAnimationResourceId());
	}

	/** the scientific rows without a codes file, then all ten rows once the section file exists */
	@Test
	public void rowsBySectionOrSectionFile() throws Exception {
		// Without a codes file the scientific section gives four rows, the last tagged sisl.
		subject2 s = open("scic");
		ViewGroup rows = Host.items(s._clv1);
		assertEquals(4, rows.getChildCount());
		assertEquals("sisl", ((ViewGroup) rows.getChildAt(3)).getChildAt(3).getTag());
		assertTrue(s._label1.getEnabled());
		// Once the section file holds "s1phy1", a newly started subject2 lists ten rows ending
		// with lchr and records "phy" as the last subject.
		File.WriteString(File.getDirInternal(), main_2._sectionfile, "s1phy1");
		s = Host.start(subject2.class, new Intent(Host.app(), subject2.class));
		rows = Host.items(s._clv1);
		assertEquals(10, rows.getChildCount());
		assertEquals("lchr", ((ViewGroup) rows.getChildAt(9)).getChildAt(3).getTag());
		assertEquals("phy", subject2._lastsubject);
	}
}
