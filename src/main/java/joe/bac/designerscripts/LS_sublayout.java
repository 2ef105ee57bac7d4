package joe.bac.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.Map;

public class LS_sublayout { 

/**
 * Each view name used below must be a key in views, or get returns null and the call throws.
 */
public static void LS_general (BA ba, View rootPanel, LayoutValues LV, Map props , Map<String , LayoutBuilder.ViewWrapperAndAnchor > views, int width, int height, float scale) throws Exception { 
 // set the scale rate to 0.3
   
   LayoutBuilder.setScaleRate(0.30);

    // apply the scale rate to all views
 
   LayoutBuilder.scaleAll(views);

   // apply below specific scaling rules to views
   
   // imageview height 25%
   views.get("imageview1").vw.setHeight((int)(0.25*height)); 
   // label height 10%
   views.get("label1").vw.setHeight((int)(0.10*height));
   // back button size 8% and 3%, placed 2% from top right
   views.get("backbutton").vw.setWidth((int)(0.08*width));
   views.get("backbutton").vw.setHeight((int)(0.03*height));
   views.get("backbutton").vw.setTop((int)(0.02*height));
   // Runs after setWidth so getWidth sees the new width; width=1000 gives left 960-80=880.
   views.get("backbutton").vw.setLeft((int)(0.96*width - views.get("backbutton").vw.getWidth()));
   // clv1, clv2 width 46% with 2% gap from sidewalls
    views.get("clv1").vw.setWidth((int)(0.46*width));
    views.get("clv2").vw.setWidth((int)(0.46*width));
    views.get("clv1").vw.setLeft((int)(0.02*width));
    // Uses the width set above; width=1000 gives left 980-460=520, right edge at 980.
    views.get("clv2").vw.setLeft((int)(0.98*width - views.get("clv2").vw.getWidth()));
   // clv1,clv2 top placed 3% below the anchorView(imageview1) bottom, then stretched to the bottom
    views.get("clv1").vw.setTop((int)((views.get("imageview1").vw.getTop() + views.get("imageview1").vw.getHeight()) + 0.03*height));  // from top 
    // Keeps the top just set and stretches the list down to height; height=800 and top 224 give height 576.
    views.get("clv1").vw.setHeight((int)((1*height)-(views.get("clv1").vw.getTop())));  //to bottom
    views.get("clv2").vw.setTop((int)((views.get("imageview1").vw.getTop() + views.get("imageview1").vw.getHeight()) + 0.03*height));
    views.get("clv2").vw.setHeight((int)((1*height)-(views.get("clv2").vw.getTop())));
  

 

   
 }
}
