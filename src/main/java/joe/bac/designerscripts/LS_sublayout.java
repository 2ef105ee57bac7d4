package joe.bac.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.Map;

public class LS_sublayout { 

/**
 * Each view name used below must be a key in vws, or get returns null and the call throws.
 */
public static void LS_general (BA ba, View view, LayoutValues lv, Map g , Map<String , LayoutBuilder.ViewWrapperAndAnchor > vws, int w, int h, float s) throws Exception { 
 // set the scale rate to 0.3
   
   LayoutBuilder.setScaleRate(0.30);

    // apply the scale rate to all views
 
   LayoutBuilder.scaleAll(vws);

   // apply below specific scaling rules to views
   
   // imageview height 25%
   vws.get("imageview1").vw.setHeight((int)(0.25*h)); 
   // label height 10%
   vws.get("label1").vw.setHeight((int)(0.10*h));
   // back button size 8% and 3%, placed 2% from top right
   vws.get("backbutton").vw.setWidth((int)(0.08*w));
   vws.get("backbutton").vw.setHeight((int)(0.03*h));
   vws.get("backbutton").vw.setTop((int)(0.02*h));
   // Runs after setWidth so getWidth sees the new width; w=1000 gives left 960-80=880.
   vws.get("backbutton").vw.setLeft((int)(0.96*w - vws.get("backbutton").vw.getWidth()));
   // clv1, clv2 width 46% with 2% gap from sidewalls
    vws.get("clv1").vw.setWidth((int)(0.46*w));
    vws.get("clv2").vw.setWidth((int)(0.46*w));
    vws.get("clv1").vw.setLeft((int)(0.02*w));
    // Uses the width set above; w=1000 gives left 980-460=520, right edge at 980.
    vws.get("clv2").vw.setLeft((int)(0.98*w - vws.get("clv2").vw.getWidth()));
   // clv1,clv2 top placed 3% below the anchorView(imageview1) bottom, then aligned to the bottom
    vws.get("clv1").vw.setTop((int)((vws.get("imageview1").vw.getTop() + vws.get("imageview1").vw.getHeight()) + 0.03*h));  // from top 
    // Keeps the top just set and stretches the list down to h; h=800 and top 224 give height 576.
    vws.get("clv1").vw.setHeight((int)((1*h)-(vws.get("clv1").vw.getTop())));  //to bottom
    vws.get("clv2").vw.setTop((int)((vws.get("imageview1").vw.getTop() + vws.get("imageview1").vw.getHeight()) + 0.03*h));
    vws.get("clv2").vw.setHeight((int)((1*h)-(vws.get("clv2").vw.getTop())));
  

 

   
 }
}
