/*
 * Robolectric tests of UnArchiverRar on archives written by RarFixture. The BA loads Subs, so
 * events for the prefix "X" reach Subs and are recorded in the static events list as entry names
 * or "result/error" strings; await runs the looper until one has arrived. Each test gets a fresh
 * output folder and a four-entry a.rar. The tests cover info caching, counting, sorted listing,
 * synchronous and asynchronous extraction, cancelling, error codes, and RAR 5, link and overwrite
 * cases. The blocking tests hold the task on a named pipe standing where the first file is
 * written.
 */
package b4a.flm.unrar;

import static org.junit.Assert.*;

import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Random;

import joe.bac.Host;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnArchiverRarTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Static because the static Subs methods write to it; cleared in setUp so no test sees
	 * another's events.
	 */
	static final ArrayList<String> events = new ArrayList<String>();
	final UnArchiverRar rar = new UnArchiverRar();
	BA ba;
	File dir;
	String path;

	/** the subs of a module that uses the library with the event name "X"; an event that arrives off the main thread is marked */
	public static class Subs {
		/**
		 * Named after the "X" prefix the tests pass to UnRar and Test.
		 */
		public static void _x_unrarprogression(UnArchiverRar.ArchiverRarFileInfo info) {
			events.add(offMain() + info.getFileName());
		}

		/**
		 * Joined with '/', so success reads "0/0" and a cancel "2/99".
		 */
		public static void _x_unrarresult(byte result, int error) {
			events.add(offMain() + result + "/" + error);
		}

		static String offMain() {
			// Compares loopers, so await("0/0") fails if the result arrives off the main thread,
			// because the text then carries the prefix.
			return Looper.myLooper() == Looper.getMainLooper() ? "" : "off the main thread: ";
		}
	}

	@Before
	public void setUp() throws Exception {
		events.clear();
		ba = new BA(Host.app(), null, null, (String) null, "x");
		ba.loadHtSubs(Subs.class);
		dir = tmp.newFolder("out");
		// Written anew for every test; unencrypted.
		path = writeArchive("a.rar", false).getPath();
	}

	File writeArchive(String name, boolean encrypted) throws Exception {
		// A LinkedHashMap keeps insertion order, so the archive holds b.txt, A.txt, Docs,
		// Docs/c.txt, which is the event order exampleUnRar expects.
		LinkedHashMap<String, byte[]> m = new LinkedHashMap<String, byte[]>();
		m.put("b.txt", "bee".getBytes());
		m.put("A.txt", "ay".getBytes());
		m.put("Docs/", null);
		m.put("Docs/c.txt", "sea".getBytes());
		File f = new File(tmp.getRoot(), name);
		RarFixture.write(f, m, encrypted);
		return f;
	}

	String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(dir, name).toPath()));
	}

	/** runs the main looper until the event has arrived */
	void await(String event) throws Exception {
		// Up to 2000 rounds of sleeping 5 ms and calling Host.idle(0), so at least 10 s pass
		// before the assertion fails.
		for (int i = 0; i < 2000 && !events.contains(event); i++) {
			Thread.sleep(5);
			Host.idle(0);
		}
		assertTrue(events + " lacks " + event, events.contains(event));
	}

	void assertCodes(int result, int error) {
		// GetResultCodes gives {result, error} for the last call.
		assertArrayEquals(new int[] {result, error}, rar.GetResultCodes());
	}

	/** the info read once for a name, kept for the same name, read anew for another */
	@Test
	public void archiveInfoIsCachedForTheSameName() throws Exception {
		UnArchiverRar.ArchiverRarInfo info = rar.GetRarArchiveInfo(ba, path);
		assertEquals(path, info.getArchiveName());
		assertFalse(info.getIsVolume());
		// The same object comes back for the same name.
		assertSame(info, rar.GetRarArchiveInfo(ba, path));
		assertCodes(UnArchiverRar.RAR_RESULT_SUCCESS, UnArchiverRar.RAR_ERROR_NONE);
		String other = writeArchive("b.rar", false).getPath();
		// A different name is read anew rather than served from the cached info.
		assertEquals(other, rar.GetRarArchiveInfo(ba, other).getArchiveName());
	}

	@Test
	public void countsTheEntries() {
		// Four entries, the folder included.
		assertEquals(4, rar.CountRarEntries(ba, path));
		assertCodes(UnArchiverRar.RAR_RESULT_SUCCESS, UnArchiverRar.RAR_ERROR_NONE);
	}

	@Test
	public void listsTheEntriesByNameIgnoringCase() {
		List l = rar.ListRarEntries(ba, path);
		String[] names = new String[l.getSize()];
		for (int i = 0; i < names.length; i++)
			names[i] = ((UnArchiverRar.ArchiverRarFileInfo) l.Get(i)).getFileName();
		// Sorted ignoring case: "A.txt" before "b.txt", and "Docs" before "Docs/c.txt" as its
		// prefix.
		assertArrayEquals(new String[] {"A.txt", "b.txt", "Docs", "Docs/c.txt"}, names);
		UnArchiverRar.ArchiverRarFileInfo a = (UnArchiverRar.ArchiverRarFileInfo) l.Get(0);
		// 2 is the length of "ay".
		assertEquals(2, a.getUncompressedSize());
		assertFalse(a.getIsDirectory() || a.getIsEncrypted());
		assertTrue(((UnArchiverRar.ArchiverRarFileInfo) l.Get(2)).getIsDirectory());
		Calendar c = Calendar.getInstance();
		// The DOS time is read back in the default time zone, so it shows the fixture's wall-clock
		// time.
		c.setTimeInMillis(a.getLastModFileTime());
		assertEquals("2020-3-15 10:30:20", c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-"
				+ c.get(Calendar.DAY_OF_MONTH) + " " + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":"
				+ c.get(Calendar.SECOND));
		assertCodes(UnArchiverRar.RAR_RESULT_SUCCESS, UnArchiverRar.RAR_ERROR_NONE);
	}

	/** the library example: extract an archive, hear of each entry and of the end (synchronous mode) */
	@Test
	public void exampleUnRar() throws Exception {
		rar.UnRar(ba, path, dir.getPath(), "X");
		assertCodes(UnArchiverRar.RAR_RESULT_SUCCESS, UnArchiverRar.RAR_ERROR_NONE);
		assertEquals("bee", read("b.txt"));
		assertEquals("sea", read("Docs/c.txt"));
		// The files already exist when synchronous UnRar returns; the events come through the
		// looper, hence the wait.
		await("0/0");
		// Events follow archive order, not the sorted order ListRarEntries gives.
		assertEquals(Arrays.asList("b.txt", "A.txt", "Docs", "Docs/c.txt", "0/0"), events);
	}

	@Test
	public void unRarFilesExtractsTheListedFilesOnly() throws Exception {
		List files = new List();
		files.Initialize();
		files.Add("A.txt");
		files.Add("Docs/c.txt");
		rar.UnRarFiles(ba, path, files, dir.getPath(), "X");
		await("0/0");
		// Only the two listed names raise progression events.
		assertEquals(Arrays.asList("A.txt", "Docs/c.txt", "0/0"), events);
		assertEquals("ay", read("A.txt"));
		assertEquals("sea", read("Docs/c.txt"));
		assertFalse(new File(dir, "b.txt").exists());
	}

	@Test
	public void testReadsEveryEntryAndFindsDamage() throws Exception {
		rar.Test(ba, path, "X");
		await("0/0");
		// Four entries plus the result.
		assertEquals(5, events.size());
		byte[] b = Files.readAllBytes(new File(path).toPath());
		// The end block is 7 bytes and "sea" the 3 bytes before it, so length - 10 is the 's'. The
		// changed byte no longer matches FILE_CRC, giving result 1 with BAD_DATA.
		b[b.length - 10] ^= 1; // the last entry's data
		File damaged = tmp.newFile("d.rar");
		Files.write(damaged.toPath(), b);
		rar.Test(ba, damaged.getPath(), "X");
		await("1/" + UnArchiverRar.RAR_ERROR_BAD_DATA);
	}

	/** where the first file is written until whole: a named pipe, so extraction waits until it is read */
	File pipe() throws Exception {
		File pipe = new File(dir, "b.txt.part");
		// mkfifo needs a Unix host. Opening a FIFO for writing blocks until a reader opens it, so
		// the task stops on b.txt.
		assertEquals(0, new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor());
		return pipe;
	}

	File blockedUnRar() throws Exception {
		File pipe = pipe();
		// In asynchronous mode UnRar returns while the task keeps running.
		rar.setExecutionMode(UnArchiverRar.RAR_EXECMODE_ASYNCHRONOUS);
		rar.UnRar(ba, path, dir.getPath(), "X");
		// With the task held on the pipe after b.txt's progression, the codes still read WORKING.
		await("b.txt");
		assertCodes(UnArchiverRar.RAR_RESULT_WORKING, UnArchiverRar.RAR_ERROR_NONE);
		return pipe;
	}

	@Test
	public void asynchronousModeReturnsWhileTheTaskRuns() throws Exception {
		// Reading the pipe releases the task and yields b.txt's bytes.
		assertEquals("bee", new String(Files.readAllBytes(blockedUnRar().toPath())));
		await("0/0");
		assertCodes(UnArchiverRar.RAR_RESULT_SUCCESS, UnArchiverRar.RAR_ERROR_NONE);
		assertEquals("sea", read("Docs/c.txt"));
	}

	/** the task held on its first file for a moment: its progression arrives while UnRar waits */
	@Test
	public void synchronousModeRaisesTheProgressionWhileItWaits() throws Exception {
		final File pipe = pipe();
		// The reader opens the pipe only after 500 ms, so synchronous UnRar stays blocked that
		// long.
		new Thread() {
			public void run() {
				try {
					Thread.sleep(500);
					Files.readAllBytes(pipe.toPath());
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}.start();
		rar.UnRar(ba, path, dir.getPath(), "X");
		// The progression is in the list as soon as UnRar returns, with no await needed.
		assertTrue(events.contains("b.txt"));
		assertCodes(UnArchiverRar.RAR_RESULT_SUCCESS, UnArchiverRar.RAR_ERROR_NONE);
	}

	@Test
	public void cancelAllRarTasksStopsTheRunningTask() throws Exception {
		File pipe = blockedUnRar();
		// Cancels while the task is held on the pipe.
		rar.CancelAllRarTasks();
		// The reader gets none of b.txt's bytes once the task is cancelled.
		assertEquals(0, Files.readAllBytes(pipe.toPath()).length);
		// Result 2 with error 99, as RAR_RESULT_CANCELLED and RAR_ERROR_CANCELLED.
		await("2/99");
		assertCodes(UnArchiverRar.RAR_RESULT_CANCELLED, UnArchiverRar.RAR_ERROR_CANCELLED);
		// The entries after b.txt are never written.
		assertFalse(new File(dir, "A.txt").exists());
	}

	@Test
	public void errorsOfAMissingADamagedAndAnEncryptedArchive() throws Exception {
		// A missing file gives null info and OPEN_FAILED; UnRar reports the same code through the
		// result event.
		assertNull(rar.GetRarArchiveInfo(ba, path + ".missing"));
		assertCodes(UnArchiverRar.RAR_RESULT_ERROR, UnArchiverRar.RAR_ERROR_OPEN_FAILED);
		rar.UnRar(ba, path + ".missing", dir.getPath(), "X");
		await("1/" + UnArchiverRar.RAR_ERROR_OPEN_FAILED);
		byte[] b = Files.readAllBytes(new File(path).toPath());
		// The 7-byte marker plus the 13-byte main header put the first file header at 20; its
		// PACK_SIZE sits at 27 to 30, so this flips that field's high byte and the header CRC
		// fails.
		b[30] ^= 1; // a file header
		File damaged = tmp.newFile("d.rar");
		Files.write(damaged.toPath(), b);
		assertEquals(-1, rar.CountRarEntries(ba, damaged.getPath()));
		assertCodes(UnArchiverRar.RAR_RESULT_ERROR, UnArchiverRar.RAR_ERROR_BAD_ARCHIVE);
		// Bytes without a RAR signature give UNKNOWN_FORMAT and a null list.
		Files.write(damaged.toPath(), "not a rar".getBytes());
		assertNull(rar.ListRarEntries(ba, damaged.getPath()));
		assertCodes(UnArchiverRar.RAR_RESULT_ERROR, UnArchiverRar.RAR_ERROR_UNKNOWN_FORMAT);
		String encrypted = writeArchive("e.rar", true).getPath();
		// The first listed entry, A.txt, carries the password flag.
		assertTrue(((UnArchiverRar.ArchiverRarFileInfo) rar.ListRarEntries(ba, encrypted).Get(0)).getIsEncrypted());
		rar.UnRar(ba, encrypted, dir.getPath(), "X");
		// With no password set, extraction stops with MISSING_PASSWORD.
		assertCodes(UnArchiverRar.RAR_RESULT_ERROR, UnArchiverRar.RAR_ERROR_MISSING_PASSWORD);
		rar.DecryptRarWithString("secret");
		rar.UnRar(ba, encrypted, dir.getPath(), "X");
		// Once a password is set, the result turns to BAD_PASSWORD.
		assertCodes(UnArchiverRar.RAR_RESULT_ERROR, UnArchiverRar.RAR_ERROR_BAD_PASSWORD);
		// None of the failed runs left a file, .part files included.
		assertEquals(0, dir.list().length);
	}

	/** the extra area of a RAR 5 file header ends where its size says: the data after it is no record */
	@Test
	public void rar5EntryWithAnExtraRecordIsNotEncrypted() throws Exception {
		File f = new File(tmp.getRoot(), "5.rar");
		byte[] data = {2, 1, 1}; // read as a record, an encryption record
		RarFixture.writeRar5(f, "t.bin", data, false);
		assertFalse(((UnArchiverRar.ArchiverRarFileInfo) rar.ListRarEntries(ba, f.getPath()).Get(0)).getIsEncrypted());
		rar.UnRar(ba, f.getPath(), dir.getPath(), "X");
		assertCodes(UnArchiverRar.RAR_RESULT_SUCCESS, UnArchiverRar.RAR_ERROR_NONE);
		// The three data bytes are extracted unchanged.
		assertArrayEquals(data, Files.readAllBytes(new File(dir, "t.bin").toPath()));
	}

	@Test
	public void rar5EncryptedHeadersMakeAnEncryptedArchive() throws Exception {
		File f = new File(tmp.getRoot(), "5.rar");
		RarFixture.writeRar5(f, "t.bin", "tea".getBytes(), true);
		// The encryption header marks the whole archive, as reported by the archive info.
		assertTrue(rar.GetRarArchiveInfo(ba, f.getPath()).getIsEncrypted());
	}

	/** a link's CRC is its target's: it is made as a link, and the entries after it extract */
	@Test
	public void aLinkEntryExtractsWithTheEntriesAfterIt() throws Exception {
		LinkedHashMap<String, byte[]> m = new LinkedHashMap<String, byte[]>();
		m.put("t.txt", "tea".getBytes());
		// The link's bytes name its target, and its CRC is computed over those bytes.
		m.put("l@", "t.txt".getBytes());
		m.put("u.txt", "you".getBytes());
		File f = new File(tmp.getRoot(), "l.rar");
		RarFixture.write(f, m);
		rar.UnRar(ba, f.getPath(), dir.getPath(), "X");
		assertCodes(UnArchiverRar.RAR_RESULT_SUCCESS, UnArchiverRar.RAR_ERROR_NONE);
		assertEquals("you", read("u.txt"));
		// l is made as a symbolic link, and reading through it gives the target's "tea".
		assertTrue(Files.isSymbolicLink(new File(dir, "l").toPath()));
		assertEquals("tea", read("l"));
	}

	/** vidplayer's case: the archive and the video it holds have one name in one folder */
	@Test
	public void anEntryExtractsOntoTheArchivesOwnName() throws Exception {
		// 300 KiB of random bytes from seed 1, so every run uses the same data.
		byte[] video = new byte[300 * 1024];
		new Random(1).nextBytes(video);
		// The archive lies in the output folder under the very name of its one entry, so the
		// extraction writes onto the file it reads.
		File f = new File(dir, "v");
		RarFixture.write(f, Collections.singletonMap("v", video));
		rar.UnRar(ba, f.getPath(), dir.getPath(), "X");
		assertCodes(UnArchiverRar.RAR_RESULT_SUCCESS, UnArchiverRar.RAR_ERROR_NONE);
		assertArrayEquals(video, Files.readAllBytes(f.toPath()));
	}
}
