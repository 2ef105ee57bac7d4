/*
 * Scales every view, then places the dialog panel using its scaled size.
 */
package joe.bac.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_notification{
// Centres the dialog panel on the screen.
public static void LS_general(BA ba, View rootPanel, LayoutValues LV,
		Map props,
		Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// With width 1080 and a panel 600 wide, the left is 540 - 300 = 240; the top is worked out the
// same way from the heights.
views.get("dialog1panel").vw.setLeft((int)(width*0.5-(views.get("dialog1panel").vw.getWidth()/2)));
views.get("dialog1panel").vw.setTop((int)(height*0.5-(views.get("dialog1panel").vw.getHeight()/2)));
}
}
