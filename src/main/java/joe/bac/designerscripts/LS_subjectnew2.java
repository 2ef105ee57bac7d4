/*
 * Scales every view with a rate of 0.3, then overrides backbutton's size with fractions of the
 * screen and centres dialog1panel.
 */
package joe.bac.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_subjectnew2
{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception
    {
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(views);
// These explicit sizes come after scaleAll so that they replace its result for backbutton.
views.get("backbutton").vw.setWidth((int)((0.08d)*width));
views.get("backbutton").vw.setHeight((int)((0.03d)*height));
// Centring reads dialog1panel's size after scaling, so these lines must follow scaleAll.
views.get("dialog1panel").vw.setLeft((int)(0.5d*width-views.get("dialog1panel").vw.getWidth()/2));
views.get("dialog1panel").vw.setTop((int)(0.5d*height-views.get("dialog1panel").vw.getHeight()/2));
    
}
}
