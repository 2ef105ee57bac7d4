/*
 * Scales all views, then builds a screen of web views, answer labels and navigation buttons from
 * the screen size. The three web views sit just below the progress bar. Under webview1, two
 * columns (label2 to label5 and wa1 to wa4) are stacked with 1% gaps, and the two dialog panels
 * are centred. Heights are set before any top is computed because each chained top reads the
 * height of the view above it.
 */
package joe.bac.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_qst{
// Sizes the web views and labels, stacks them below the progress bar and centres the dialog panels.
public static void LS_general(BA ba, View rootPanel, LayoutValues LV,
		Map props,
		Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("webview1").vw.setLeft((int)(width*0.5-(views.get("webview1").vw.getWidth()/2)));
views.get("webview3").vw.setLeft((int)(width*0.5-(views.get("webview3").vw.getWidth()/2)));
views.get("webview2").vw.setLeft((int)(width*0.5-(views.get("webview2").vw.getWidth()/2)));
views.get("go").vw.setLeft((int)(width*0.5-(views.get("go").vw.getWidth()/2)));
// Navigation buttons are centred on 30% and 70% of the width: with width 1000 and nextbtn 200
// wide, its left is 300 - 100 = 200.
views.get("nextbtn").vw.setLeft((int)(width*0.3-(views.get("nextbtn").vw.getWidth()/2)));
views.get("prev").vw.setLeft((int)(width*0.7-(views.get("prev").vw.getWidth()/2)));
views.get("anotherprogressbar1").vw.setHeight((int)(height*0.07));
views.get("webview1").vw.setHeight((int)(height*0.35));
// webview3 and webview2 get the same 80% height and, further down, the same top, so they occupy
// the same area.
views.get("webview3").vw.setHeight((int)(height*0.8));
views.get("webview2").vw.setHeight((int)(height*0.8));
views.get("label1").vw.setHeight((int)(height*0.4));
views.get("label2").vw.setHeight((int)(height*0.1));
views.get("wa1").vw.setHeight((int)(height*0.1));
views.get("wa2").vw.setHeight((int)(height*0.1));
views.get("wa3").vw.setHeight((int)(height*0.1));
views.get("wa4").vw.setHeight((int)(height*0.1));
views.get("label3").vw.setHeight((int)(height*0.1));
views.get("label4").vw.setHeight((int)(height*0.1));
views.get("label5").vw.setHeight((int)(height*0.1));
double webView1Top = 0;
// The bar's own top is not changed here, so it keeps its scaled position; with top 0 and height
// 1000, the bar is 70 tall and webview1 starts at 80.
webView1Top = (views.get("anotherprogressbar1").vw.getTop()+views.get("anotherprogressbar1").vw.getHeight())+height*0.01;views.get("webview1").vw.setTop((int)((webView1Top)));
double webView3Top = 0;
webView3Top = (views.get("anotherprogressbar1").vw.getTop()+views.get("anotherprogressbar1").vw.getHeight())+height*0.01;views.get("webview3").vw.setTop((int)((webView3Top)));
double webView2Top = 0;
webView2Top = (views.get("anotherprogressbar1").vw.getTop()+views.get("anotherprogressbar1").vw.getHeight())+height*0.01;views.get("webview2").vw.setTop((int)((webView2Top)));
double button3Top = 0;
// Aligns button3's bottom edge with webview2's, which needs webview2's top from the line above.
button3Top = views.get("webview2").vw.getTop()+views.get("webview2").vw.getHeight()-views.get("button3").vw.getHeight();views.get("button3").vw.setTop((int)((button3Top)));
double label2Top = 0;
label2Top = views.get("webview1").vw.getTop()+views.get("webview1").vw.getHeight()+height*0.02;views.get("label2").vw.setTop((int)((label2Top)));
double wa1Top = 0;
// wa1 and label2 share one top so both columns start level.
wa1Top = views.get("webview1").vw.getTop()+views.get("webview1").vw.getHeight()+height*0.02;views.get("wa1").vw.setTop((int)((wa1Top)));
double wa2Top = 0;
wa2Top = views.get("wa1").vw.getTop()+views.get("wa1").vw.getHeight()+height*0.01;views.get("wa2").vw.setTop((int)((wa2Top)));
double wa3Top = 0;
wa3Top = views.get("wa2").vw.getTop()+views.get("wa2").vw.getHeight()+height*0.01;views.get("wa3").vw.setTop((int)((wa3Top)));
double wa4Top = 0;
wa4Top = views.get("wa3").vw.getTop()+views.get("wa3").vw.getHeight()+height*0.01;views.get("wa4").vw.setTop((int)((wa4Top)));
double label3Top = 0;
// Each step adds a 10% height and a 1% gap: with webview1 at 80 and 350 tall, label2 is at 450,
// label3 at 560, label4 at 670 and label5 at 780.
label3Top = views.get("label2").vw.getTop()+views.get("label2").vw.getHeight()+height*0.01;views.get("label3").vw.setTop((int)((label3Top)));
double label4Top = 0;
label4Top = views.get("label3").vw.getTop()+views.get("label3").vw.getHeight()+height*0.01;views.get("label4").vw.setTop((int)((label4Top)));
double label5Top = 0;
label5Top = views.get("label4").vw.getTop()+views.get("label4").vw.getHeight()+height*0.01;views.get("label5").vw.setTop((int)((label5Top)));
// Panel sizes are not set in this method, so centring uses their scaled sizes.
views.get("dialog1panel").vw.setLeft((int)(width*0.5-(views.get("dialog1panel").vw.getWidth()/2)));
views.get("dialog2panel").vw.setLeft((int)(width*0.5-(views.get("dialog2panel").vw.getWidth()/2)));
views.get("dialog1panel").vw.setTop((int)(height*0.5-(views.get("dialog1panel").vw.getHeight()/2)));
views.get("dialog2panel").vw.setTop((int)(height*0.5-(views.get("dialog2panel").vw.getHeight()/2)));
}
}
