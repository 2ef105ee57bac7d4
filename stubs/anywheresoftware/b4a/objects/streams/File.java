// Stand-in for the B4A runtime's File keyword (assets, internal folder, text and list files, streams),
// written from its callers in this project.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	private static InputStream open(String dir, String name) throws IOException {
		return ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(name) : new FileInputStream(new java.io.File(dir, name));
	}

	public static boolean Exists(String dir, String name) {
		if (!ASSETS.equals(dir))
			return new java.io.File(dir, name).exists();
		try {
			open(dir, name).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean Delete(String dir, String name) {
		return new java.io.File(dir, name).delete();
	}

	public static long Size(String dir, String name) {
		return new java.io.File(dir, name).length();
	}

	public static void Copy(String dir1, String name1, String dir2, String name2) throws IOException {
		OutputStream out = new FileOutputStream(new java.io.File(dir2, name2));
		try {
			Copy2(open(dir1, name1), out);
		} finally {
			out.close();
		}
	}

	/** copies all of in to out and closes in; out stays open */
	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) > 0;)
				out.write(b, 0, n);
		} finally {
			in.close();
		}
	}

	public static String ReadString(String dir, String name) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		Copy2(open(dir, name), b);
		return new String(b.toByteArray(), StandardCharsets.UTF_8);
	}

	public static void WriteString(String dir, String name, String text) throws IOException {
		OutputStream out = new FileOutputStream(new java.io.File(dir, name));
		try {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		} finally {
			out.close();
		}
	}

	/** the file's lines */
	public static List ReadList(String dir, String name) throws IOException {
		ArrayList<Object> l = new ArrayList<Object>();
		BufferedReader r = new BufferedReader(new InputStreamReader(open(dir, name), StandardCharsets.UTF_8));
		try {
			for (String s; (s = r.readLine()) != null;)
				l.add(s);
		} finally {
			r.close();
		}
		return AbsObjectWrapper.ConvertToWrapper(new List(), l);
	}

	/** one item a line */
	public static void WriteList(String dir, String name, List list) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getSize(); i++)
			sb.append(list.Get(i)).append('\n');
		WriteString(dir, name, sb.toString());
	}

	/** the names of the files in the folder */
	public static List ListFiles(String dir) {
		String[] names = new java.io.File(dir).list();
		// A missing or unreadable folder gives an empty list here, whereas B4A returns an
		// uninitialized list then.
		return AbsObjectWrapper.ConvertToWrapper(new List(), new ArrayList<Object>(Arrays.asList(names == null ? new String[0] : names)));
	}

	public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
		return AbsObjectWrapper.ConvertToWrapper(new OutputStreamWrapper(), new FileOutputStream(new java.io.File(dir, name), append));
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}
}
