// Stand-in for the B4A runtime's SpinnerWrapper and its B4ASpinner (a Spinner of strings at a text size in sp).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
	@Override
	protected B4ASpinner newView(Context context) {
		return new B4ASpinner(context);
	}

	public float getTextSize() {
		return getObject().textSize;
	}

	public void setTextSize(float size) {
		getObject().textSize = size;
		((BaseAdapter) getObject().getAdapter()).notifyDataSetChanged();
	}

	/** a Spinner over an ArrayAdapter of strings whose item views take the text size */
	public static class B4ASpinner extends Spinner {
		private float textSize = 16;

		public B4ASpinner(Context context) {
			super(context);
			ArrayAdapter<String> a = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					return sized(super.getView(position, convertView, parent));
				}

				@Override
				public View getDropDownView(int position, View convertView, ViewGroup parent) {
					return sized(super.getDropDownView(position, convertView, parent));
				}
			};
			a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			setAdapter(a);
		}

		private View sized(View v) {
			((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			return v;
		}
	}
}
