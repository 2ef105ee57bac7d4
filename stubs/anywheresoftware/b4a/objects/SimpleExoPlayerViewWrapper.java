// Stand-in for the player view wrapper of B4A's ExoPlayer library: a plain view that holds its player and settings. A plain stand-in: no video is decoded or shown here.
package anywheresoftware.b4a.objects;

import android.view.View;

public class SimpleExoPlayerViewWrapper extends ViewWrapper<View> {
	private SimpleExoPlayerWrapper player;
	private String resizeMode;
	private boolean useController;

	public void setPlayer(SimpleExoPlayerWrapper player) { this.player = player; }
	public void setResizeMode(String mode) { resizeMode = mode; }
	public void setUseController(boolean value) { useController = value; }
}
