// Stand-in for the B4A runtime's Colors constants, written from its callers in this project.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	public static final int White = android.graphics.Color.WHITE, Black = android.graphics.Color.BLACK,
			Transparent = android.graphics.Color.TRANSPARENT;
}
