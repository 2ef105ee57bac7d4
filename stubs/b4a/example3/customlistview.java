// Stand-in for the CustomListView B4X class: a scrolling list of panels; a tap raises <event>_itemclick(index, value).
package b4a.example3;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

public class customlistview {
	private BA ba;
	private String eventName;
	private B4XViewWrapper base;
	private PanelWrapper items;
	private final ArrayList<Object> values = new ArrayList<Object>();
	private int bottom;

	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		this.eventName = eventName;
		return "";
	}

	/** a ScrollView filling the base panel; the items go into its inner panel */
	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		// The props are ignored, so there are no dividers or pressed colour, which the
		// CustomListView reads from its designer properties.
		PanelWrapper b = (PanelWrapper) base;
		this.base = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), b.getObject());
		ScrollViewWrapper sv = new ScrollViewWrapper();
		sv.Initialize(ba, "");
		b.AddView(sv.getObject(), 0, 0, -1, -1);
		items = sv.getPanel();
		return "";
	}

	public B4XViewWrapper _asview() {
		return base;
	}

	/** puts the panel under the last item, at its own height and the list's width */
	public String _add(B4XViewWrapper pnl, Object value) {
		View v = (View) pnl.getObject();
		int h = AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), v).getHeight();
		items.AddView(v, 0, bottom, -1, h);
		bottom += h;
		values.add(value);
		v.setOnClickListener(new View.OnClickListener() {
			public void onClick(View item) {
				int i = items.getObject().indexOfChild(item);
				ba.raiseEvent(customlistview.this, eventName + "_itemclick", i, values.get(i));
			}
		});
		return "";
	}

	public String _clear() {
		items.RemoveAllViews();
		values.clear();
		bottom = 0;
		return "";
	}
}
