package meltavia;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import main.java.com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

@BA.Author("Github: Robin Hale; Wrapped by: Casey Lund")
@BA.ShortName("DilatingDotsProgressBar")
@BA.Version(1.0f)

public class meltaVia extends ViewWrapper<DilatingDotsProgressBar>

        implements Common.DesignerCustomView {

    private String eventName;

    private BA ba;

    private DilatingDotsProgressBar progressBar;

    @Override
    public void Initialize(BA ba, String eventName) {
        // Shares setup with the designer path and passes no callback.
        _initialize(ba, null, eventName);

    }

    @Override
    public void _initialize(BA ba, Object callback, String eventName) {
        // Lowercased with BA.cul so the name matches however the caller cased it. A null eventName
        // fails here.
        this.eventName = eventName.toLowerCase(BA.cul);
        this.ba = ba;
        // The field and the wrapped object are the same view. Methods below use the field
        // directly.
        setObject(progressBar = new DilatingDotsProgressBar(ba.context));
    }

    /**
     * Until the view is added, it has no BALayout.LayoutParams, so the position and size getters
     * and setters below cannot be used yet.
     */
    public void AddToParent(ViewGroup vg, int l, int t, int w, int h) {
        vg.addView(progressBar, new BALayout.LayoutParams(l, t, w, h));
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        // Reads the placeholder's parent and bounds before RemoveView, which detaches it. The bar
        // then takes the placeholder's place.
        AddToParent((ViewGroup) base.getObject().getParent(), base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
        base.RemoveView();
    }

    @Override
    public void setLeft(int l) {
        ((BALayout.LayoutParams) progressBar.getLayoutParams()).left = l;
        // Changing layout params in place does not relayout, so the parent is asked to. The cast
        // requires a BALayout parent.
        progressBar.getParent().requestLayout();
    }

    @Override
    public int getLeft() {
        return ((BALayout.LayoutParams) progressBar.getLayoutParams()).left;
    }

    @Override
    public void setTop(int t) {
        ((BALayout.LayoutParams) progressBar.getLayoutParams()).top = t;
        progressBar.getParent().requestLayout();
    }

    @Override
    public int getTop() {
        return ((BALayout.LayoutParams) progressBar.getLayoutParams()).top;
    }

    @Override
    public void setWidth(int w) {
        ((BALayout.LayoutParams) progressBar.getLayoutParams()).width = w;
        progressBar.getParent().requestLayout();
    }

    @Override
    public int getWidth() {
        return ((BALayout.LayoutParams) progressBar.getLayoutParams()).width;
    }

    @Override
    public void setHeight(int h) {
        ((BALayout.LayoutParams) progressBar.getLayoutParams()).height = h;
        progressBar.getParent().requestLayout();
    }

    @Override
    public int getHeight() {
        return ((BALayout.LayoutParams) progressBar.getLayoutParams()).height;
    }

    /**
     * Set the radius of the circles that move in the DilatingDotsProgressBar.
     */
    public void setDotRadius(float radius) {
        progressBar.setDotRadius(radius);
        // Forces a redraw so the new radius shows without waiting for the next frame.
        progressBar.invalidate();
    }

    /**
     * Set the spacing between the dots in the DilatingDotsProgressBar.
     */
    public void setDotSpacing(float spacing) {
        progressBar.setDotSpacing(spacing);
        progressBar.invalidate();
    }

    /**
     * Set the growth speed of the dots in the DilatingDotsProgressBar.
     *
     * @param speed The speed of the dot radius change.
     */
    public void setGrowthSpeed(int speed) {
        progressBar.setGrowthSpeed(speed);
        progressBar.invalidate();
    }

    /**
     * Set the number of dots that are in the DilatingDotsProgressBar.
     */
    public void setNumberOfDots(int number) {
        progressBar.setNumberOfDots(number);
        progressBar.invalidate();
    }

    /**
     * Set the maximum scale of the radius change of the dots.
     */
    public void setDotScaleMultiplier(float multiplier) {
        progressBar.setDotScaleMultpiplier(multiplier);
        progressBar.invalidate();
    }

    /**
     * Set the color of the dots in the DilatingDotsProgressBar.
     */
    public void setDotColor(int color) {
        progressBar.setDotColor(color);
        progressBar.invalidate();
    }


}
