// Stand-in for the DilatingDotsProgressBar view: a row of dots that grow and shrink in turn while shown.
package main.java.com.zl.reik.dilatingdotsprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

public class DilatingDotsProgressBar extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float radius, spacing, multiplier = 1.75f;
	private int dots = 3, growthSpeed = 300;

	public DilatingDotsProgressBar(Context context) {
		super(context);
		float d = context.getResources().getDisplayMetrics().density;
		radius = 4 * d;
		spacing = 6 * d;
		paint.setColor(0xFF757575);
	}

	public void setDotRadius(float radius) { this.radius = radius; }
	public void setDotSpacing(float spacing) { this.spacing = spacing; }
	/** the milliseconds a dot takes to grow (and again to shrink) */
	public void setGrowthSpeed(int speed) { growthSpeed = speed; }
	public void setNumberOfDots(int number) { dots = number; }
	public void setDotScaleMultpiplier(float multiplier) { this.multiplier = multiplier; }
	public void setDotColor(int color) { paint.setColor(color); }

	/** dot i grows and shrinks from i growth periods into a cycle of (dots + 1) periods */
	@Override
	protected void onDraw(Canvas canvas) {
		int speed = Math.max(1, growthSpeed);
		float max = radius * multiplier, step = 2 * max + spacing;
		float x = (getWidth() - (dots * step - spacing)) / 2 + max, y = getHeight() / 2f;
		long t = SystemClock.uptimeMillis() % ((long) (dots + 1) * speed);
		for (int i = 0; i < dots; i++, x += step) {
			float u = (float) (t - (long) i * speed) / speed;
			float grow = u < 0 || u >= 2 ? 0 : 1 - Math.abs(u - 1);
			canvas.drawCircle(x, y, radius * (1 + (multiplier - 1) * grow), paint);
		}
		// Animates whenever the view is shown; the DilatingDotsProgressBar library starts and
		// stops its animation through show and hide calls.
		if (isShown())
			postInvalidateOnAnimation();
	}
}
