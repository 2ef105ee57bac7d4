/*
 * Lays out the quiz screen's views as fractions of the width and height passed in. Dialogs and
 * status labels are centred, a top bar and scroll view split the height, and a menu sheet holds
 * rows of equal panels with labels right-aligned inside them. A column of square buttons sits in
 * panel4. Many statements read a size or position set by an earlier one, so reordering lines
 * changes the result. Each name must be a key in views, because a missing key returns null and the
 * .vw access then throws.
 */
package joe.bac.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_quiz1
{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception
    {
// Only the rate is set here and no scaleAll follows, so sizes come from the explicit fractions
// below or from the layout as loaded.
LayoutBuilder.setScaleRate(0.3d);
// On a 1000-pixel-high screen dialog3panel spans 150 to 950 and dialog4panel spans 200 to 900. No
// later line sets the top of either panel.
views.get("dialog3panel").vw.setTop((int)(0.15d*height));
views.get("dialog3panel").vw.setWidth((int)(0.9d*width));
views.get("dialog3panel").vw.setHeight((int)((0.8d)*height));
views.get("dialog4panel").vw.setTop((int)(0.2d*height));
views.get("dialog4panel").vw.setWidth((int)(0.9d*width));
views.get("dialog4panel").vw.setHeight((int)((0.7d)*height));
// Horizontal centring uses left = width/2 - viewWidth/2, with integer division on the view width.
// For example, 1080 wide and a 600 view gives 540 - 300 = 240. dialog3panel and dialog4panel have
// their widths set first so the centring sees the final size.
views.get("dialog1panel").vw.setLeft((int)(0.5d*width-views.get("dialog1panel").vw.getWidth()/2));
views.get("dialog2panel").vw.setLeft((int)(0.5d*width-views.get("dialog2panel").vw.getWidth()/2));
views.get("dialog3panel").vw.setLeft((int)(0.5d*width-views.get("dialog3panel").vw.getWidth()/2));
views.get("dialog4panel").vw.setLeft((int)(0.5d*width-views.get("dialog4panel").vw.getWidth()/2));
views.get("dialog1panel").vw.setTop((int)(0.5d*height-views.get("dialog1panel").vw.getHeight()/2));
views.get("dialog2panel").vw.setTop((int)(0.5d*height-views.get("dialog2panel").vw.getHeight()/2));
// The height is set before the centring on the next lines because the top is computed from
// getHeight.
views.get("dialog6panel").vw.setHeight((int)((0.5d)*height));
views.get("dialog6panel").vw.setLeft((int)(0.5d*width-views.get("dialog6panel").vw.getWidth()/2));
views.get("dialog6panel").vw.setTop((int)(0.5d*height-views.get("dialog6panel").vw.getHeight()/2));
// Only the left of dprog is set here. Its top waits until label10 has been placed.
views.get("dprog").vw.setLeft((int)(0.5d*width-views.get("dprog").vw.getWidth()/2));
views.get("label10").vw.setLeft((int)(0.5d*width-views.get("label10").vw.getWidth()/2));
// label10 is centred, label11 sits above it and dprog below it, each with a gap of 5% of the
// height. With height 1000 and label10 100 high, label10's top is 450. A 60-high label11 then gets
// top 450 - 50 - 60 = 340, and dprog gets top 450 + 100 + 50 = 600.
views.get("label10").vw.setTop((int)(0.5d*height-views.get("label10").vw.getHeight()/2));
views.get("label11").vw.setLeft((int)(0.5d*width-views.get("label11").vw.getWidth()/2));
views.get("label11").vw.setTop((int)(views.get("label10").vw.getTop()-0.05d*height-views.get("label11").vw.getHeight()));
views.get("dprog").vw.setTop((int)(views.get("label10").vw.getTop()+views.get("label10").vw.getHeight()+0.05d*height));
// The scroll view starts at the 20% mark and takes the remaining 80% of the height.
views.get("toppanel").vw.setHeight((int)((0.2d)*height));
views.get("scrollview1").vw.setTop((int)((0.2d)*height));
views.get("scrollview1").vw.setHeight((int)((0.8d)*height));
// The menu starts at toppanel's bottom edge and is right-aligned with left = width - menuWidth.
// For example, width 1080 gives a 648-wide menu at left 432.
views.get("menupanel").vw.setTop(views.get("toppanel").vw.getTop()+views.get("toppanel").vw.getHeight());
views.get("menupanel").vw.setHeight((int)((0.8d)*height));
views.get("menupanel").vw.setWidth((int)((0.6d)*width));
views.get("menupanel").vw.setLeft((int)(1d*width-views.get("menupanel").vw.getWidth()));
// Both sides come from the width so the button stays square, and its right edge lands at 99% of
// the width.
views.get("menubutton").vw.setWidth((int)((0.08d)*width));
views.get("menubutton").vw.setHeight((int)((0.08d)*width));
views.get("menubutton").vw.setTop((int)((0.01d)*height));
views.get("menubutton").vw.setLeft((int)(0.99d*width-views.get("menubutton").vw.getWidth()));
// panel3's height, 7% of the screen height, is the row height that the other five panels copy.
views.get("panel3").vw.setHeight((int)((0.07d)*height));
views.get("panel6").vw.setHeight(views.get("panel3").vw.getHeight());
views.get("panel7").vw.setHeight(views.get("panel3").vw.getHeight());
views.get("panel9").vw.setHeight(views.get("panel3").vw.getHeight());
views.get("panel5").vw.setHeight(views.get("panel3").vw.getHeight());
views.get("panel10").vw.setHeight(views.get("panel3").vw.getHeight());
views.get("panel3").vw.setLeft((int)(0.01d*width));
views.get("panel6").vw.setLeft(views.get("panel3").vw.getLeft());
views.get("panel7").vw.setLeft(views.get("panel3").vw.getLeft());
views.get("panel9").vw.setLeft(views.get("panel3").vw.getLeft());
views.get("panel5").vw.setLeft(views.get("panel3").vw.getLeft());
views.get("panel10").vw.setLeft(views.get("panel3").vw.getLeft());
// The other rows are the menu width minus 2% of the width, which is 0.6w - 0.02w = 0.58w, the same
// value panel3 gets directly. At width 1080 all six rows are 626 wide. That holds only while
// menupanel keeps its 0.6 factor.
views.get("panel3").vw.setWidth((int)((0.58d)*width));
views.get("panel6").vw.setWidth((int)(views.get("menupanel").vw.getWidth()-0.02d*width));
views.get("panel7").vw.setWidth((int)(views.get("menupanel").vw.getWidth()-0.02d*width));
views.get("panel9").vw.setWidth((int)(views.get("menupanel").vw.getWidth()-0.02d*width));
views.get("panel5").vw.setWidth((int)(views.get("menupanel").vw.getWidth()-0.02d*width));
views.get("panel10").vw.setWidth((int)(views.get("menupanel").vw.getWidth()-0.02d*width));
// Rows stack with a gap of 2% of the height, so each top depends on the row above. With height
// 1000, panel3 covers 10 to 80 and the next tops are 100, 190, 280, 370 and 460.
views.get("panel3").vw.setTop((int)((0.01d)*height));
views.get("panel6").vw.setTop((int)(views.get("panel3").vw.getTop()+views.get("panel3").vw.getHeight()+0.02d*height));
views.get("panel7").vw.setTop((int)(views.get("panel6").vw.getTop()+views.get("panel6").vw.getHeight()+0.02d*height));
views.get("panel9").vw.setTop((int)(views.get("panel7").vw.getTop()+views.get("panel7").vw.getHeight()+0.02d*height));
views.get("panel5").vw.setTop((int)(views.get("panel9").vw.getTop()+views.get("panel9").vw.getHeight()+0.02d*height));
views.get("panel10").vw.setTop((int)(views.get("panel5").vw.getTop()+views.get("panel5").vw.getHeight()+0.02d*height));
// Width and height both come from 5% of the height, so these labels are squares.
views.get("label2").vw.setWidth((int)(0.05d*height));
views.get("label2").vw.setHeight((int)(0.05d*height));
views.get("label6").vw.setWidth((int)(0.05d*height));
views.get("label6").vw.setHeight((int)(0.05d*height));
views.get("label8").vw.setWidth((int)(0.05d*height));
views.get("label8").vw.setHeight((int)(0.05d*height));
views.get("label12").vw.setWidth((int)(0.05d*height));
views.get("label12").vw.setHeight((int)(0.05d*height));
views.get("label4").vw.setWidth((int)(0.05d*height));
views.get("label4").vw.setHeight((int)(0.05d*height));
views.get("label16").vw.setWidth((int)(0.05d*height));
views.get("label16").vw.setHeight((int)(0.05d*height));
// The wide labels are half the screen width and take the row height from panel3.
views.get("label3").vw.setWidth((int)(0.5d*width));
views.get("label7").vw.setWidth((int)(0.5d*width));
views.get("label1").vw.setWidth((int)(0.5d*width));
views.get("label13").vw.setWidth((int)(0.5d*width));
views.get("label5").vw.setWidth((int)(0.5d*width));
views.get("label3").vw.setHeight(views.get("panel3").vw.getHeight());
views.get("label7").vw.setHeight(views.get("panel3").vw.getHeight());
views.get("label1").vw.setHeight(views.get("panel3").vw.getHeight());
views.get("label13").vw.setHeight(views.get("panel3").vw.getHeight());
views.get("label5").vw.setHeight(views.get("panel3").vw.getHeight());
// Each square label is right-aligned 3% of width inside panel3's right edge. The wide label beside
// it ends 5% of width to its left (label5 and label17 measure from label12), so the square's left
// must be set before its wide label's.
views.get("label2").vw.setLeft((int)(views.get("panel3").vw.getLeft()+views.get("panel3").vw.getWidth()-0.03d*width-views.get("label2").vw.getWidth()));
views.get("label3").vw.setLeft((int)(views.get("label2").vw.getLeft()-0.05d*width-views.get("label3").vw.getWidth()));
views.get("label6").vw.setLeft((int)(views.get("panel3").vw.getLeft()+views.get("panel3").vw.getWidth()-0.03d*width-views.get("label6").vw.getWidth()));
views.get("label7").vw.setLeft((int)(views.get("label6").vw.getLeft()-0.05d*width-views.get("label7").vw.getWidth()));
views.get("label8").vw.setLeft((int)(views.get("panel3").vw.getLeft()+views.get("panel3").vw.getWidth()-0.03d*width-views.get("label8").vw.getWidth()));
views.get("label1").vw.setLeft((int)(views.get("label8").vw.getLeft()-0.05d*width-views.get("label1").vw.getWidth()));
views.get("label12").vw.setLeft((int)(views.get("panel3").vw.getLeft()+views.get("panel3").vw.getWidth()-0.03d*width-views.get("label12").vw.getWidth()));
views.get("label13").vw.setLeft((int)(views.get("label12").vw.getLeft()-0.05d*width-views.get("label13").vw.getWidth()));
views.get("label4").vw.setLeft((int)(views.get("panel3").vw.getLeft()+views.get("panel3").vw.getWidth()-0.03d*width-views.get("label4").vw.getWidth()));
views.get("label5").vw.setLeft((int)(views.get("label12").vw.getLeft()-0.05d*width-views.get("label5").vw.getWidth()));
views.get("label16").vw.setLeft((int)(views.get("panel3").vw.getLeft()+views.get("panel3").vw.getWidth()-0.03d*width-views.get("label16").vw.getWidth()));
views.get("label17").vw.setLeft((int)(views.get("label12").vw.getLeft()-0.05d*width-views.get("label17").vw.getWidth()));
// Only these four labels get a top here, at 1% of the height. The other labels keep the top they
// already had.
views.get("label4").vw.setTop((int)(0.01d*height));
views.get("label6").vw.setTop((int)(0.01d*height));
views.get("label16").vw.setTop((int)(0.01d*height));
views.get("label17").vw.setTop((int)(0.01d*height));
// panel4's height is taken from the width, not the height.
views.get("panel4").vw.setHeight((int)((0.8d)*width));
views.get("panel4").vw.setWidth((int)((0.15d)*width));
// Each icon is a square whose side equals panel4's width, 15% of the screen width.
views.get("telegram").vw.setWidth(views.get("panel4").vw.getWidth());
views.get("facebook").vw.setWidth(views.get("panel4").vw.getWidth());
views.get("youtube").vw.setWidth(views.get("panel4").vw.getWidth());
views.get("whatsapp").vw.setWidth(views.get("panel4").vw.getWidth());
views.get("telegram").vw.setHeight(views.get("panel4").vw.getWidth());
views.get("facebook").vw.setHeight(views.get("panel4").vw.getWidth());
views.get("youtube").vw.setHeight(views.get("panel4").vw.getWidth());
views.get("whatsapp").vw.setHeight(views.get("panel4").vw.getWidth());
// The icons stack with a gap of 4% of the width. At width 1000 the side is 150 and the tops are
// 40, 230, 420 and 610, so the last icon ends at 760, inside panel4's 800 height.
views.get("telegram").vw.setTop((int)((0.04d)*width));
views.get("facebook").vw.setTop((int)(views.get("telegram").vw.getTop()+views.get("telegram").vw.getHeight()+(0.04d)*width));
views.get("youtube").vw.setTop((int)(views.get("facebook").vw.getTop()+views.get("facebook").vw.getHeight()+(0.04d)*width));
views.get("whatsapp").vw.setTop((int)(views.get("youtube").vw.getTop()+views.get("youtube").vw.getHeight()+(0.04d)*width));
    
}
}
