/*
 * A single test serves as an entry point. It starts the launcher as Android would, then, in the
 * same process, the activity named by -Dstart.activity with the extras from -Dstart.extras, and
 * saves the last screen as a PNG. Native graphics mode is what makes the drawing produce real
 * pixels.
 */
package joe.bac;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: opens the launcher the way Android would, then, in the same process, the activity of
 * the manifest that -Dstart.activity names (with -Dstart.extras=key=value,...), and saves a picture
 * of the last screen as target/<activity>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		Host.reset();
		String name = System.getProperty("start.activity", "joe.bac.main_2");
		// the launcher first (it loads the settings list), then the named screen in the same process
		Activity a = Host.start(main_2.class, new Intent(Host.app(), main_2.class));
		Intent intent = new Intent(Host.app(), Class.forName(name));
		// Pairs are split on commas, then on the first '='. "a=b=c" gives key a and value "b=c",
		// an entry without '=' is skipped, and a value cannot hold a comma.
		for (String kv : System.getProperty("start.extras", "").split(",")) {
			if (kv.contains("="))
				intent.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
		}
		@SuppressWarnings("unchecked")
		Class<Activity> c = (Class<Activity>) Class.forName(name);
		// When the launcher itself is named it is not started a second time.
		if (!name.equals(main_2.class.getName()))
			a = Host.start(c, intent);
		View root = a.getWindow().getDecorView();
		// The bitmap takes the decor view's size, which is set because start ran setup and then
		// idled.
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		// Only the simple class name is used, so joe.bac.tests is saved as target/tests.png; the
		// target directory must already exist.
		try (FileOutputStream out = new FileOutputStream("target/" + name.substring(name.lastIndexOf('.') + 1) + ".png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
