// Stand-in for the B4XComboBox B4X class: a spinner whose changed selection raises <event>_selectedindexchanged(index).
package joe.bac;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xcombobox {
	private BA ba;
	private String eventName;
	private SpinnerWrapper.B4ASpinner spinner;
	private ArrayAdapter<String> items;
	private int index;

	/**
	 * The callback is ignored in this stub, which raises the event through ba, unlike the B4X
	 * class, which keeps the callback and calls its sub.
	 */
	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		this.eventName = eventName;
		return "";
	}

	/** the spinner fills the base panel and takes the designer label's text size */
	@SuppressWarnings("unchecked")
	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		PanelWrapper b = (PanelWrapper) base;
		SpinnerWrapper sw = new SpinnerWrapper();
		sw.Initialize(ba, "");
		sw.setTextSize(lbl.getTextSize());
		spinner = sw.getObject();
		items = (ArrayAdapter<String>) spinner.getAdapter();
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position != index) {
					index = position;
					ba.raiseEvent(b4xcombobox.this, eventName + "_selectedindexchanged", position);
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
				index = -1;
			}
		});
		b.AddView(spinner, 0, 0, -1, -1);
		return "";
	}

	public String _additems(List list) {
		for (int i = 0; i < list.getSize(); i++)
			items.add(String.valueOf(list.Get(i)));
		return "";
	}

	public String _setitems(List list) {
		items.clear();
		index = 0;
		return _additems(list);
	}

	public String _getitem(int i) {
		return items.getItem(i);
	}

	/** selects the item without raising the event */
	public String _setselectedindex(int i) {
		index = i;
		spinner.setSelection(i);
		return "";
	}
}
