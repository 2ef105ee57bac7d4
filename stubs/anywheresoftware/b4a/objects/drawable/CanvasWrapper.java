// Stand-in for the B4A runtime's CanvasWrapper; callers use only its BitmapWrapper (a bitmap from a folder or the assets).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CanvasWrapper {
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize(String dir, String fileName) throws IOException {
			InputStream in = File.getDirAssets().equals(dir) ? BA.applicationContext.getAssets().open(fileName)
					: new FileInputStream(new java.io.File(dir, fileName));
			try {
				setObject(BitmapFactory.decodeStream(in));
			} finally {
				in.close();
			}
		}

		/** loads the bitmap scaled to width x height, or to fit in them when keepAspectRatio */
		public void InitializeResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws IOException {
			Initialize(dir, fileName);
			Bitmap b = getObject();
			float sx = (float) width / b.getWidth(), sy = (float) height / b.getHeight();
			if (keepAspectRatio)
				sx = sy = Math.min(sx, sy);
			setObject(Bitmap.createScaledBitmap(b, Math.max(1, Math.round(b.getWidth() * sx)), Math.max(1, Math.round(b.getHeight() * sy)), true));
		}
	}
}
