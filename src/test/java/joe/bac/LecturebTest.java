/*
 * These tests open lectureb with the state that main_2 leaves behind and check its labels,
 * download, slides, clipboard copy, submit logic and exits. setUp fixes ANDROID_ID and the device
 * model so that the device code shown is deterministic. It also starts a local HTTP server that
 * answers every path with POS and records the URI asked for, and points questiones._storageurl at
 * it. tearDown waits until downloadservice has no active jobs before stopping the server, so no
 * download outlives its test.
 */
package joe.bac;

import static joe.bac.ActivateTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;

import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

/** lectureb, opened with the state that main_2 leaves: the section picked, its title and price */
@RunWith(RobolectricTestRunner.class)
public class LecturebTest {
	/**
	 * Two entries separated by a newline, each a bold name, a line break and a line of text.
	 */
	static final byte[] POS = "<b>A</b><br>one\n<b>B</b><br>two\n".getBytes();
	HttpServer server;
	/**
	 * The handler runs on the server's thread, so volatile makes the recorded URI visible to the
	 * test thread.
	 */
	volatile String asked;

	@Before
	public void setUp() throws Exception {
		Host.reset();
		Settings.Secure.putString(Host.app().getContentResolver(), Settings.Secure.ANDROID_ID, "abcdef12");
		ShadowBuild.setModel("Pixel 7");
		// Port 0 lets the system pick a free port, which is then read back for the storage
		// address.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			asked = ex.getRequestURI().toString();
			// The declared length must equal the bytes written below, or the response is cut short
			// or left hanging.
			ex.sendResponseHeaders(200, POS.length);
			try (OutputStream o = ex.getResponseBody()) {
				o.write(POS);
			}
		});
		server.start();
		// the storage address that lectureb downloads pos.txt from, empty in this source
		questiones._storageurl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void tearDown() throws Exception {
		// A null mostCurrent means the service was never created, so there is nothing to wait for.
		until(() -> downloadservice.mostCurrent == null || downloadservice._activejobs.getSize() == 0);
		server.stop(0);
		// The field is static, so it is reset here so that later tests do not reach a stopped
		// server.
		questiones._storageurl = "";
	}

	/**
	 * Polls up to 500 times; each pass advances the looper 20 ms and sleeps 5 ms of real time so
	 * the server thread can answer. The final assert fails the test if the condition never held.
	 */
	static void until(java.util.function.BooleanSupplier c) throws InterruptedException {
		for (int i = 0; i < 500 && !c.getAsBoolean(); i++) {
			Host.idle(20);
			Thread.sleep(5);
		}
		assertTrue(c.getAsBoolean());
	}

	static ActivityController<lectureb> open() throws Exception {
		main_2 m = Host.start(main_2.class, new Intent(Host.app(), main_2.class));
		// Clicking the tase3 button sets the section on main_2; the title is then overwritten
		// before lectureb opens.
		MainTest.button(m.getWindow().getDecorView(), "tase3").performClick();
		main_2._title = "التاسع";
		ActivityController<lectureb> c = Robolectric.buildActivity(lectureb.class, new Intent(Host.app(), lectureb.class)).setup();
		Host.idle(100);
		return c;
	}

	@Test
	public void screenAndDeviceCode() throws Exception {
		lectureb l = open().get();
		assertTrue(l._label5.getText().contains("(التاسع)"));
		assertTrue(l._label6.getText().contains("5000"));
		// the section, "6", each character of the setting but the last by its code modulo 10 (letters
		// one up), then the model's last four letters and digits ("XEL7") shifted by one
		assertEquals("tase368901239YFM8", l._label3.getText());
	}

	@Test
	public void paymentPlacesFetchedFromTheStorageAddress() throws Exception {
		lectureb l = open().get();
		until(() -> File.Exists(File.getDirInternal(), "pos.txt") && downloadservice._activejobs.getSize() == 0);
		// asked holds only the most recent request, so this checks the last download lectureb
		// made.
		assertEquals("/1eO6Hedgo9lhSxxB6O9E3BYorhPQgCNr9?alt=media&", asked);
		assertEquals(new String(POS), File.ReadString(File.getDirInternal(), "pos.txt"));
		// activate's region list is blanked: no region to pick
		assertEquals(0, find(l.getWindow().getDecorView(), android.widget.Spinner.class).getCount());
	}

	@Test
	public void paymentPicturesSlide() throws Exception {
		lectureb l = open().get();
		// Eight pages, with the slide show starting on page 5.
		assertEquals(8, l._tabstrip1.getObject().getChildCount());
		assertEquals(5, l._tabstrip1.getCurrentPage());
		// One 4000 ms interval moves back one page, from 5 to 4.
		Host.idle(4000);
		assertEquals(4, l._tabstrip1.getCurrentPage());
		// four more slides reach the first page, which wraps around to the seventh
		Host.idle(16000);
		assertEquals(6, l._tabstrip1.getCurrentPage());
		// A touch on panel1 stops the slides: two more intervals later the page is still 6.
		l._panel1.getObject().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Host.idle(8000);
		assertEquals(6, l._tabstrip1.getCurrentPage());
	}

	@Test
	public void copyTheCodeByClickAndLongClicks() throws Exception {
		lectureb l = open().get();
		ClipboardManager cm = (ClipboardManager) Host.app().getSystemService(Context.CLIPBOARD_SERVICE);
		// button1 is tried once by click and once by long click, label3 by long click; each must
		// copy the same code.
		View[] views = {l._button1.getObject(), l._button1.getObject(), l._label3.getObject()};
		for (int i = 0; i < 3; i++) {
			// Clearing first means a clip left from the previous round cannot satisfy the
			// assertion.
			cm.clearPrimaryClip();
			if (i == 0)
				views[i].performClick();
			else
				views[i].performLongClick();
			assertEquals("tase368901239YFM8", cm.getPrimaryClip().getItemAt(0).getText().toString());
			// The toast count grows by one each round, so every copy shows its own toast.
			assertEquals(i + 1, ShadowToast.shownToastCount());
			assertEquals(activate._copiedmessage, ShadowToast.getTextOfLatestToast());
		}
	}

	/** empty field; a code: the digest's charset (vidplayer's text3) is blanked, so the submit fails there */
	@Test
	public void submitEmptyThenACode() throws Exception {
		lectureb l = open().get();
		// With the field empty, the message is setting(17).
		l._button2.getObject().performClick();
		assertEquals(setting(17), message());
		l._dialog1.setText("1234");
		try {
			l._button2.getObject().performClick();
			fail();
		} catch (RuntimeException e) {
			assertTrue(String.valueOf(e), hasCause(e, java.io.UnsupportedEncodingException.class));
		}
		// expectedCode stays empty and marker "1" is not written, so the failed submit counted no
		// trial.
		assertEquals("", lectureb.expectedCode);
		assertFalse(File.Exists(File.getDirInternal(), "1"));
	}

	/** markers of a lockout 20 minutes old: 40 minutes left; once an hour old: cleared on resume */
	@Test
	public void lockoutMinutesAndClearingAfterAnHour() throws Exception {
		// The current time in whole minutes, rounded; marker "3" holds a value in these units.
		long minute = Math.round(DateTime.getNow() / 60000.0);
		ActivityController<lectureb> c = open();
		for (String m : new String[] {"1", "2"})
			File.WriteString(File.getDirInternal(), m, "");
		// Marker 20 minutes old: the wait shown is 60 − 20 = 40 minutes.
		File.WriteString(File.getDirInternal(), "3", String.valueOf(minute - 20));
		c.get()._button2.getObject().performClick();
		assertEquals(setting(12) + "40 دقيقة", message());
		// At 61 minutes old the hour has passed, and the pause and resume remove all three
		// markers.
		File.WriteString(File.getDirInternal(), "3", String.valueOf(minute - 61));
		c.pause().resume();
		Host.idle(50);
		for (String m : new String[] {"1", "2", "3"})
			assertFalse(File.Exists(File.getDirInternal(), m));
	}

	/**
	 * What the submit does after the digest: the saved activation list (here one of another section)
	 * is restored, a code that is not the expected one gives the trial messages and markers, and the
	 * pause writes no list. The expected code comes from the digest behind the blanked charset: here a
	 * stand-in that no code matches.
	 */
	@Test
	public void savedListRestoredThenTrialMessages() throws Exception {
		ActivityController<lectureb> c = open();
		lectureb l = c.get();
		// The list is written under the same key that lectureb reads with: settings value 4 plus
		// setting 5.
		RandomAccessFile f = new RandomAccessFile();
		f.Initialize(File.getDirInternal(), main_2._inputoffset, false);
		String key = Phone.GetSettings(setting(4)) + setting(5);
		f.WriteEncryptedObject(Arrays.asList("scic"), key, 0);
		f.Close();
		// Set so that the entered "1234" cannot match.
		lectureb.expectedCode = "-";
		l._dialog1.setText("1234");
		String[] said = {setting(8), setting(8) + "\n" + setting(10), setting(8) + "\n" + setting(11)};
		// Each call repeats the failed submit: round i shows said[i] and creates marker i + 1,
		// while the restored list stays "scic".
		for (int i = 0; i < 3; i++) {
			lectureb._restorestate();
			assertEquals(Arrays.asList("scic"), l.statusText.getObject());
			assertEquals(said[i], message());
			assertTrue(File.Exists(File.getDirInternal(), String.valueOf(i + 1)));
		}
		// After the third failure the dialog panel is hidden.
		assertFalse(l._dialog1panel.getVisible());
		// The pause leaves the saved list as written and creates no _activationfile.
		c.pause();
		f.Initialize(File.getDirInternal(), main_2._inputoffset, false);
		assertEquals(Arrays.asList("scic"), f.ReadEncryptedObject(key, 0));
		assertFalse(File.Exists(File.getDirInternal(), main_2._activationfile));
	}

	@Test
	public void leavingTheScreen() throws Exception {
		lectureb l = open().get();
		assertTrue(html(l._webview1).contains("href=\"$MYCODE$\""));
		WebView web = l._webview1.getObject();
		// Returning true means the WebView does not load the link itself; lectureb starts an
		// ACTION_VIEW intent instead.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///$MYCODE$"));
		Intent view = shadowOf(Host.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// activate's address is blanked
		assertEquals(activate._address, view.getDataString() == null ? "" : view.getDataString());
		// The first Button found in the dialog panel hides panel2 but does not finish the screen;
		// only the back button does.
		find(l._dialog1panel.getObject(), android.widget.Button.class).performClick();
		assertFalse(l._panel2.getVisible());
		assertFalse(l.isFinishing());
		l._backbutton.getObject().performClick();
		assertTrue(l.isFinishing());
	}

	/**
	 * Walks the cause chain. Throwable.getCause returns null when an exception is its own cause,
	 * so the loop always ends.
	 */
	static boolean hasCause(Throwable t, Class<?> c) {
		for (; t != null; t = t.getCause())
			if (c.isInstance(t))
				return true;
		return false;
	}
}
