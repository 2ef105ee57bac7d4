/*
 * These tests drive the firebasemessaging receiver with push intents and check what it leaves
 * behind: files in the app's files directory, its static fields, and the notification with id 1.
 * send builds the intent, calls onReceive directly and then idles the looper, so work the receiver
 * posts or services it starts have finished before any assertion. read returns null for a file
 * that is absent, so a test can tell "never written" apart from "written empty". Host.reset runs
 * before each test, so every test starts with the modules' statics as in a new process.
 */
package joe.bac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class FirebasemessagingTest {
	@Before
	public void reset() throws Exception {
		Host.reset();
	}

	/** a push message as Android hands it to the receiver; a null body sends one without data */
	static void send(String title, String body) {
		Intent i = new Intent("com.google.android.c2dm.intent.RECEIVE");
		// With a null body the intent carries no extras at all, and the title is dropped along
		// with it.
		if (body != null)
			i.putExtra("title", title).putExtra("body", body);
		new firebasemessaging().onReceive(Host.app(), i);
		// Ten milliseconds gives two looper steps in Host.idle, and any service the receiver
		// started is created in the same pass.
		Host.idle(10);
	}

	static File file(String name) {
		return new File(Host.app().getFilesDir(), name);
	}

	static String read(String name) throws Exception {
		// Returning null instead of throwing lets tests assert that a file was never written.
		return file(name).exists() ? new String(Files.readAllBytes(file(name).toPath()), "UTF-8") : null;
	}

	static Notification shown() {
		NotificationManager m = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
		// Null when nothing was posted under id 1, which is how the tests check that no
		// notification was shown.
		return shadowOf(m).getNotification(1);
	}

	static String today() {
		// Locale.US keeps the digits ASCII; this is the date part that the receiver appends after
		// ';' in each notification.txt line.
		return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
	}

	@Test
	public void receiveCopiesTheFontsAndReadsTheHiddenList() throws Exception {
		send(null, null);
		assertEquals(759720, file("asmaa.ttf").length());
		assertTrue(file("asmaabold.ttf").exists());
		assertEquals("cflag.txt", firebasemessaging._notificationfile);
		assertTrue(firebasemessaging._filemissing);
		assertNull(shown());
		// One byte in state.dat is enough for the next receive to find the file and clear
		// _filemissing.
		Files.write(file("state.dat").toPath(), new byte[] {1});
		send(null, null);
		assertFalse(firebasemessaging._filemissing);
	}

	@Test
	public void newerMessageIsRecordedAndNotified() throws Exception {
		// The assertions show the last three characters of the body being split off: "113" leaves
		// the text "Results are out" and the value "11" in upt.txt.
		send("Exams", "Results are out113");
		assertEquals("11", read("upt.txt"));
		// Each record has the form title#text;date followed by a newline.
		assertEquals("Exams#Results are out;" + today() + "\n", read("notification.txt"));
		Notification n = shown();
		assertEquals("Exams", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Results are out", n.extras.getString(Notification.EXTRA_TEXT));
		// The notification's content intent opens main_2.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(main_2.class.getName(), open.getComponent().getClassName());
	}

	@Test
	public void versionAndFlagRules() throws Exception {
		// Traced from the assertions: "old091" writes only "false" to cflag.txt; "a101" stores 10
		// but records nothing; "b103" and "c102" share version 10 and are both recorded; once
		// state.dat exists, "d102" is not recorded; "e123" raises the stored value to 12 and is
		// recorded and shown.
		send("t", "old091");
		assertNull(read("upt.txt"));
		assertEquals("false", read("cflag.txt"));
		assertNull(read("notification.txt"));
		assertNull(shown());
		send("t", "a101");
		assertEquals("10", read("upt.txt"));
		assertNull(read("notification.txt"));
		send("t", "b103");
		send("t", "c102");
		Files.write(file("state.dat").toPath(), new byte[] {1});
		send("t", "d102");
		send("t", "e123");
		assertEquals("12", read("upt.txt"));
		assertEquals(Arrays.asList("t#b", "t#c", "t#e"), entries());
		assertEquals("e", shown().extras.getString(Notification.EXTRA_TEXT));
	}

	/**
	 * Cuts each notification.txt line before its first ';' so the comparison ignores the date. It
	 * expects the file to exist and every line to hold a ';'.
	 */
	static List<String> entries() throws Exception {
		List<String> l = new java.util.ArrayList<String>();
		for (String line : read("notification.txt").split("\n"))
			l.add(line.substring(0, line.indexOf(';')));
		return l;
	}

	@Test
	public void topicsAreSubscribedAndUnsubscribed() throws Exception {
		// main_2 has to run first so that main_2.processBA exists for the delayed calls below.
		Host.start(main_2.class, new Intent(Host.app(), main_2.class));
		// CallSubDelayed2 only queues the call; the idle afterwards is what runs it.
		Common.CallSubDelayed2(main_2.processBA, firebasemessaging.getObject(), "SubscribeToTopics", "litc");
		Host.idle(50);
		assertTrue(FirebaseNotificationsService.Topics.contains("litc"));
		Common.CallSubDelayed2(main_2.processBA, firebasemessaging.getObject(), "UnsubscribeFromTopics", "litc");
		Host.idle(50);
		// After the unsubscribe the topic list is empty, not just without "litc".
		assertEquals(Collections.emptyList(), FirebaseNotificationsService.Topics);
	}
}
