// Stand-in for the XUI library's B4XViewWrapper (any view through the cross-platform API) and its XUI helper.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private ConcreteViewWrapper view() {
		return AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), getObject());
	}

	public int getWidth() { return view().getWidth(); }
	public void setLeft(int left) { view().setLeft(left); }
	public void setTop(int top) { view().setTop(top); }

	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		view().SetLayoutAnimated(duration, left, top, width, height);
	}

	/** the bitmap as the view's background, stretched over it */
	public void SetBitmap(Bitmap bitmap) {
		// Any view gets the bitmap as its background in this stub, whereas XUI's SetBitmap sets
		// the image of an ImageView.
		view().SetBackgroundImageNew(bitmap);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		((ViewGroup) getObject()).addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		LayoutBuilder.loadLayout(layoutFile, ba, (ViewGroup) getObject());
	}

	public static class XUI {
		/** a new panel (a BALayout) raising the panel events under eventName */
		public B4XViewWrapper CreatePanel(BA ba, String eventName) {
			PanelWrapper p = new PanelWrapper();
			p.Initialize(ba, eventName);
			return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.getObject());
		}
	}
}
