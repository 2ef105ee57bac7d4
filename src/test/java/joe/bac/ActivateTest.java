/*
 * Robolectric tests of activate, reached the way a user gets there: subject2 opened for a section,
 * its banner clicked, and the started intent built into activate. Helpers read settings by index
 * from the shared list, the latest alert's message, the last HTML loaded into a WebView, and view
 * visibility. The tests cover the device code, the picture slideshow, the region dialog, copying
 * the code, and wrong codes counted through marker files "1", "2" and "3" in internal storage up
 * to a lockout. The last tests cover the lockout's expiry and leaving the screen.
 */
package joe.bac;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.streams.File;

/** activate, opened as the user reaches it: main_2, a section, then subject2's banner */
@RunWith(RobolectricTestRunner.class)
public class ActivateTest {
	@Before
	public void reset() throws Exception {
		Host.reset();
		// the device's id and model
		Settings.Secure.putString(Host.app().getContentResolver(), Settings.Secure.ANDROID_ID, "abcdef12");
		ShadowBuild.setModel("Pixel 7");
	}

	static ActivityController<activate> screen() throws Exception {
		// Opens subject2 for the "litc" section; clicking _label1 sends the intent for activate.
		subject2 s = Subject2Test.open("litc");
		s._label1.getObject().performClick();
		// getNextStartedActivity returns the intent the click sent; setup runs create, start and
		// resume on the activity built from it.
		ActivityController<activate> c = Robolectric.buildActivity(activate.class, shadowOf(Host.app()).getNextStartedActivity()).setup();
		Host.idle(100);
		return c;
	}

	static activate open() throws Exception {
		return screen().get();
	}

	static String setting(int i) {
		// Index into main_2's shared settings list, which is the same list as _config, loaded from
		// settings.txt.
		return (String) main_2._messages.Get(i);
	}

	static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static String html(anywheresoftware.b4a.objects.WebViewWrapper w) {
		return shadowOf(w.getObject()).getLastLoadDataWithBaseURL().data;
	}

	static boolean shown(anywheresoftware.b4a.objects.ViewWrapper<?> v) {
		return v.getObject().getVisibility() == View.VISIBLE;
	}

	@Test
	public void deviceCodeFromTheSettingAndTheModel() throws Exception {
		activate a = open();
		// "9", the setting's characters even positions first, each its code modulo 10, then the
		// model's last four letters and digits ("XEL7") shifted by one
		assertEquals("979198020YFM8", a._label3.getText());
	}

	@Test
	public void paymentPicturesSlide() throws Exception {
		activate a = open();
		android.view.ViewGroup pager = a._tabstrip1.getObject();
		// Nine pages, each holding one picture view.
		assertEquals(9, pager.getChildCount());
		for (int i = 0; i < 9; i++)
			assertEquals(1, ((android.view.ViewGroup) pager.getChildAt(i)).getChildCount());
		// The slideshow starts on page 5 and every 4000 of idle steps back one page.
		assertEquals(5, a._tabstrip1.getCurrentPage());
		Host.idle(4000);
		assertEquals(4, a._tabstrip1.getCurrentPage());
		// four more slides reach the first page, which wraps around to the last
		Host.idle(16000);
		assertEquals(8, a._tabstrip1.getCurrentPage());
		// A touch on panel1 stops the slides: the page is still 8 after a further 8000.
		a._panel1.getObject().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Host.idle(8000);
		assertEquals(8, a._tabstrip1.getCurrentPage());
	}

	/** the first view of that class under root */
	static <T> T find(View root, Class<T> c) {
		// Depth first, root before children, so the first match in tree order wins.
		if (c.isInstance(root))
			return c.cast(root);
		if (root instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
				T t = find(((android.view.ViewGroup) root).getChildAt(i), c);
				if (t != null)
					return t;
			}
		return null;
	}

	@Test
	public void regionShowsItsPaymentPlaces() throws Exception {
		activate a = open();
		android.widget.Spinner combo = find(a.getWindow().getDecorView(), android.widget.Spinner.class);
		// 14 entries in the region list.
		assertEquals(14, combo.getCount());
		// Picking entry 2 opens the dialog; the spinner is then put back to 0, as checked below.
		combo.setSelection(2);
		Host.idle(50);
		assertTrue(shown(a._dialog3panel));
		assertTrue(shown(a._panel2));
		// The title is this fixed text, ending in a space.
		assertEquals("أماكن الدفع في ", a._dialog3title.getText());
		assertTrue(html(a._dialog3text), html(a._dialog3text).contains("<b>ريف دمشق</b>"));
		assertEquals(0, combo.getSelectedItemPosition());
		a._ok3button.getObject().performClick();
		assertFalse(shown(a._dialog3panel));
		assertFalse(shown(a._panel2));
		// Closing the dialog enables the scroll view again.
		assertTrue(a._scrollview1.getEnabled());
	}

	@Test
	public void copyTheCode() throws Exception {
		activate a = open();
		// Copies the same code that _label3 shows.
		a._button1.getObject().performClick();
		ClipboardManager cm = (ClipboardManager) Host.app().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("979198020YFM8", cm.getPrimaryClip().getItemAt(0).getText().toString());
		// the toast's text is activate's blanked copied message
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(activate._copiedmessage, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wrongCodesThenLockout() throws Exception {
		activate a = open();
		java.io.File dir = Host.app().getFilesDir();
		// With no code entered the message is setting 17 and no marker is written.
		a._button2.getObject().performClick();
		assertEquals(setting(17), message());
		a._dialog1.setText("1234");
		// Each wrong code shows setting 8 and adds the next marker file.
		a._button2.getObject().performClick();
		assertEquals(setting(8), message());
		assertTrue(new java.io.File(dir, "1").exists());
		a._button2.getObject().performClick();
		assertEquals(setting(8) + "\n" + setting(10), message());
		assertTrue(new java.io.File(dir, "2").exists());
		a._button2.getObject().performClick();
		assertEquals(setting(8) + "\n" + setting(11), message());
		// Marker "3" holds the time in whole minutes, rounded: for example, 1,000,000,000,000 ms
		// gives 16666667.
		long minute = Math.round(DateTime.getNow() / 60000.0);
		assertEquals(minute, Long.parseLong(File.ReadString(File.getDirInternal(), "3")));
		a._button2.getObject().performClick();
		// Once all three markers exist, any try shows setting 12 with the minutes left, 60 for a
		// lockout that has just started.
		assertEquals(setting(12) + "60", message());
	}

	/** markers of a lockout 20 minutes old: 40 minutes left; once an hour old: cleared on resume */
	@Test
	public void lockoutMinutesAndClearingAfterAnHour() throws Exception {
		// Computed the same way as the value activate writes to "3".
		long minute = Math.round(DateTime.getNow() / 60000.0);
		ActivityController<activate> c = screen();
		for (String m : new String[] {"1", "2"})
			File.WriteString(File.getDirInternal(), m, "");
		// A lockout 20 minutes old leaves 60 - 20 = 40 minutes.
		File.WriteString(File.getDirInternal(), "3", String.valueOf(minute - 20));
		c.get()._dialog1.setText("1234");
		c.get()._button2.getObject().performClick();
		assertEquals(setting(12) + "40", message());
		// Older than an hour, so the resume clears all three markers.
		File.WriteString(File.getDirInternal(), "3", String.valueOf(minute - 61));
		c.pause().resume();
		Host.idle(50);
		for (String m : new String[] {"1", "2", "3"})
			assertFalse(File.Exists(File.getDirInternal(), m));
	}

	@Test
	public void leavingTheScreen() throws Exception {
		ActivityController<activate> c = screen();
		activate a = c.get();
		// The page carries a $MYCODE$ link; the WebView client intercepts it, returns true and
		// starts an ACTION_VIEW intent instead.
		assertTrue(html(a._webview1).contains("href=\"$MYCODE$\""));
		WebView web = a._webview1.getObject();
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///$MYCODE$"));
		Intent view = shadowOf(Host.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// activate's address is blanked
		assertEquals(activate._address, view.getDataString() == null ? "" : view.getDataString());
		// after a wrong code the dialog title does not tell of an activation: OK closes, the screen
		// stays and its pause writes no activation record
		a._dialog1.setText("1234");
		a._button2.getObject().performClick();
		// The first Button under the dialog panel is its OK button.
		find(a._dialog1panel.getObject(), android.widget.Button.class).performClick();
		assertFalse(shown(a._dialog1panel));
		assertFalse(a.isFinishing());
		a._backbutton.getObject().performClick();
		// The back button finishes the activity.
		assertTrue(a.isFinishing());
		c.pause();
		// No activation took place, so the pause writes no act.dat.
		assertFalse(File.Exists(File.getDirInternal(), main_2._activationfile));
	}
}
