/*
 * Scales all views, then lays out a video player screen from the screen size: the player spans 10%
 * to 50% of the height, and the play button and both progress bars are centred on the player's
 * midpoint. The description and size texts follow below the player. The player's top and height
 * must be set before the later lines read them, and desc must be placed before vidsize.
 */
package joe.bac.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_player{
// Centres the player controls horizontally and stacks the texts below the player view.
public static void LS_general(BA ba, View rootPanel, LayoutValues LV,
		Map props,
		Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// These two buttons are hidden here but are still centred and placed at the bottom further down.
views.get("button2").vw.setVisible(BA.parseBoolean("false"));
views.get("button3").vw.setVisible(BA.parseBoolean("false"));
views.get("button1").vw.setLeft((int)(width*0.5-(views.get("button1").vw.getWidth()/2)));
views.get("button4").vw.setLeft((int)(width*0.5-(views.get("button4").vw.getWidth()/2)));
views.get("circularprogressbar1").vw.setLeft((int)(width*0.5-(views.get("circularprogressbar1").vw.getWidth()/2)));
views.get("progressbar1").vw.setLeft((int)(width*0.5-(views.get("progressbar1").vw.getWidth()/2)));
views.get("button2").vw.setLeft((int)(width*0.5-(views.get("button2").vw.getWidth()/2)));
views.get("button3").vw.setLeft((int)(width*0.5-(views.get("button3").vw.getWidth()/2)));
double enterFullscreenTop = 0;
// The player is placed at 10% of the height first, so the label follows its final top.
views.get("simpleexoplayerview1").vw.setTop((int)(height*0.1));
enterFullscreenTop = views.get("simpleexoplayerview1").vw.getTop();views.get("lblenterfullscreen").vw.setTop((int)((enterFullscreenTop+height*0.02)));
views.get("simpleexoplayerview1").vw.setHeight((int)(height*0.4));
double playTop = 0;
// 0.3 is the player's vertical centre (10% top plus half of its 40% height): with height 1000 and
// a button 80 tall, the top is 300 - 40 = 260.
playTop = height*0.3-views.get("button1").vw.getHeight()/2;views.get("button1").vw.setTop((int)((playTop)));
double progressTop = 0;
progressTop = height*0.3-views.get("progressbar1").vw.getHeight()/2;views.get("progressbar1").vw.setTop((int)((progressTop)));
double circularProgressTop = 0;
circularProgressTop = height*0.3-views.get("circularprogressbar1").vw.getHeight()/2;views.get("circularprogressbar1").vw.setTop((int)((circularProgressTop)));
double fullscreenTop = 0;
// Puts the button's bottom edge 2% of the height above the player's midpoint: for height 1000 and
// a 60 pixel button, 100 + 200 - 60 - 20 = 220.
fullscreenTop = views.get("simpleexoplayerview1").vw.getTop()+views.get("simpleexoplayerview1").vw.getHeight()/(double)2-views.get("button4").vw.getHeight()-height*0.02;views.get("button4").vw.setTop((int)(fullscreenTop));
double descTop = 0;
descTop = (views.get("simpleexoplayerview1").vw.getTop()+views.get("simpleexoplayerview1").vw.getHeight())+height*0.01;views.get("desc").vw.setTop((int)((descTop)));
double vidSizeTop = 0;
vidSizeTop = (views.get("desc").vw.getTop()+views.get("desc").vw.getHeight())+height*0.01;views.get("vidsize").vw.setTop((int)((vidSizeTop)));
double button2Top = 0;
// Bottom edges sit at 95% of the height.
button2Top = height*0.95-(views.get("button2").vw.getHeight());views.get("button2").vw.setTop((int)((button2Top)));
double button3Top = 0;
button3Top = height*0.95-(views.get("button3").vw.getHeight());views.get("button3").vw.setTop((int)((button3Top)));
}
}
