/*
 * Sets the scale rate to 0.3 and scales every view in the map once, with no per-view adjustments
 * afterwards.
 */
package joe.bac.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_result
{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception
    {
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(views);
    
}
}
