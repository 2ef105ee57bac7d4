// Stand-in for the B4A runtime's KeyCodes constants, written from its callers in this project.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
	public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
}
