/*
 * Arranges ten buttons into a grid of five rows and two columns, sized from the screen's width and
 * height. Every button gets 47% of the width; left-column buttons start 2% in, and right-column
 * buttons end 2% before the right edge. Each row's top is computed from the bottom of the button
 * above it in the same column, so rows must be set in this order: 1/2, 3/4, 11/12, 5/6, 7/8, 9/10.
 */
package joe.bac.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_mainitems{
// Lays the buttons out in two columns, each row below the previous one.
public static void LS_general(BA ba, View rootPanel, LayoutValues LV,
		Map props,
		Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
// The rate is set before scaleAll so that the scaling of every view uses it.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("button1").vw.setTop((int)(height*0.02));
views.get("button1").vw.setWidth((int)(width*0.47));
views.get("button1").vw.setLeft((int)(width*0.02));
views.get("button2").vw.setTop((int)(height*0.02));
views.get("button2").vw.setWidth((int)(width*0.47));
// Reads the width set on the line above, so the width must be set first: with width 1000 the
// button is 470 wide and its left is 980 - 470 = 510, leaving a 20 pixel gap after the left
// column's right edge at 490.
views.get("button2").vw.setLeft((int)(width*0.98-views.get("button2").vw.getWidth()));
// Row tops chain off the button above: with height 2000 and button1 100 tall at top 40, button3's
// top is 40 + 100 + 20 = 160.
views.get("button3").vw.setTop((int)(views.get("button1").vw.getTop()+views.get("button1").vw.getHeight()+height*0.01));
views.get("button3").vw.setWidth((int)(width*0.47));
views.get("button3").vw.setLeft((int)(width*0.02));
views.get("button4").vw.setTop((int)(views.get("button2").vw.getTop()+views.get("button2").vw.getHeight()+height*0.01));
views.get("button4").vw.setWidth((int)(width*0.47));
views.get("button4").vw.setLeft((int)(width*0.98-views.get("button4").vw.getWidth()));
// Buttons 11 and 12 form the third row, so they must be placed before buttons 5 and 6 read their
// tops and heights.
views.get("button11").vw.setWidth((int)(width*0.47));
views.get("button11").vw.setLeft((int)(width*0.02));
views.get("button11").vw.setTop((int)(views.get("button3").vw.getTop()+views.get("button3").vw.getHeight()+height*0.01));
views.get("button12").vw.setWidth((int)(width*0.47));
views.get("button12").vw.setLeft((int)(width*0.98-views.get("button12").vw.getWidth()));
views.get("button12").vw.setTop((int)(views.get("button4").vw.getTop()+views.get("button4").vw.getHeight()+height*0.01));
views.get("button5").vw.setWidth((int)(width*0.47));
views.get("button5").vw.setLeft((int)(width*0.02));
views.get("button5").vw.setTop((int)(views.get("button11").vw.getTop()+views.get("button11").vw.getHeight()+height*0.01));
views.get("button6").vw.setWidth((int)(width*0.47));
views.get("button6").vw.setLeft((int)(width*0.98-views.get("button6").vw.getWidth()));
views.get("button6").vw.setTop((int)(views.get("button12").vw.getTop()+views.get("button12").vw.getHeight()+height*0.01));
views.get("button7").vw.setWidth((int)(width*0.47));
views.get("button7").vw.setLeft((int)(width*0.02));
views.get("button7").vw.setTop((int)(views.get("button5").vw.getTop()+views.get("button5").vw.getHeight()+height*0.01));
views.get("button8").vw.setWidth((int)(width*0.47));
views.get("button8").vw.setLeft((int)(width*0.98-views.get("button8").vw.getWidth()));
views.get("button8").vw.setTop((int)(views.get("button6").vw.getTop()+views.get("button6").vw.getHeight()+height*0.01));
views.get("button9").vw.setWidth((int)(width*0.47));
views.get("button9").vw.setLeft((int)(width*0.02));
views.get("button9").vw.setTop((int)(views.get("button7").vw.getTop()+views.get("button7").vw.getHeight()+height*0.01));
views.get("button10").vw.setWidth((int)(width*0.47));
views.get("button10").vw.setLeft((int)(width*0.98-views.get("button10").vw.getWidth()));
views.get("button10").vw.setTop((int)(views.get("button8").vw.getTop()+views.get("button8").vw.getHeight()+height*0.01));
}
}
