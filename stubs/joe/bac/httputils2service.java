// Stand-in for the HttpUtils2Service module (a B4X library compiled into the app): runs an httpjob's GET with HttpURLConnection on a background thread, writes the body to a file in the cache folder, then calls the target's JobDone sub on the main thread.
package joe.bac;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.randomaccessfile.CountingStreams;

public class httputils2service {
	private static int taskId;

	public static String _submitjob(final httpjob job) {
		final int id = ++taskId;
		BA.submitRunnable(new Runnable() {
			public void run() {
				runJob(job, id);
			}
		}, httputils2service.class, id);
		return "";
	}

	/** a public field of o, or null */
	private static Object field(Object o, String name) {
		try {
			return o.getClass().getField(name).get(o);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * When the job's Tag has a CountingStream field, that stream counts the bytes written and its
	 * Total field gets the content length; closing the stream, or blanking the Tag's Data.url before
	 * the stream is set, cancels the download ("Stream closed").
	 */
	private static void runJob(httpjob job, int id) {
		HttpURLConnection c = null;
		try {
			c = (HttpURLConnection) new URL(job._url).openConnection();
			if (c.getResponseCode() >= 300)
				throw new IOException(c.getResponseCode() + " " + c.getResponseMessage());
			job._file = new java.io.File(BA.applicationContext.getCacheDir(), "httpjob" + id);
			FileOutputStream file = new FileOutputStream(job._file);
			try {
				OutputStream out = file;
				Object tag = job.Tag, data = field(tag, "Data");
				CountingStreams.CountingOutput counting = (CountingStreams.CountingOutput) field(tag, "CountingStream");
				if (counting != null) {
					tag.getClass().getField("Total").setLong(tag, c.getContentLengthLong());
					counting.Initialize(file);
					out = counting.getObject();
				}
				InputStream in = c.getInputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					if ("".equals(field(data, "url")))
						throw new IOException("Stream closed");
					out.write(buffer, 0, n);
				}
				out.close();
			} finally {
				file.close();
			}
			job.Success = true;
		} catch (Exception e) {
			job.Success = false;
			job.ErrorMessage = e.toString();
		} finally {
			if (c != null)
				c.disconnect();
		}
		Common.CallSubDelayed2(job.ba, job._target, "JobDone", job);
	}
}
