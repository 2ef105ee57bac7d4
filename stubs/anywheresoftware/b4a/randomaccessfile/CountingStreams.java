// Stand-in for the RandomAccessFile library's counting streams, written from its callers in this project.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CountingStreams {
	/** an output stream that counts the bytes written through it; closing it ends further writes */
	public static class CountingOutput extends AbsObjectWrapper<OutputStream> {
		private volatile long count;
		private volatile boolean ended;

		public void Initialize(OutputStream out) {
			count = 0;
			ended = false;
			setObject(new FilterOutputStream(out) {
				@Override
				public void write(int b) throws IOException {
					write(new byte[] {(byte) b}, 0, 1);
				}

				@Override
				public void write(byte[] b, int off, int len) throws IOException {
					if (ended)
						throw new IOException("Stream closed");
					out.write(b, off, len);
					count += len;
				}

				@Override
				public void close() throws IOException {
					ended = true;
					super.close();
				}
			});
		}

		public long getCount() {
			return count;
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}
}
