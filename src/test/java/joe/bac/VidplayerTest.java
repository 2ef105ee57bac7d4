/*
 * Drives the vidplayer screen and the download service end to end against a local HTTP server
 * whose responses can be held half sent. Each test writes an encrypted list of two videos for the
 * subject, then opens the screen with or without a notification tag and clicks its buttons. It
 * then polls with until for the service's job list, the progress ring, files in the app's files
 * dir, toasts, dialogs and the wake lock. The gate latch is shared by the server thread and the
 * test: a fresh count of one stalls every response after half its body until the test counts it
 * down. Service tests call StartDownload directly, with Target as the event receiver, and read the
 * events it records.
 */
package joe.bac;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import b4a.flm.unrar.RarFixture;
import b4a.flm.unrar.UnArchiverRar;

/** vidplayer: opening, download, extract and play, delete, cancel, pause */
@RunWith(RobolectricTestRunner.class)
public class VidplayerTest {
	/** the title that vidplayer maps to the subject code "tara" */
	static final String ARABIC = "\u0627\u0644\u0644\u063a\u0629 \u0627\u0644\u0639\u0631\u0628\u064a\u0629";
	/** a video's bytes, of a few hundred KiB */
	static final byte[] VIDEO = new byte[300 * 1024];
	static {
		// Seed 1 makes these bytes the same in every run.
		new java.util.Random(1).nextBytes(VIDEO);
	}
	HttpServer server;
	String base;
	/**
	 * Read once per request, so a test that swaps it before the request starts decides what that
	 * request sends; 2000 bytes by default, which gives the 1000/2000 halfway progress the tests
	 * wait for.
	 */
	volatile byte[] body = new byte[2000];
	/**
	 * A count of zero lets responses through at once; tests put in a latch of one to stall them at
	 * the halfway point, then count it down to finish.
	 */
	volatile CountDownLatch gate = new CountDownLatch(0);
	File dir;
	/**
	 * Counts every request the server gets, the 404s included.
	 */
	final AtomicInteger hits = new AtomicInteger();

	@Before
	public void setUp() throws Exception {
		Host.reset();
		dir = Host.app().getFilesDir();
		// Port 0 lets the system pick a free port, which is read back below to build base.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// sends half the body, waits for the gate, then the rest; /missing answers 404
		server.createContext("/", ex -> {
			byte[] b = body;
			hits.incrementAndGet();
			if (ex.getRequestURI().getPath().equals("/missing")) {
				// A length of -1 means no response body, so the client gets a bare 404.
				ex.sendResponseHeaders(404, -1);
				ex.close();
				return;
			}
			ex.sendResponseHeaders(200, b.length);
			try (OutputStream o = ex.getResponseBody()) {
				o.write(b, 0, b.length / 2);
				o.flush();
				// Returns at once when the gate is already open; after 20 seconds it sends the
				// rest anyway.
				gate.await(20, TimeUnit.SECONDS);
				o.write(b, b.length / 2, b.length - b.length / 2);
			} catch (Exception e) {
				// A client that hung up mid-body makes the write throw; closing the exchange lets
				// it go.
				ex.close();
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		// Every test starts with both videos listed at 2000 bytes, the size of the default body.
		videoList(2000);
	}

	@After
	public void tearDown() throws Exception {
		// Opens the gate so that a stalled response can finish and its job can end.
		gate.countDown();
		// a job still running ends here, not in the next test
		until(() -> downloadservice.mostCurrent == null || downloadservice._activejobs.getSize() == 0);
		server.stop(0);
	}

	/** the subject's encrypted video list: two videos of that size */
	void videoList(long size) throws Exception {
		List l = new List();
		l.Initialize();
		// Each video takes four entries: "v " and its URL, a blank suffix, its title and its size,
		// so two videos give eight.
		for (int i = 1; i <= 2; i++)
			for (Object o : new Object[] {"v " + base + "v" + i, "", "title" + i, size})
				l.Add(o);
		RandomAccessFile f = new RandomAccessFile();
		f.Initialize(dir.getPath(), "tara", false);
		// The list is written encrypted with vidplayer's own list key, at position 0 of the file
		// named after the subject code tara.
		f.WriteEncryptedObject(l.getObject(), vidplayer._encryptedlistkey, 0);
		f.Close();
	}

	/**
	 * Opens the screen as a notification tap would when tag is given (the tag is the video's file
	 * name, such as tara1), or as a plain start when it is null.
	 */
	static ActivityController<vidplayer> open(String tag) {
		Intent i = new Intent(Host.app(), vidplayer.class);
		if (tag != null)
			i.putExtra("Notification_Tag", tag);
		// setup() takes the activity through create, start and resume, so the screen's state is
		// already shown when this returns.
		ActivityController<vidplayer> c = Robolectric.buildActivity(vidplayer.class, i).setup();
		Host.idle(100);
		return c;
	}

	/**
	 * Polls up to 1000 times, each time calling Host.idle(20) and sleeping 5 ms so that other
	 * threads get to run, then fails the test if the condition still does not hold.
	 */
	static void until(BooleanSupplier c) throws InterruptedException {
		for (int i = 0; i < 1000 && !c.getAsBoolean(); i++) {
			Host.idle(20);
			Thread.sleep(5);
		}
		assertTrue(c.getAsBoolean());
	}

	static boolean shown(anywheresoftware.b4a.objects.ViewWrapper<?> v) {
		return v.getVisible();
	}

	/**
	 * Clicks the positive button of the last dialog shown, whatever the screen asked.
	 */
	static void answerYes() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle(50);
	}

	/**
	 * Looks at the last wake lock made through PowerManager; false when none was ever made.
	 */
	static boolean keepAliveHeld() {
		PowerManager.WakeLock l = ShadowPowerManager.getLatestWakeLock();
		return l != null && l.isHeld();
	}

	/** the progress that the ring shows */
	static float progress(circularprogressbar c) {
		// The ring's progress is private, so it is read by reflection; a renamed field turns into
		// a RuntimeException.
		try {
			java.lang.reflect.Field f = c.getClass().getDeclaredField("ring");
			f.setAccessible(true);
			Object ring = f.get(c);
			java.lang.reflect.Field p = ring.getClass().getDeclaredField("progress");
			p.setAccessible(true);
			return p.getFloat(ring);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	File video1() {
		// Video 1's file: subject code tara plus index 1, also the tag used to open it.
		return new File(dir, "tara1");
	}

	@Test
	public void opensTheChosenVideoWithItsState() throws Exception {
		// 3000000 / 1024 / 1024 = 2.86, shown with one decimal as 2.9.
		videoList(3000000);
		main_2._title = ARABIC;
		// Without a tag the screen takes the video from this index: 2 gives title2 and v2.
		videos._lastindex = 2;
		vidplayer v = open(null).get();
		assertEquals("title2", v._desc.getText());
		assertEquals("2.9", v._vidsize.getText());
		assertEquals(base + "v2", vidplayer._videourl);
		assertTrue(shown(v._button1) && !shown(v._button2) && !shown(v._button3) && !shown(v._lblenterfullscreen));
		assertTrue(keepAliveHeld());
		// Index 0 names no video, so the screen finishes itself at once.
		videos._lastindex = 0;
		assertTrue(open(null).get().isFinishing());
	}

	@Test
	public void downloadShowsItsProgressAndSavesTheVideo() throws Exception {
		// Stalls the response at 1000 of 2000 bytes, so the ring holds at 50.
		gate = new CountDownLatch(1);
		ActivityController<vidplayer> c = open("tara1");
		vidplayer v = c.get();
		v._button1.getObject().performClick();
		// The download button gives way to the cancel button at once.
		assertTrue(!shown(v._button1) && shown(v._button3));
		until(() -> downloadservice.mostCurrent != null && downloadservice._activejobs.getSize() == 1);
		until(() -> progress(v._circularprogressbar1) == 50f);
		// A new screen for the same tag must take its state from the running job, since the file
		// is not complete yet.
		c.pause();
		vidplayer w = open("tara1").get();
		assertTrue(shown(w._button3) && !shown(w._button1) && !shown(w._button2));
		gate.countDown();
		until(() -> downloadservice._activejobs.getSize() == 0);
		assertArrayEquals(body, Files.readAllBytes(video1().toPath()));
	}

	/** video 1's archive downloaded by the service while the user was away, as the server sends it */
	void downloaded(byte[] archive) throws Exception {
		body = archive;
		gate = new CountDownLatch(1);
		ActivityController<vidplayer> c = open("tara1");
		c.get()._button1.getObject().performClick();
		until(() -> downloadservice.mostCurrent != null && downloadservice._activejobs.getSize() == 1);
		// Pausing before the gate opens makes the job complete with no screen in front.
		c.pause();
		gate.countDown();
		// Waits for both the empty job list and the file, as either may come first.
		until(() -> downloadservice._activejobs.getSize() == 0 && video1().exists());
	}

	/** the downloaded archive (holding video 1 as tara1) extracted from a new screen, and the video playing */
	ActivityController<vidplayer> extracted() throws Exception {
		File rar = new File(dir, "fixture.rar");
		// The archive's one entry is named tara1, the name that the download is saved under.
		RarFixture.write(rar, Collections.singletonMap("tara1", VIDEO));
		downloaded(Files.readAllBytes(rar.toPath()));
		// Registers the dimensions that the shadow retriever gives for this path; they are checked
		// as 640 by 360 once playback starts.
		ShadowMediaMetadataRetriever.addMetadata(video1().getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
		ShadowMediaMetadataRetriever.addMetadata(video1().getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
		ActivityController<vidplayer> c = open("tara1");
		vidplayer v = c.get();
		// the suffix is blank: the archive has the video's own name, so the screen already offers full screen
		assertTrue(shown(v._button1) && shown(v._button2) && shown(v._lblenterfullscreen));
		// Play on a downloaded archive first extracts it, and the button stays hidden while that
		// runs.
		v._button1.getObject().performClick();
		assertFalse(shown(v._button1));
		// Waits for the screen to ask for full screen, which comes after extraction.
		until(() -> vidplayer._fullscreenrequested);
		return c;
	}

	@Test
	public void extractsTheDownloadedArchiveAndPlaysIt() throws Exception {
		vidplayer v = extracted().get();
		// Full screen is asked for by starting the fullscreen activity.
		assertEquals(fullscreen.class.getName(), shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
		// Extraction replaced the archive at tara1 with the video it held.
		assertArrayEquals(VIDEO, Files.readAllBytes(video1().toPath()));
		assertTrue(vidplayer._exoplayer.getIsPlaying() && !shown(v._progressbar1));
		Host.idle(50);
		assertEquals(640, vidplayer._videowidth);
		assertEquals(360, vidplayer._videoheight);
	}

	@Test
	public void downloadIsRefusedWithoutSpaceOrWhileAnotherRuns() throws Exception {
		// 10^15 bytes is more than any storage here, so the click only shows the no-space toast
		// and leaves the buttons alone.
		videoList(1000000000000000L);
		vidplayer v = open("tara1").get();
		v._button1.getObject().performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("مساحة تخزين كافية لتحميل"));
		assertTrue(shown(v._button1) && !shown(v._button3));
		videoList(2000);
		gate = new CountDownLatch(1);
		ActivityController<vidplayer> c = open("tara1");
		c.get()._button1.getObject().performClick();
		until(() -> downloadservice.mostCurrent != null && downloadservice._activejobs.getSize() == 1);
		c.pause();
		// While video 1's job is still stalled, a download of video 2 is refused by a dialog and
		// changes nothing.
		vidplayer w = open("tara2").get();
		w._button1.getObject().performClick();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("عملية تحميل أخرى"));
		assertTrue(shown(w._button1) && !shown(w._button3));
	}

	@Test
	public void failedExtractionShowsTheMessageAndRemovesTheFiles() throws Exception {
		// an encrypted archive: the password that the code passes is blank
		RarFixture.write(video1(), Collections.singletonMap("tara1", VIDEO), true);
		vidplayer v = open("tara1").get();
		v._button1.getObject().performClick();
		// The failed extraction deletes the file; waiting for that also waits for the dialog that
		// is checked below.
		until(() -> !video1().exists());
		assertEquals(UnArchiverRar.RAR_ERROR_MISSING_PASSWORD, v._unarchiver.GetResultCodes()[1]);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().contains("مشكلة في عرض"));
		assertTrue(shown(v._button1) && !shown(v._progressbar1));
	}

	@Test
	public void deleteAsksThenRemovesTheVideo() throws Exception {
		ActivityController<vidplayer> c = extracted();
		// A pause while full screen is asked for keeps the file, and the resume brings the screen
		// back with the video in place.
		c.pause();
		c.resume();
		Host.idle(50);
		vidplayer v = c.get();
		v._button2.getObject().performClick();
		// Nothing is deleted until the dialog is answered.
		assertTrue(video1().exists());
		answerYes();
		assertFalse(video1().exists());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("تم حذف الفيديو"));
		assertTrue(shown(v._button1) && !shown(v._button2) && !shown(v._button3) && !shown(v._lblenterfullscreen));
		assertFalse(vidplayer._exoplayer.getIsPlaying());
	}

	@Test
	public void cancelAsksThenStopsTheDownload() throws Exception {
		gate = new CountDownLatch(1);
		vidplayer v = open("tara1").get();
		v._button1.getObject().performClick();
		until(() -> progress(v._circularprogressbar1) == 50f);
		v._button3.getObject().performClick();
		answerYes();
		// The gate opens only after the cancel, so the job is stopped mid-body rather than
		// finishing.
		gate.countDown();
		until(() -> downloadservice._activejobs.getSize() == 0);
		assertFalse(video1().exists());
		// A cancelled download ends with no toast, unlike the failures in the service tests.
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void pauseKeepsTheVideoOnlyForFullScreen() throws Exception {
		ActivityController<vidplayer> c = extracted();
		// The first pause comes right after the request for full screen: the file stays and the
		// wake lock is released.
		c.pause();
		assertTrue(video1().exists() && !keepAliveHeld());
		c.resume();
		Host.idle(50);
		assertTrue(keepAliveHeld());
		// A pause with no full-screen request pending deletes the extracted video, stops the
		// player and leaves the wake lock released.
		c.pause();
		assertFalse(video1().exists() || keepAliveHeld() || vidplayer._exoplayer.getIsPlaying());
	}

	/** a module that records the download events it gets */
	public static class Target {
		/**
		 * Set by startDownload; the service tests set it back to null to start with a new BA and
		 * no events.
		 */
		public static BA processBA;
		/**
		 * Copy-on-write lets the test stream the list while events are still being added.
		 */
		static final java.util.List<String> events = new java.util.concurrent.CopyOnWriteArrayList<>();

		/**
		 * Each event starts with uptimeMillis, so the gap between two progress events can be
		 * measured.
		 */
		public static void _dd_progress(long count, long total) {
			events.add(SystemClock.uptimeMillis() + " " + count + "/" + total);
		}

		public static void _dd_complete(httpjob j) {
			events.add("complete " + j.Success);
		}
	}

	static long count(String suffix) {
		// For example, " 1000/2000" counts the halfway progress events and "complete false" the
		// failed jobs.
		return Target.events.stream().filter(e -> e.endsWith(suffix)).count();
	}

	/** StartDownload called as its callers call it, with Target to get the events */
	static void startDownload(String url) {
		// The first call of a test makes a process BA whose subs are Target's _dd_ methods, found
		// as dd_progress and dd_complete, and clears the old events.
		if (Target.processBA == null) {
			Target.processBA = new BA(Host.app(), null, null, "", "test");
			Target.processBA.loadHtSubs(Target.class);
			Target.events.clear();
		}
		downloadservice._downloaddata dd = new downloadservice._downloaddata();
		dd.Initialize();
		dd.url = url;
		// Matches the dd_ prefix of Target's subs.
		dd.EventName = "dd";
		dd.Target = Target.class;
		// Queued through CallSubDelayed2, so the call happens after this returns; until then lets
		// it run.
		Common.CallSubDelayed2(Target.processBA, downloadservice.class, "StartDownload", dd);
	}

	@Test
	public void serviceReportsEachSecondSavesAndHoldsTheForegroundWhileRunning() throws Exception {
		Target.processBA = null;
		main_2.initializeProcessGlobals();
		// 47 characters, "videos/" and 40 n's, longer than the 33 that the saved name keeps.
		String name = "videos/" + "n".repeat(40);
		new File(dir, "videos").mkdir();
		downloadservice._currentfilename = name;
		gate = new CountDownLatch(1);
		startDownload(base + "v1");
		// A second start for the same URL adds no request and no job, as the two asserts on 1
		// below show.
		startDownload(base + "v1");
		until(() -> count(" 1000/2000") == 2);
		String[] ticks = Target.events.stream().filter(e -> e.endsWith(" 1000/2000")).toArray(String[]::new);
		// While the body is stalled, progress repeats once a second: the two halfway events are
		// exactly 1000 ms of uptime apart.
		assertEquals(1000, Long.parseLong(ticks[1].split(" ")[0]) - Long.parseLong(ticks[0].split(" ")[0]));
		assertEquals(1, hits.get());
		assertEquals(1, downloadservice._activejobs.getSize());
		// The running job keeps the service in the foreground with notification id 1.
		assertEquals(1, shadowOf(downloadservice.mostCurrent).getLastForegroundNotificationId());
		PowerManager.WakeLock partial = ShadowPowerManager.getLatestWakeLock();
		assertTrue(partial.isHeld());
		gate.countDown();
		until(() -> count("complete true") == 1);
		// The 2000/2000 progress comes just before complete.
		assertTrue(Target.events.get(Target.events.size() - 2).endsWith(" 2000/2000"));
		// Only the first 33 characters of the name are kept, "videos/" and 26 n's, plus .bin.
		assertArrayEquals(body, Files.readAllBytes(new File(dir, name.substring(0, 33) + ".bin").toPath()));
		assertTrue(shadowOf(downloadservice.mostCurrent).isForegroundStopped() && !partial.isHeld());
		NotificationManager nm = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification left after the job opens the screen with the whole, uncut name as its
		// tag.
		Intent tap = shadowOf(nm.getActiveNotifications()[0].getNotification().contentIntent).getSavedIntent();
		assertEquals(name, tap.getStringExtra("Notification_Tag"));
		assertEquals("", downloadservice._currentfilename);
	}

	@Test
	public void serviceFailureAndCancelStillComplete() throws Exception {
		Target.processBA = null;
		// The server answers /missing with 404, so the job completes as failed and shows the
		// connection toast.
		startDownload(base + "missing");
		until(() -> count("complete false") == 1);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("الاتصال بالانترنت"));
		gate = new CountDownLatch(1);
		startDownload(base + "v2");
		until(() -> count(" 1000/2000") == 1);
		// Cancels by URL while the body is stalled at the halfway point.
		Common.CallSubDelayed2(Target.processBA, downloadservice.class, "CancelDownload", base + "v2");
		Host.idle(50);
		gate.countDown();
		until(() -> count("complete false") == 2);
		// The one toast is the earlier one: the cancelled job completes as failed without adding
		// another.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(0, downloadservice._activejobs.getSize());
	}

	/** a short name with a slash is saved whole; a write that finds the storage full ends the job as failed */
	@Test
	public void serviceSavesAShortSlashNameAndFailsOnAFullStorage() throws Exception {
		Target.processBA = null;
		main_2.initializeProcessGlobals();
		new File(dir, "videos").mkdir();
		// 9 characters, fewer than the 33 that longer names are cut to, so the name is kept whole
		// with its folder.
		downloadservice._currentfilename = "videos/v1";
		startDownload(base + "v1");
		until(() -> count("complete true") == 1);
		assertArrayEquals(body, Files.readAllBytes(new File(dir, "videos/v1.bin").toPath()));
		// the file is the device that answers every write with "no space left on device"
		Files.createSymbolicLink(new File(dir, "full").toPath(), new File("/dev/full").toPath());
		// The service is given the link's name, so its write fails for lack of space; the test
		// needs a host that has /dev/full, as Linux has.
		downloadservice._currentfilename = "full";
		startDownload(base + "v2");
		until(() -> count("complete false") == 1);
		assertEquals("لا توجد مساحة تخزين كافية", ShadowToast.getTextOfLatestToast());
	}
}
