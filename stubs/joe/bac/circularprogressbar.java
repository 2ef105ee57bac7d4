// Stand-in for the CircularProgressBar B4X class: a ring whose arc shows the progress, 0 to 100.
package joe.bac;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class circularprogressbar {
	private Ring ring;
	private PanelWrapper base;

	private static class Ring extends View {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final RectF oval = new RectF();
		private float progress;

		Ring(Context context) {
			super(context);
			paint.setStyle(Paint.Style.STROKE);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			float stroke = Math.min(getWidth(), getHeight()) / 10f;
			paint.setStrokeWidth(stroke);
			float r = Math.min(getWidth(), getHeight()) / 2f - stroke / 2;
			oval.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
			// Fixed colours; the CircularProgressBar takes them from designer properties.
			paint.setColor(0xFFDDDDDD);
			canvas.drawOval(oval, paint);
			paint.setColor(0xFF2196F3);
			canvas.drawArc(oval, -90, 360 * Math.max(0, Math.min(100, progress)) / 100, false, paint);
		}
	}

	public String _initialize(BA ba, Object callback, String eventName) {
		ring = new Ring(ba.context);
		return "";
	}

	/** the ring fills the base panel */
	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		this.base = (PanelWrapper) base;
		this.base.AddView(ring, 0, 0, -1, -1);
		return "";
	}

	public String _setvisible(boolean visible) {
		base.setVisible(visible);
		return "";
	}

	public String _setprogress(float value) {
		// Jumps to the value without text; the CircularProgressBar animates there and shows the
		// number.
		ring.progress = value;
		ring.invalidate();
		return "";
	}
}
