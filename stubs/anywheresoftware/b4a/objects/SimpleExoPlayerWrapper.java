// Stand-in for the SimpleExoPlayer wrapper of B4A's ExoPlayer library. A plain stand-in: no video is decoded here; it keeps the prepared source and the playing state, and raises <event>_ready after Prepare (<event>_error for a missing source).
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;

import java.io.File;

import anywheresoftware.b4a.BA;

public class SimpleExoPlayerWrapper {
	/** the app reads player.getVideoFormat() by reflection */
	public Player player;
	private BA ba;
	private String eventName;

	public static class Player {
		File source;
		boolean playing, released;

		/** the video's size as the file's metadata gives it (0 x 0 when unknown) */
		public Format getVideoFormat() {
			Format f = new Format();
			MediaMetadataRetriever r = new MediaMetadataRetriever();
			try {
				if (source.getParent().equals(anywheresoftware.b4a.objects.streams.File.getDirAssets())) {
					AssetFileDescriptor a = BA.applicationContext.getAssets().openFd(source.getName());
					r.setDataSource(a.getFileDescriptor(), a.getStartOffset(), a.getLength());
				} else
					r.setDataSource(source.getPath());
				f.width = Integer.parseInt(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
				f.height = Integer.parseInt(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
				r.release();
			} catch (Exception e) {
				BA.LogInfo("video size unknown: " + e);
			}
			return f;
		}
	}

	public static class Format {
		public int width, height;
	}

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		player = new Player();
	}

	/** a file in a folder (File.DirAssets for the assets) */
	public Object CreateFileSource(String dir, String fileName) {
		return new File(dir, fileName);
	}

	/** keeps the source and, once the main thread is free (not after Release), raises <event>_ready
	 * when the source is there, else <event>_error with a message */
	public void Prepare(Object source) {
		final Player p = player;
		p.source = (File) source;
		BA.handler.post(new Runnable() {
			public void run() {
				if (p.released)
					return;
				if (anywheresoftware.b4a.objects.streams.File.Exists(p.source.getParent(), p.source.getName()))
					ba.raiseEvent(SimpleExoPlayerWrapper.this, eventName + "_ready");
				else
					ba.raiseEvent(SimpleExoPlayerWrapper.this, eventName + "_error", "Source error: " + p.source);
			}
		});
	}

	public void Play() { player.playing = true; }
	public void Pause() { player.playing = false; }
	public boolean getIsPlaying() { return player.playing; }

	public void Release() {
		player.playing = false;
		player.released = true;
	}
}
