// Stand-in for the B4A runtime's TextViewWrapper: text, size, colour and font of labels, buttons
// and edit texts, written from its callers in this project.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public String getText() { return getObject().getText().toString(); }
	public void setText(CharSequence text) { getObject().setText(text); }
	public float getTextSize() { return getObject().getTextSize() / getObject().getResources().getDisplayMetrics().scaledDensity; }
	public void setTextSize(float size) { getObject().setTextSize(TypedValue.COMPLEX_UNIT_SP, size); }
	public void setTextColor(int color) { getObject().setTextColor(color); }
	public void setTypeface(Typeface typeface) { getObject().setTypeface(typeface); }
}
