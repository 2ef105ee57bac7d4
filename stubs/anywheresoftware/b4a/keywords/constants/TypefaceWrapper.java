// Stand-in for the B4A runtime's Typeface keyword, written from its callers in this project.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper {
	/** the font file of that name in the assets */
	public static Typeface LoadFromAssets(String name) {
		return Typeface.createFromAsset(BA.applicationContext.getAssets(), name);
	}
}
