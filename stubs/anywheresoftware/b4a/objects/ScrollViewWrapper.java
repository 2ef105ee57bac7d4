// Stand-in for the B4A runtime's ScrollViewWrapper (a vertical ScrollView around one panel as tall as its content).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	@Override
	protected ScrollView newView(Context context) {
		ScrollView sv = new ScrollView(context);
		sv.addView(new BALayout(context) {
			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				// the ScrollView leaves the height open: take the lowest child's bottom
				if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
					int h = MeasureSpec.getSize(heightMeasureSpec);
					for (int i = 0; i < getChildCount(); i++) {
						ViewGroup.LayoutParams lp = getChildAt(i).getLayoutParams();
						if (lp instanceof BALayout.LayoutParams && lp.height >= 0)
							h = Math.max(h, ((BALayout.LayoutParams) lp).top + lp.height);
					}
					heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
				}
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
		});
		return sv;
	}

	public PanelWrapper getPanel() {
		return AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), getObject().getChildAt(0));
	}
}
