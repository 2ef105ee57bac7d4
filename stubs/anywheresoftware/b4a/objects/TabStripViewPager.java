// Stand-in for the B4A TabStripViewPager: loaded layouts as pages shown one at a time, raising <event>_pageselected.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class TabStripViewPager extends ViewWrapper<BALayout> {
	private String eventName;
	private int current;

	@Override
	protected BALayout newView(Context context) {
		return new BALayout(context);
	}

	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		this.eventName = eventName;
	}

	/** adds a page filling the pager and loads the layout into it with the BA given at initialization */
	public void LoadLayout(String layout, CharSequence title) throws Exception {
		BALayout page = new BALayout(ba.context);
		// The title is kept only as the page's content description, since no tab strip is drawn in
		// this stub, unlike B4A's TabStripViewPager, which shows the titles as tabs.
		page.setContentDescription(title);
		page.setVisibility(getObject().getChildCount() == current ? View.VISIBLE : View.GONE);
		getObject().addView(page, new BALayout.LayoutParams(0, 0, BALayout.LayoutParams.MATCH_PARENT, BALayout.LayoutParams.MATCH_PARENT));
		LayoutBuilder.loadLayout(layout, ba, page);
	}

	public int getCurrentPage() {
		return current;
	}

	/** shows the page (kept within the pages), sliding it in when smooth */
	public void ScrollTo(int page, boolean smooth) {
		page = Math.max(0, Math.min(page, getObject().getChildCount() - 1));
		if (page == current)
			return;
		View to = getObject().getChildAt(page);
		getObject().getChildAt(current).setVisibility(View.GONE);
		to.setVisibility(View.VISIBLE);
		if (smooth) {
			to.setTranslationX(page > current ? getObject().getWidth() : -getObject().getWidth());
			to.animate().translationX(0);
		}
		current = page;
		ba.raiseEvent(getObject(), eventName + "_pageselected", page);
	}
}
