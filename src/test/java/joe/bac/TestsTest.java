/*
 * These tests open the tests screen with the statics that the lesson screens set and with chosen
 * files written to internal storage. They check the file prefix it searches for, how many tests it
 * counts, and which row opens what. open writes each named file, sets the statics and starts the
 * screen. started reads and consumes the next started activity, so every check sees only what
 * happened since the previous one. The launcher is started in reset because the list key comes
 * from its settings.
 */
package joe.bac;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestsTest {
	@Before
	public void reset() throws Exception {
		Host.reset();
		Host.start(main_2.class, new Intent(Host.app(), main_2.class));
	}

	/** the subject and page as the lesson screens set them, the given test files downloaded, then the list */
	static tests open(String section, String title, int page, int count, String... files) throws Exception {
		// Only each file's existence matters here; the content "q" is arbitrary.
		for (String f : files)
			File.WriteString(File.getDirInternal(), f, "q");
		main_2._sectiontype = section;
		main_2._title = title;
		main_2._pageindex = page;
		main_2._pagecount = count;
		main_2._errorcount = 0;
		main_2._lessonname = "الدرس";
		return Host.start(tests.class, new Intent(Host.app(), tests.class));
	}

	static String started() {
		Intent i = shadowOf(Host.app()).getNextStartedActivity();
		// A short class name is relative to the package, hence ".questions"; null when nothing was
		// started.
		return i == null ? null : i.getComponent().getShortClassName();
	}

	@Test
	public void freeFirstTestsOpenLockedOneShowsTheDialog() throws Exception {
		// a saved activation list that holds neither the lesson nor the section
		main_2._lessonkey = "sche11";
		// The list holds neither "sche11" nor "sci", so the screen stays locked.
		RandomAccessFile f = new RandomAccessFile();
		f.Initialize(File.getDirInternal(), main_2._altfilename, false);
		f.WriteEncryptedObject(java.util.Arrays.asList("lit", "tase3"),
				Phone.GetSettings((String) main_2._configlist.Get(4)) + main_2._configlist.Get(5), 0);
		f.Close();
		// The two files yield three rows: the highest number, 3, sets the count, and sche112.txt
		// is missing.
		tests t = open("sci", "الكيمياء", 1, 1, "sche111.txt", "sche113.txt");
		assertEquals(2, t._savedlist.getSize());
		assertFalse(tests._isunlocked);
		ViewGroup rows = Host.items(t._clv1);
		assertEquals(3, rows.getChildCount());
		// Row 2's marker is hidden and row 3's shown, so only the third test is locked here.
		assertEquals(View.GONE, ((ViewGroup) rows.getChildAt(1)).getChildAt(1).getVisibility());
		assertEquals(View.VISIBLE, ((ViewGroup) rows.getChildAt(2)).getChildAt(1).getVisibility());
		// Row 1 opens its own file at index 1.
		rows.getChildAt(0).performClick();
		assertEquals("sche111.txt", questions._testfile);
		assertEquals(1, questions._currentindex);
		assertEquals(".questions", started());
		// Row 2's file does not exist, so a toast is shown and nothing is started.
		rows.getChildAt(1).performClick();
		assertEquals("سيتم إضافة المحتوى لاحقا", ShadowToast.getTextOfLatestToast());
		assertNull(started());
		// The locked row shows the dialog with setting 19 as its title and HTML that names the
		// subject, and starts nothing.
		rows.getChildAt(2).performClick();
		assertTrue(t._dialog1panel.getVisible());
		assertEquals(main_2._configlist.Get(19), t._dialog1title.getText());
		assertTrue(shadowOf(t._dialog1text.getObject()).getLastLoadDataWithBaseURL().data.contains("الكيمياء"));
		assertNull(started());
		t._okbutton.getObject().performClick();
		assertFalse(t._dialog1panel.getVisible());
		t._stat.getObject().performClick();
		assertEquals(".stats", started());
		t._backbutton.getObject().performClick();
		assertTrue(t.isFinishing());
	}

	/** the prefix by section and title, and what each section counts: files, or the highest number */
	@Test
	public void prefixAndCountBySection() throws Exception {
		// Each case holds the section, title, page, page count, expected prefix, expected count
		// and the files to write. For example, sci page 2 of 3 gives "sphy23": sphy232 drops its
		// last digit to sphy23 and counts 2, while sphy2310 and sphy241 do not reduce to the
		// prefix.
		Object[][] cases = {
				// candidates: fixed prefixes, every .txt file with a digit before the dot counts
				{"cansc", "الكيمياء", 0, 0, "chem", 2, new String[] {"chem1.txt", "chem7.txt", "chemx.txt", "chem3.png"}},
				// "lar" and "sar" also need a digit right after the prefix
				{"canli", "اللغة العربية", 0, 0, "lar", 1, new String[] {"lar4.txt", "lara1.txt"}},
				// ninth grade: prefix and one digit only, the highest one
				{"tase3", "اللغة العربية", 1, 2, "tara12", 5, new String[] {"tara125.txt", "tara1210.txt", "tara12.txt"}},
				// the others: the name less its last digit is the prefix, the highest digit
				{"sci", "الفيزياء", 2, 3, "sphy23", 2, new String[] {"sphy232.txt", "sphy2310.txt", "sphy241.txt"}},
				{"lit", "التاريخ", 4, 9, "lhis4", 3, new String[] {"lhis43.txt", "lhis493.txt"}},
				// French page 7: numbers of several digits, video and result files left out
				{"lit", "الفرنسي", 7, 1, "lfre7", 12, new String[] {"lfre712.txt", "lfre7vid1.txt", "lfre7res2.txt", "lfre73.txt"}},
				{"lit", "الفرنسي", 6, 1, "lfre61", 0, new String[] {"lfre712.txt"}},
		};
		for (Object[] c : cases) {
			tests t = open((String) c[0], (String) c[1], (Integer) c[2], (Integer) c[3], (String[]) c[6]);
			assertEquals(c[4], tests._searchtext);
			assertEquals(c[5], tests._testcount);
			// The row count must match the counted number.
			assertEquals(c[5], Host.items(t._clv1).getChildCount());
			// The files directory is emptied so one case's files do not count in the next.
			for (java.io.File old : Host.app().getFilesDir().listFiles())
				old.delete();
		}
	}

	/** the file a row opens has the prefix and the row's number, as the count found it */
	@Test
	public void rowOpensItsOwnFile() throws Exception {
		// The history file on page 1 of 1 has the prefix lhis1 and row number 1.
		tests t = open("lit", "التاريخ", 1, 1, "lhis11.txt");
		Host.items(t._clv1).getChildAt(0).performClick();
		assertEquals("lhis11.txt", questions._testfile);
		assertEquals(".questions", started());
		// The ninth-grade algebra page 1 of 5 gives tgbr1, and row 1 opens tgbr11.txt.
		t = open("tase3", "الجبر", 1, 5, "tgbr11.txt");
		Host.items(t._clv1).getChildAt(0).performClick();
		assertEquals("tgbr11.txt", questions._testfile);
		assertEquals(".questions", started());
		// Christian is listed under the shared "lchr" prefix in the scientific section too
		t = open("sci", "التربية الدينية المسيحية", 1, 1, "lchr111.txt");
		Host.items(t._clv1).getChildAt(0).performClick();
		assertEquals("lchr111.txt", questions._testfile);
		assertEquals(".questions", started());
	}
}
