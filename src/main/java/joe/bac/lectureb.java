/*
 * Runs an activation screen on the B4A runtime. Android lifecycle callbacks forward into a
 * process-wide BA object, which raises the underscore-named event subs such as _activity_create,
 * _activity_resume and _button2_click. On resume the screen builds an eight-page image carousel
 * that the timer scrolls, and it shows a device code made from a stored setting and the device
 * model. A typed code is checked against the first int of a message digest of that device code. A
 * three-stage trial lockout is tracked through the files "1", "2" and "3" in the internal
 * directory, and a dialog's state list is kept in an encrypted state file written on pause and
 * read back in _restorestate.
 */
package joe.bac;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.encryption.CipherWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.util.BClipboard;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import uk.co.martinpearman.b4a.webviewsettings.WebViewSettings;

/**
 * Every handler is static and reaches the live instance through mostCurrent, so a handler that
 * runs while no instance is current (mostCurrent null after onPause) would throw a
 * NullPointerException.
 */
public class lectureb extends Activity implements B4AActivity{
    public static Accessibility.Accessibility2 accessibilityHelper;
	/**
	 * Initialized in _activity_create with event prefix "tim", so each 4000 ms tick runs
	 * _tim_tick; _activity_resume enables it and _panel1_touch disables it.
	 */
	public static Timer timer;
	/**
	 * Four-character code computed in _button2_click and compared with codeInput in _restorestate;
	 * it stays empty until the button has been pressed with dialog1 filled.
	 */
	public static String expectedCode = "";
	/**
	 * Set from mainModule._inputoffset in _activity_resume; _activity_pause writes the encrypted
	 * state file under this name and _restorestate reads it.
	 */
	public static String stateFileName = "";
	/**
	 * Rebuilt in both _activity_resume and _button2_click. The resume version is shown in label3,
	 * while the button version also gets a trailing character and is the input to the digest.
	 */
	public static String generatedCode = "";
	/**
	 * One static loop counter reused by the loops in _activity_resume, _button2_click and the
	 * combo handler; no value carries meaning once a loop has finished.
	 */
	public static int loopIndex;
	/**
	 * Holds the raw device model, then its last four normalized characters, and finally those four
	 * characters shifted by one.
	 */
	public static String modelCode = "";
	public static String promptMessage = "";
	/**
	 * Set only after the layout has a nonzero width; WaitForLayout checks it so afterFirstLayout
	 * runs at most once per onCreate.
	 */
	static boolean afterFirstLayout;
    public static boolean dontPause;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
	static boolean isFirst = true;
	/**
	 * Instance that receives events; onResume sets it, and onPause clears it unless dontPause is
	 * set.
	 */
	public static lectureb mostCurrent;
    /**
     * Set in onPause when the activity is not finishing, so a later onCreate can finish that old
     * instance.
     */
    public static WeakReference<Activity> previousOne;
	/**
	 * Created once per process in the first onCreate and kept across activity instances; every
	 * event sub is raised through it.
	 */
	public static BA processBA;
	private static boolean processGlobalsRun = false;
    ActivityWrapper _activity;
	BA activityBA;
	BALayout layout;
    java.util.ArrayList<B4AMenuItem> menuItems;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public LabelWrapper _label2 = null;
    public Phone phoneHelper = null;
    public LabelWrapper _label3 = null;
    public ButtonWrapper _button1 = null;
    public WebViewSettings webSettings = null;
    public WebViewWrapper _webview1 = null;
    public ScrollViewWrapper _scrollview1 = null;
    public LabelWrapper _label1 = null;
    public ButtonWrapper _button2 = null;
    public EditTextWrapper codeInput = null;
    public WebViewWrapper _dialog1text = null;
    public LabelWrapper _dialog1title = null;
    public PanelWrapper _dialog1panel = null;
    public WebViewWrapper _dialog3text = null;
    public LabelWrapper _dialog3title = null;
    public ButtonWrapper _ok3button = null;
    public PanelWrapper _textback = null;
    public PanelWrapper _dialog3panel = null;
    public PanelWrapper _panel2 = null;
    public b4xcombobox _b4xcombobox1 = null;
    public EditTextWrapper _dialog1 = null;
    public JavaObject javaObject = null;
    public PanelWrapper _panel1 = null;
    public ButtonWrapper _backbutton = null;
    public TabStripViewPager _tabstrip1 = null;
    public LabelWrapper _label5 = null;
    public LabelWrapper _label6 = null;
    public LabelWrapper _label8 = null;
    /**
     * State list written encrypted by _activity_pause and rebuilt by _restorestate; it may be a
     * single-item list or a list read from the file.
     */
    public List statusText = null;
    public downloadservice._downloaddata downloadData = null;
    public dateutils dateUtilsModule = null;
    public main_2 mainModule = null;
    public subject subjectModule = null;
    public course courseModule = null;
    public units unitsModule = null;
    public tests testsModule = null;
    public library libraryModule = null;
    public libview libViewModule = null;
    public lessons lessonsModule = null;
    public vplayer vPlayerModule = null;
    public videos videosModule = null;
    public firebasemessaging firebaseMessagingModule = null;
    public activate activationModule = null;
    public downloadservice downloadModule = null;
    public exam4 exam4Module = null;
    public finalresult finalResultModule = null;
    public firebase_messaging _firebase_messaging = null;
    public fullscreen fullscreenModule = null;
    public httputils2service httpUtils2Module = null;
    public notifications notificationsModule = null;
    public questiones questionesModule = null;
    public questions questionsModule = null;
    public starter starterModule = null;
    public stats statsModule = null;
    public subject2 subject2Module = null;
    public sublesson subLessonModule = null;
    public videounits videoUnitsModule = null;
    public vidplayer vidPlayerModule = null;
    public xuiviewsutils xuiViewsUtilsModule = null;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // A null processBA means the process is new, so the subs are registered and the display
    // density is passed to BALayout once for the whole process.
    if (processBA == null) {
        processBA = new BA(this.getApplicationContext(), null, null, "joe.bac", "joe.bac.lectureb");
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
    }
    else if (previousOne != null) {
        Activity p = previousOne.get();
        // A kept instance other than this one is finished so that only one lectureb stays active.
        if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (lectureb).");
            p.finish();
        }
    }
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    // requestFeature must come before setContentView, or Android throws; together with the
    // fullscreen flag this matches fullScreen true and includeTitle false.
    getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
    getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // Cleared until afterFirstLayout publishes the new activity BA, so code elsewhere cannot reach
    // the BA of an earlier instance.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // The layout wait starts only when StarterHelper returns true; otherwise the starter path is
    // left to trigger it.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
        BA.handler.postDelayed(wl, 5L);
}

/**
 * Polls the layout every 5 ms until it has been measured, then fixes its LayoutParams to the
 * measured pixel size so views loaded later are placed against a stable size.
 */
static class WaitForLayout implements Runnable {
    public void run() {
        if (afterFirstLayout)
            return;
        if (mostCurrent == null)
            return;
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5L);
            return;
        }
        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
        afterFirstLayout = true;
        mostCurrent.afterFirstLayout();
    }
}

/**
 * Builds the per-activity BA and then raises the events in order: process globals, globals (which
 * create every view wrapper), activity_create with the first-time flag, and finally
 * activity_resume.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
        return;
    activityBA = new BA(this, layout, processBA, "joe.bac", "joe.bac.lectureb");
    processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    // View ids restart at zero for each new activity layout.
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    if (BA.isShellModeRuntimeCheck(processBA)) {
        if (isFirst)
            processBA.raiseEvent2(null, true, "SHELL", false);
        processBA.raiseEvent2(null, true, "CREATE", true, "joe.bac.lectureb", processBA, activityBA, _activity, Common.Density, mostCurrent);
        _activity.reinitializeForShell(activityBA, "activity");
    }
    initializeProcessGlobals();
    initializeGlobals();

    BA.LogInfo("** Activity (lectureb) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
    isFirst = false;
    // The create handler can finish this activity or another instance can become current, so
    // resume is raised only when this instance is still the current one.
    if (this != mostCurrent)
        return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (lectureb) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    if (android.os.Build.VERSION.SDK_INT >= 11) {
        try {
            // Called by reflection so the code still loads on API levels below 11, where the
            // method does not exist.
            android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

public static Class<?> getObject() {
    return lectureb.class;
}

public static String  _activity_create(boolean _firsttime) throws Exception{
// In demo mode the activity is asked to finish, but the rest of this sub still runs.
if (mostCurrent.mainModule._demo) {
mostCurrent._activity.Finish();
 };
if (_firsttime) {
// Only on first create does the JavaObject get bound to the process context; _activity_resume
// re-binds it if it is still uninitialized.
mostCurrent.javaObject.InitializeContext(processBA);
 };
timer.Initialize(processBA,"tim",(long) (4000));
if (File.Exists(File.getDirInternal(),"tajwal.ttf")==Common.False) {
File.Copy(File.getDirAssets(),"tajwal.ttf",File.getDirInternal(),"tajwal.ttf");
 };
// The pos.txt download starts only when the download service has no active jobs, either because
// its list is uninitialized or because it is empty.
if (mostCurrent.downloadModule._activejobs.IsInitialized()==Common.False || mostCurrent.downloadModule._activejobs.getSize()==0) {
mostCurrent.downloadData.EventName = "dd4";
mostCurrent.downloadData.Target = lectureb.getObject();
mostCurrent.downloadData.url = mostCurrent.questionesModule._storageurl+"1eO6Hedgo9lhSxxB6O9E3BYorhPQgCNr9?alt=media&"+mostCurrent.vidPlayerModule._tokenparam+mostCurrent.vidPlayerModule._tokenvalue;
mostCurrent.downloadModule._currentfilename = "pos.txt";
// CallSubDelayed2 runs StartDownload on the download service after this sub returns, with the job
// record holding event name "dd4", this class as target and the storage URL.
Common.CallSubDelayed2(processBA,(Object)(mostCurrent.downloadModule.getObject()),"StartDownload",(Object)(mostCurrent.downloadData));
 };
return "";
}
/**
 * For each of six title texts (indices 10 to 15) that the visible dialog title contains, and only
 * while no activation file exists, statusText is written to the encrypted state file. Each branch
 * uses a password made from the same setting plus a different suffix. Only the branch for index 14
 * pairs the setting with texts[5], which is the password _restorestate reads with.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
RandomAccessFile _file99 = null;
_file99 = new RandomAccessFile();
// IsInitialized comes first, so a paused screen whose dialog layout was never loaded skips every
// write.
if (mostCurrent._dialog1title.IsInitialized() && mostCurrent._dialog1title.getText().contains(BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (10))))) {
if (Common.Not(File.Exists(File.getDirInternal(),mostCurrent.mainModule._activationfile))) {
_file99.Initialize(File.getDirInternal(),lectureb.stateFileName,Common.False);
_file99.WriteEncryptedObject(mostCurrent.statusText.getObject(),mostCurrent.phoneHelper.GetSettings(BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (4))))+BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (8))),_file99.CurrentPosition);
_file99.Close();
 };
 };
if (mostCurrent._dialog1title.IsInitialized() && mostCurrent._dialog1title.getText().contains(BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (11))))) {
if (Common.Not(File.Exists(File.getDirInternal(),mostCurrent.mainModule._activationfile))) {
_file99.Initialize(File.getDirInternal(),lectureb.stateFileName,Common.False);
_file99.WriteEncryptedObject(mostCurrent.statusText.getObject(),mostCurrent.phoneHelper.GetSettings(BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (4))))+BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (4))),_file99.CurrentPosition);
_file99.Close();
 };
 };
if (mostCurrent._dialog1title.IsInitialized() && mostCurrent._dialog1title.getText().contains(BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (12))))) {
if (Common.Not(File.Exists(File.getDirInternal(),mostCurrent.mainModule._activationfile))) {
_file99.Initialize(File.getDirInternal(),lectureb.stateFileName,Common.False);
_file99.WriteEncryptedObject(mostCurrent.statusText.getObject(),mostCurrent.phoneHelper.GetSettings(BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (4)))),_file99.CurrentPosition);
_file99.Close();
 };
 };
if (mostCurrent._dialog1title.IsInitialized() && mostCurrent._dialog1title.getText().contains(BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (13))))) {
if (Common.Not(File.Exists(File.getDirInternal(),mostCurrent.mainModule._activationfile))) {
_file99.Initialize(File.getDirInternal(),lectureb.stateFileName,Common.False);
_file99.WriteEncryptedObject(mostCurrent.statusText.getObject(),mostCurrent.phoneHelper.GetSettings(BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (4))))+BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (3))),_file99.CurrentPosition);
_file99.Close();
 };
 };
if (mostCurrent._dialog1title.IsInitialized() && mostCurrent._dialog1title.getText().contains(BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (14))))) {
if (Common.Not(File.Exists(File.getDirInternal(),mostCurrent.mainModule._activationfile))) {
_file99.Initialize(File.getDirInternal(),lectureb.stateFileName,Common.False);
_file99.WriteEncryptedObject(mostCurrent.statusText.getObject(),mostCurrent.phoneHelper.GetSettings(BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (4))))+BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (5))),_file99.CurrentPosition);
_file99.Close();
 };
 };
if (mostCurrent._dialog1title.IsInitialized() && mostCurrent._dialog1title.getText().contains(BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (15))))) {
if (Common.Not(File.Exists(File.getDirInternal(),mostCurrent.mainModule._activationfile))) {
_file99.Initialize(File.getDirInternal(),lectureb.stateFileName,Common.False);
_file99.WriteEncryptedObject(mostCurrent.statusText.getObject(),mostCurrent.phoneHelper.GetSettings(BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (4))))+BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (7))),_file99.CurrentPosition);
_file99.Close();
 };
 };
// All views are removed so that _activity_resume can load the "Activation" layout again without
// stacking a second copy.
mostCurrent._activity.RemoveAllViews();
return "";
}
/**
 * Rebuilds the whole screen on every resume: the layout, the carousel pages, two hidden dialogs,
 * the device code in label3 and the intro WebView. It also clears an expired trial lockout.
 * Without main's texts and link list, or in demo mode, it finishes instead.
 */
public static String  _activity_resume() throws Exception{
String _s = "",_text = "",_code = "";
long _date = 0L;
mostCurrent._activity.LoadLayout("Activation",mostCurrent.activityBA);
// codeInput is initialized here with event prefix "text", separately from the layout that was just
// loaded.
mostCurrent.codeInput.Initialize(mostCurrent.activityBA,"text");
timer.setEnabled(Common.True);
// Each LoadLayout adds one carousel page and rebinds _panel1 to that page's panel, so the next
// call sets that page's image. Pages 0 to 7 get a6, a5, a4, a3, a2, a1, a6, a5, so page 0 repeats
// page 6 and page 7 repeats page 1.
mostCurrent._tabstrip1.LoadLayout("M2",BA.ObjectToCharSequence(""));
mostCurrent._panel1.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"a6.png").getObject()));
mostCurrent._tabstrip1.LoadLayout("M2",BA.ObjectToCharSequence(""));
mostCurrent._panel1.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"a5.png").getObject()));
mostCurrent._tabstrip1.LoadLayout("M2",BA.ObjectToCharSequence(""));
mostCurrent._panel1.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"a4.png").getObject()));
mostCurrent._tabstrip1.LoadLayout("M2",BA.ObjectToCharSequence(""));
mostCurrent._panel1.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"a3.png").getObject()));
mostCurrent._tabstrip1.LoadLayout("M2",BA.ObjectToCharSequence(""));
mostCurrent._panel1.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"a2.png").getObject()));
mostCurrent._tabstrip1.LoadLayout("M2",BA.ObjectToCharSequence(""));
mostCurrent._panel1.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"a1.png").getObject()));
mostCurrent._tabstrip1.LoadLayout("M2",BA.ObjectToCharSequence(""));
mostCurrent._panel1.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"a6.png").getObject()));
mostCurrent._tabstrip1.LoadLayout("M2",BA.ObjectToCharSequence(""));
mostCurrent._panel1.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"a5.png").getObject()));
if (Common.Not(mostCurrent.mainModule._demo) && mostCurrent.mainModule._texts.IsInitialized() && mostCurrent.mainModule._linklist.IsInitialized()) {
// Starts on page 5 without animation; the timer then moves the carousel one page back on each
// tick.
mostCurrent._tabstrip1.ScrollTo((int) (5),Common.False);
lectureb.stateFileName = mostCurrent.mainModule._inputoffset;
mostCurrent._dialog1panel.LoadLayout("Dialog1",mostCurrent.activityBA);
mostCurrent._dialog1text.setColor(Colors.White);
mostCurrent._dialog1text.setZoomEnabled(Common.False);
mostCurrent._dialog1text.setColor(Colors.White);
mostCurrent._dialog1text.setZoomEnabled(Common.False);
mostCurrent.webSettings.setAllowFileAccess((android.webkit.WebView)(mostCurrent._dialog1text.getObject()),Common.True);
// Dialog 1 is brought to the front but hidden; _button2_click and _restorestate show it later
// together with panel2 behind it.
mostCurrent._dialog1panel.BringToFront();
mostCurrent._dialog1panel.setVisible(Common.False);
mostCurrent._scrollview1.getPanel().LoadLayout("main",mostCurrent.activityBA);
mostCurrent._label5.setTypeface(TypefaceWrapper.LoadFromAssets("tajwal.ttf"));
mostCurrent._label6.setTypeface(TypefaceWrapper.LoadFromAssets("tajwal.ttf"));
mostCurrent._label8.setTypeface(TypefaceWrapper.LoadFromAssets("tajwal.ttf"));
mostCurrent._label5.setText(BA.ObjectToCharSequence("\u0644\u062a\u0641\u0639\u064a\u0644 ("+mostCurrent.mainModule._title+") \u0627\u062a\u0628\u0639 \u0627\u0644\u062e\u0637\u0648\u0627\u062a \u0627\u0644\u062a\u0627\u0644\u064a\u0629"));
mostCurrent._label6.setText(BA.ObjectToCharSequence("1- \u0639\u0644\u064a\u0643 \u062f\u0641\u0639 \u062b\u0645\u0646 \u0643\u0648\u062f \u0627\u0644\u062a\u0641\u0639\u064a\u0644 \u0648\u0647\u0648 "+BA.NumberToString(mostCurrent.mainModule._trialperiod)+"  \u0644\u064a\u0631\u0629 \u062c\u062f\u064a\u062f\u0629 \u0641\u064a \u0623\u062d\u062f \u0623\u0645\u0627\u0643\u0646 \u0627\u0644\u062f\u0641\u0639 \u0627\u0644\u062a\u0627\u0644\u064a\u0629:"));
ColorDrawable _background = new ColorDrawable();
_background.Initialize(Colors.Transparent,(int) (0));
// A transparent ColorDrawable replaces the EditText background, which also removes its default
// underline.
mostCurrent._dialog1.setBackground(_background.getObject());
// Runs after the "main" layout is loaded into the scroll panel, so every label in it has its
// system font scaling undone.
_scalefonts(mostCurrent._scrollview1.getPanel());
mostCurrent.phoneHelper.HideKeyboard(mostCurrent._activity);
mostCurrent._dialog3panel.LoadLayout("Dialog3",mostCurrent.activityBA);
mostCurrent._dialog3text.setColor(Colors.White);
mostCurrent._dialog3text.setZoomEnabled(Common.False);
mostCurrent._dialog3panel.setVisible(Common.False);
mostCurrent.webSettings.setAllowFileAccess((android.webkit.WebView)(mostCurrent._dialog3text.getObject()),Common.True);
mostCurrent._dialog3panel.setVisible(Common.False);
mostCurrent._panel2.setVisible(Common.False);
mostCurrent._b4xcombobox1._setitems(mostCurrent.activationModule._regionlist);
// the displayed code is the selected module plus one digit per character of the stored setting
_s = mostCurrent.phoneHelper.GetSettings(BA.ObjectToString(mostCurrent.mainModule._linklist.Get((int) (4))));
// The loop stops at length-2, so the last character of the setting is never used, and a setting of
// zero or one character adds no digits. Each character at or above code 65 gives (code+1)%10, any
// other gives code%10; for example 'A' (65) gives 6 and '7' (55) gives 5.
generatedCode = mostCurrent.mainModule._selected+"6";
final int limit49 = _s.length()-2;
for (loopIndex = 0; loopIndex <= limit49; loopIndex++) {
if (Common.Asc(_s.charAt(loopIndex))>=65) {
generatedCode = generatedCode+BA.NumberToString(((Common.Asc(_s.charAt(loopIndex))+1) % 10));
 }else {
generatedCode = generatedCode+BA.NumberToString((Common.Asc(_s.charAt(loopIndex))%10));
 };
 }
try {
if (mostCurrent.javaObject.IsInitialized()==Common.False) {
mostCurrent.javaObject.InitializeContext(processBA);};
// getModel at the bottom of this class returns Build.MODEL; if the call fails, "1234" is used
// instead and the exception is stored on processBA.
modelCode = BA.ObjectToString(mostCurrent.javaObject.RunMethod("getModel",(Object[])(Common.Null)));
 }
       catch (Exception e66) {
			processBA.setLastException(e66);
modelCode = "1234";
 };
modelCode = modelCode.toUpperCase();
// keep only digits and capital letters of the device model
final int limit66 = modelCode.length()-1;
for (loopIndex = 0; loopIndex <= limit66; loopIndex++) {
if (Common.IsNumber(BA.ObjectToString(modelCode.charAt(loopIndex))) || (Common.Asc(modelCode.charAt(loopIndex))>=65 && Common.Asc(modelCode.charAt(loopIndex))<=90)) {
_text = _text+BA.ObjectToString(modelCode.charAt(loopIndex));
 };
 }
// A result shorter than four characters is padded with 'X' (for example "A1" becomes "A1XX"), so
// the substring below always has four characters.
final int limit72 = 4-_text.length();
for (loopIndex = 1; loopIndex <= limit72; loopIndex++) {
_text = _text+"X";
 }
modelCode = _text.substring(_text.length()-4,_text.length());
// shift each of the last four characters by one
final int limit75 = modelCode.length()-1;
for (loopIndex = 0; loopIndex <= limit75; loopIndex++) {
// Z wraps to A and 9 wraps to 0, and every other character moves to the next code point. For
// example "991B" becomes "002C" and "A1XX" becomes "B2YY".
if (modelCode.charAt(loopIndex)==BA.ObjectToChar("Z")) {
_code = _code+"A";}
else if(modelCode.charAt(loopIndex)==BA.ObjectToChar("9")) {
_code = _code+"0";}
else {
_code = _code+BA.ObjectToString(Common.Chr(Common.Asc(modelCode.charAt(loopIndex))+1));};
 }
modelCode = _code;
// label3 shows the resume form of generatedCode followed by the four shifted model characters;
// button1 and a long click on label3 copy this text.
mostCurrent._label3.setText(BA.ObjectToCharSequence(generatedCode+modelCode));
mostCurrent.webSettings.setDisplayZoomControls((android.webkit.WebView)(mostCurrent._webview1.getObject()),Common.False);
mostCurrent._webview1.setZoomEnabled(Common.False);
mostCurrent._webview1.setColor(Colors.Transparent);
mostCurrent.webSettings.setAllowFileAccess((android.webkit.WebView)(mostCurrent._webview1.getObject()),Common.True);
// The HTML only opens a paragraph whose font size comes from label1's text size; texts[16] is
// appended directly after it and has to supply the rest of the style and markup.
mostCurrent._webview1.LoadHtml("<style>@font-face { font-family: \"MyFont\"; src: url(\"file://"+File.getDirInternal()+"/tajwal.ttf\") format(\"truetype\"); }body{font-family:\"MyFont\";}</style><html dir=\"rtl\"><body><p style=\"text-align:right; font-size:"+BA.NumberToString(mostCurrent._label1.getTextSize())+BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (16))));
if (File.Exists(File.getDirInternal(),"3")) {
// File "3" holds a timestamp in whole minutes, written by _checktrial. For example, stored 1000
// with now at 1060 minutes gives 60 > 59, so all three stage files are deleted and the trial cycle
// starts over.
_date = (long) (Double.parseDouble(File.ReadString(File.getDirInternal(),"3")));
// more than 59 minutes since the trial timestamp was written
if (((double)(DateTime.getNow()))/(double)60000-(double)_date>59) {
File.Delete(File.getDirInternal(),"1");
File.Delete(File.getDirInternal(),"2");
File.Delete(File.getDirInternal(),"3");
 };
 };
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Shows the payment places for the picked region in dialog 3, using the downloaded pos.txt when it
 * is present and the copy in the assets otherwise.
 */
public static String  _b4xcombobox1_selectedindexchanged(int _index) throws Exception{
List _pos = null;
String[] _places = null;
_pos = new List();
if (File.Exists(File.getDirInternal(),"pos.txt")) {
_pos = File.ReadList(File.getDirInternal(),"pos.txt");
 }else {
_pos = File.ReadList(File.getDirAssets(),"pos.txt");
 };
// Item 0 shows no dialog, and the handler resets the combo to 0 at its end.
if (_index==0) {
if (true) return "";};
mostCurrent._dialog3title.setTextSize((float) (20));
mostCurrent._dialog3title.setTypeface(TypefaceWrapper.LoadFromAssets("tajwal.ttf"));
mostCurrent._dialog3title.setText(BA.ObjectToCharSequence("\u0623\u0645\u0627\u0643\u0646 \u0627\u0644\u062f\u0641\u0639 \u0641\u064a "+mostCurrent._b4xcombobox1._getitem(_index)));
// Line i of pos.txt goes into places[i+1], so combo index n shows line n-1. pos.txt must hold at
// most 99 lines to fit the 100 slots, and an index with no line shows an empty string.
_places = new String[(int) (100)];
java.util.Arrays.fill(_places,"");
final int limit21 = _pos.getSize()-1;
for (loopIndex = 0; loopIndex <= limit21; loopIndex++) {
_places[(int) (loopIndex+1)] = BA.ObjectToString(_pos.Get(loopIndex));
 }
mostCurrent._dialog3text.LoadHtml("<style>@font-face { font-family: \"MyFont\"; src: url(\"file://"+File.getDirInternal()+"/tajwal.ttf\") format(\"truetype\"); }body{font-family:\"MyFont\";}</style><html dir=\"rtl\"; style=\"font-size:5vw\">"+BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (15)))+_places[_index]+"</html>");
// The scroll view is disabled and sent back while the dialog is open; _ok3button_click enables it
// again.
mostCurrent._scrollview1.setEnabled(Common.False);
mostCurrent._scrollview1.SendToBack();
mostCurrent._panel2.BringToFront();
mostCurrent._panel2.setVisible(Common.True);
mostCurrent._dialog3panel.BringToFront();
mostCurrent._dialog3panel.setVisible(Common.True);
// The combo is put back on item 0, so picking any region next time is a change and fires this
// handler again.
mostCurrent._b4xcombobox1._setselectedindex((int) (0));
return "";
}
public static String  _backbutton_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _button1_click() throws Exception{
BClipboard.setText(mostCurrent.activityBA,mostCurrent._label3.getText().trim());
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent.activationModule._copiedmessage),Common.True);
return "";
}
public static String  _button1_longclick() throws Exception{
BClipboard.setText(mostCurrent.activityBA,mostCurrent._label3.getText().trim());
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent.activationModule._copiedmessage),Common.True);
return "";
}
/**
 * While file "3" exists the button only reports the minutes left. Otherwise, when dialog1 is not
 * blank, it derives expectedCode and then runs _restorestate to compare it with the input.
 */
public static String  _button2_click() throws Exception{
String _s = "";
byte[] _bytes = null;
ByteConverter _b = null;
CipherWrapper.MessageDigestWrapper _sha = null;
long _date = 0L;
long _min = 0L;
mostCurrent.phoneHelper.HideKeyboard(mostCurrent._activity);
if (File.Exists(File.getDirInternal(),"3")) {
_date = (long) (Double.parseDouble(File.ReadString(File.getDirInternal(),"3")));
// Minutes left are 60 minus the minutes since the stored stamp; for example, stamp 1000 and now
// 1025 gives 60-25=35. A negative value can show if more than 60 minutes have passed and no resume
// has cleared the files yet.
_min = 60L-(Common.Round(((double)(DateTime.getNow()))/(double)60000)-_date);
Common.MsgboxAsync(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (12)))+BA.NumberToString(_min)+" \u062f\u0642\u064a\u0642\u0629"),BA.ObjectToCharSequence(""),processBA);
 }else {
if (mostCurrent._dialog1.getText().trim().length()!=0) {
generatedCode = "";
// The setting is read with the key in texts[4], while the resume version uses linklist[4], so the
// two generatedCode values only match when both keys name the same setting.
_s = mostCurrent.phoneHelper.GetSettings(BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (4))));
generatedCode = mostCurrent.mainModule._selected+"6";
final int limit23 = _s.length()-2;
for (loopIndex = 0; loopIndex <= limit23; loopIndex++) {
if (Common.Asc(_s.charAt(loopIndex))>=65) {
generatedCode = generatedCode+BA.NumberToString(((Common.Asc(_s.charAt(loopIndex))+1) % 10));
 }else {
generatedCode = generatedCode+BA.NumberToString((Common.Asc(_s.charAt(loopIndex))%10));
 };
 }
// Adds the first character of linklist[2]; an empty entry there would throw
// StringIndexOutOfBoundsException.
generatedCode = generatedCode+BA.ObjectToString(BA.ObjectToString(mostCurrent.mainModule._linklist.Get((int) (2))).charAt((int) (0)));
// The bytes use the charset named in vidPlayerModule._text3, and the digest uses the algorithm
// named in _text4.
_bytes = generatedCode.getBytes(mostCurrent.vidPlayerModule._text3);
_b = new ByteConverter();
_sha = new CipherWrapper.MessageDigestWrapper();
// digits 2..5 of the first int of the digest of the generated code
expectedCode = BA.NumberToString(_b.IntsFromBytes(_sha.GetMessageDigest(_bytes,mostCurrent.vidPlayerModule._text4))[(int) (0)]).substring((int) (2),(int) (6));
if (mostCurrent.codeInput.getText().trim().compareTo(" ")==0) {
mostCurrent._dialog1title.setText(BA.ObjectToCharSequence("\u0645\u0628\u0631\u0648\u0643"));
mostCurrent._dialog1text.LoadHtml("<style>@font-face { font-family: \"MyFont\"; src: url(\"file://"+File.getDirInternal()+"/tajwal.ttf\") format(\"truetype\"); }body{font-family:\"MyFont\";}</style><html dir=\"rtl\"; style=\"font-size:5vw\"><body>\u0644\u0642\u062f \u062a\u0645 \u062a\u0641\u0639\u064a\u0644 \u062a\u0627\u0633\u0639 \u0628\u0646\u062c\u0627\u062d \u0648\u0623\u0635\u0628\u062d \u0628\u0625\u0645\u0643\u0627\u0646\u0643 \u0627\u0633\u062a\u0639\u0631\u0627\u0636 \u0643\u0627\u0645\u0644 \u0627\u0644\u0645\u062d\u062a\u0648\u0649</body></html>");
mostCurrent._panel2.BringToFront();
mostCurrent._panel2.setVisible(Common.True);
mostCurrent._dialog1panel.BringToFront();
mostCurrent._dialog1panel.setVisible(Common.True);
File.WriteString(File.getDirInternal(),mostCurrent.mainModule._activationfile,"1");
 };
_restorestate();
 }else {
Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent.mainModule._texts.Get((int) (17))),BA.ObjectToCharSequence(""),processBA);
 };
 };
return "";
}
/**
 * Raised as the "globals" event before activity_create. It creates fresh wrappers for every view
 * field and resets the per-activity strings, so a new instance does not keep views from an old
 * layout.
 */
public static String  _globals() throws Exception{
mostCurrent._label2 = new LabelWrapper();
mostCurrent.phoneHelper = new Phone();
loopIndex = 0;
modelCode = "";
generatedCode = "";
mostCurrent._label3 = new LabelWrapper();
mostCurrent._button1 = new ButtonWrapper();
mostCurrent.webSettings = new WebViewSettings();
mostCurrent._webview1 = new WebViewWrapper();
mostCurrent._scrollview1 = new ScrollViewWrapper();
mostCurrent._label1 = new LabelWrapper();
mostCurrent._button2 = new ButtonWrapper();
mostCurrent.codeInput = new EditTextWrapper();
mostCurrent._dialog1text = new WebViewWrapper();
mostCurrent._dialog1title = new LabelWrapper();
mostCurrent._dialog1panel = new PanelWrapper();
mostCurrent._dialog3text = new WebViewWrapper();
mostCurrent._dialog3title = new LabelWrapper();
mostCurrent._ok3button = new ButtonWrapper();
mostCurrent._textback = new PanelWrapper();
promptMessage = "";
expectedCode = "";
mostCurrent._dialog3panel = new PanelWrapper();
mostCurrent._panel2 = new PanelWrapper();
mostCurrent._b4xcombobox1 = new b4xcombobox();
mostCurrent._dialog1 = new EditTextWrapper();
mostCurrent.javaObject = new JavaObject();
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._backbutton = new ButtonWrapper();
mostCurrent._tabstrip1 = new TabStripViewPager();
mostCurrent._label5 = new LabelWrapper();
mostCurrent._label6 = new LabelWrapper();
mostCurrent._label8 = new LabelWrapper();
mostCurrent.statusText = new List();
stateFileName = "";
mostCurrent.downloadData = new downloadservice._downloaddata();
return "";
}
public static String  _label3_longclick() throws Exception{
BClipboard.setText(mostCurrent.activityBA,mostCurrent._label3.getText().trim());
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent.activationModule._copiedmessage),Common.True);
return "";
}
/**
 * Reloads statusText from the encrypted state file, then compares the typed code with expectedCode
 * and shows the matching dialog. When neither branch applies, it moves the trial one stage forward
 * through _checktrial.
 */
public static String  _restorestate() throws Exception{
RandomAccessFile _file99 = null;
Object _data = null;
String _data1 = "";
String _board = "";
// statusText starts as a fresh empty list, so a missing state file leaves it empty.
mostCurrent.statusText.Initialize();
if (File.Exists(File.getDirInternal(),stateFileName)) {
_file99 = new RandomAccessFile();
_file99.Initialize(File.getDirInternal(),stateFileName,Common.False);
// The password is the setting under texts[4] followed by texts[5], the same pair used by the
// texts[14] branch of _activity_pause.
_data = _file99.ReadEncryptedObject(mostCurrent.phoneHelper.GetSettings(BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (4))))+BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (5))),_file99.CurrentPosition);
_data1 = BA.ObjectToString(_data);
// A string of one character is stored as a single item; a longer result is treated as the saved
// list object and wrapped, and an empty result leaves the list empty.
if (_data1.length()==1) {
mostCurrent.statusText.Add((Object)(_data1));
 }else if(_data1.length()>1) {
mostCurrent.statusText = (List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_data)));
 };
_file99.Close();
 };
// An exact match shows dialog 1 and asks main to run "retry" after this sub returns.
if (mostCurrent.codeInput.getText().equals(expectedCode)) {
mostCurrent._dialog1title.setText(BA.ObjectToCharSequence(""));
mostCurrent._dialog1text.LoadHtml("<style>@font-face { font-family: \"MyFont\"; src: url(\"file://"+File.getDirInternal()+"/tajwal.ttf\") format(\"truetype\"); }body{font-family:\"MyFont\";}</style><html dir=\"rtl\"; style=\"font-size:5vw\"><body>"+BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (13))).replace("\u0627\u0644\u0642\u0633\u0645 \u0627\u0644\u0639\u0644\u0645\u064a","\u0628\u0643\u0627\u0644\u0648\u0631\u064a\u0627 \u0645\u0647\u0646\u064a")+"</body></html>");
mostCurrent._panel2.BringToFront();
mostCurrent._panel2.setVisible(Common.True);
mostCurrent._dialog1panel.BringToFront();
mostCurrent._dialog1panel.setVisible(Common.True);
Common.CallSubDelayed(processBA,(Object)(mostCurrent.mainModule.getObject()),"retry");
 };
if (mostCurrent.codeInput.getText().length()==mostCurrent._dialog1.getText().trim().compareTo(expectedCode)) {
promptMessage = "\u0627\u0644\u0631\u062c\u0627\u0621 \u0625\u062f\u062e\u0627\u0644 \u0643\u0648\u062f \u0627\u0644\u062a\u0641\u0639\u064a\u0644";
mostCurrent._dialog1title.setText(BA.ObjectToCharSequence(mostCurrent.mainModule._texts.Get((int) (14))));
_board = mostCurrent.mainModule._selected;
// The topic name maps "tase3" to "tase"; any other selection is used as it stands.
if ((_board).equals("tase3")) {
_board = "tase";};
// A trial period above 2000 shows texts[13] with the fixed phrase replaced by main's title;
// otherwise texts[36] is shown. Both paths subscribe to the same topic.
if (mostCurrent.mainModule._trialperiod>2000) {
mostCurrent._dialog1text.LoadHtml("<style>@font-face { font-family: \"MyFont\"; src: url(\"file://"+File.getDirInternal()+"/tajwal.ttf\") format(\"truetype\"); }body{font-family:\"MyFont\";}</style><html dir=\"rtl\"; style=\"font-size:5vw\"><body>"+BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (13))).replace("\u0627\u0644\u0642\u0633\u0645 \u0627\u0644\u0639\u0644\u0645\u064a",mostCurrent.mainModule._title)+"</body></html>");
Common.CallSubDelayed2(processBA,(Object)(mostCurrent.firebaseMessagingModule.getObject()),"SubscribeToTopics",(Object)(_board));
 }else {
mostCurrent._dialog1text.LoadHtml("<style>@font-face { font-family: \"MyFont\"; src: url(\"file://"+File.getDirInternal()+"/tajwal.ttf\") format(\"truetype\"); }body{font-family:\"MyFont\";}</style><html dir=\"rtl\"; style=\"font-size:5vw\"><body>"+BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (36)))+"</body></html>");
Common.CallSubDelayed2(processBA,(Object)(mostCurrent.firebaseMessagingModule.getObject()),"SubscribeToTopics",(Object)(_board));
 };
mostCurrent._panel2.BringToFront();
mostCurrent._panel2.setVisible(Common.True);
mostCurrent._dialog1panel.BringToFront();
mostCurrent._dialog1panel.setVisible(Common.True);
// The selection is added to statusText, so the next pause can save it.
mostCurrent.statusText.Add((Object)(mostCurrent.mainModule._selected));
 }else {
_checktrial("");
 };
return "";
}
public static String  _ok3button_click() throws Exception{
mostCurrent._dialog3panel.setVisible(Common.False);
mostCurrent._panel2.setVisible(Common.False);
mostCurrent._scrollview1.setEnabled(Common.True);
return "";
}
/**
 * Closes dialog 1 and its backdrop, and leaves the activity when the title contains texts[14],
 * which is the title _restorestate sets.
 */
public static String  _okbutton_click() throws Exception{
mostCurrent._dialog1panel.setVisible(Common.False);
mostCurrent._panel2.setVisible(Common.False);
if (mostCurrent._dialog1title.getText().contains(BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (14))))) {
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _panel1_touch(int _action,float _x,float _y) throws Exception{
// Any touch on the carousel stops the automatic scrolling until the next resume enables the timer
// again.
timer.setEnabled(Common.False);
return "";
}
public static String  _panel2_click() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
accessibilityHelper = new Accessibility.Accessibility2();
timer = new Timer();
return "";
}
/**
 * Walks the panel recursively and divides each label's and spinner's text size by the user font
 * scale, undoing the system setting; for example, size 26 with scale 1.3 becomes 20.
 */
public static String  _scalefonts(PanelWrapper _p) throws Exception{
ConcreteViewWrapper _v = null;
LabelWrapper _lb = null;
SpinnerWrapper _sp = null;
final int size = _p.getSize();
for (int _i = 0; _i < size; _i++) {
_v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_p.Get(_i)));
// ViewGroups are checked first, so panels are recursed into rather than treated as views with
// text.
if (_v.getObjectOrNull() instanceof ViewGroup) {
_scalefonts((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_v.getObject())));}
else if (_v.getObjectOrNull() instanceof TextView) {
_lb = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_v.getObject()));
_lb.setTextSize((float) (_lb.getTextSize()/(double)Accessibility.Accessibility2.GetUserFontScale()));
 }else if(_v.getObjectOrNull() instanceof SpinnerWrapper.B4ASpinner) {
_sp = (SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(), (SpinnerWrapper.B4ASpinner)(_v.getObject()));
_sp.setTextSize((float) (_sp.getTextSize()/(double)Accessibility.Accessibility2.GetUserFontScale()));
 };
 }
return "";
}
public static String  _checktrial(String _message) throws Exception{
// Each call moves one stage: no files writes "1"; "1" alone writes "2"; "2" without "3" writes "3"
// with the current minute count, which starts the lockout in _button2_click. Once "3" exists,
// calls do nothing until _activity_resume deletes the files after 59 minutes.
if (File.Exists(File.getDirInternal(),"1")==Common.False && File.Exists(File.getDirInternal(),"2")==Common.False) {
Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent.mainModule._texts.Get((int) (8))),BA.ObjectToCharSequence(""),processBA);
File.WriteString(File.getDirInternal(),"1","");
if (true) return "";
 };
if (File.Exists(File.getDirInternal(),"1")==Common.True && File.Exists(File.getDirInternal(),"2")==Common.False) {
Common.MsgboxAsync(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (8)))+"\n"+BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (10)))),BA.ObjectToCharSequence(""),processBA);
File.WriteString(File.getDirInternal(),"2","");
if (true) return "";
 };
if (File.Exists(File.getDirInternal(),"2")==Common.True && File.Exists(File.getDirInternal(),"3")==Common.False) {
Common.MsgboxAsync(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (8)))+"\n"+BA.ObjectToString(mostCurrent.mainModule._texts.Get((int) (11)))),BA.ObjectToCharSequence(""),processBA);
File.WriteString(File.getDirInternal(),"3",BA.NumberToString(Common.Round(((double)(DateTime.getNow()))/(double)60000)));
 };
return "";
}
public static String  _tabstrip1_pageselected(int _position) throws Exception{
// Pages 7 and 0 duplicate pages 1 and 6, so jumping without animation when either edge is reached
// makes the carousel appear endless in both directions.
if (_position==7) {
mostCurrent._tabstrip1.ScrollTo((int) (1),Common.False);}
else if(_position==0) {
mostCurrent._tabstrip1.ScrollTo((int) (6),Common.False);};
return "";
}
public static String  _tim_tick() throws Exception{
// Moves one page back with animation; from page 1 it reaches page 0, which _tabstrip1_pageselected
// sends to 6.
mostCurrent._tabstrip1.ScrollTo((int) (mostCurrent._tabstrip1.getCurrentPage()-1),Common.True);
return "";
}
public static boolean  _webview1_overrideurl(String _url) throws Exception{
IntentWrapper _in = null;
if (_url.replace("file:///","").equals("$MYCODE$")) {
_in = new IntentWrapper();
_in.Initialize("android.intent.action.VIEW",mostCurrent.activationModule._address);
Common.StartActivity(processBA,(Object)(_in.getObject()));
 };
return true;
}

public static void initializeProcessGlobals() {
    try {
        // Process globals belong to the main module, so they are run through reflection on the
        // package's main class, and any failure is rethrown as a RuntimeException.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

/**
 * Items are only collected here; onCreateOptionsMenu adds them to the real menu.
 */
public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
        menuItems.add(item);
}

@Override
 public boolean onCreateOptionsMenu(android.view.Menu menu) {
     super.onCreateOptionsMenu(menu);
     try {
         // The home button is enabled by reflection only when an activity_actionbarhomeclick sub
         // exists, which also keeps older API levels without ActionBar working.
         if (processBA.subExists("activity_actionbarhomeclick")) {
             Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                 getClass().getMethod("getActionBar").invoke(this), true);
         }
     } catch (Exception e) {
         e.printStackTrace();
     }
     if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
         return true;
        // Returning false when there are no items means no menu is shown.
        if (menuItems == null)
			return false;
        for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
			    mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, set by reflection so
				        // that API levels below 11 still work.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
            // Event names are lower-cased because B4A subs are registered in lower case.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
       return true;
 }
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
      if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
     super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    private final String eventName;
    public B4AMenuItemsClickListener(String eventName) {
        this.eventName = eventName;
    }
    public boolean onMenuItemClick(android.view.MenuItem item) {
        processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
        return true;
    }
}
@Override
public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
		return true;
	if (onKeySubExist == null)
		onKeySubExist = processBA.subExists("activity_keypress");
    if (onKeySubExist) {
    	// From API 18 the back key is handled in a posted runnable, so the keypress sub runs after
    	// onKeyDown has returned; other keys are handled at once.
    	if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
    			android.os.Build.VERSION.SDK_INT >= 18) {
    		HandleKeyDelayed hk = new HandleKeyDelayed();
    		hk.kc = keyCode;
    		BA.handler.post(hk);
    		return true;
    	}
    	else {
    		if (new HandleKeyDelayed().runDirectly(keyCode))
    			return true;
    	}
	}
	return super.onKeyDown(keyCode, event);
}
private class HandleKeyDelayed implements Runnable{
	int kc;
	public void run() {
		runDirectly(kc);
	}
	public boolean runDirectly(int keyCode) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		// A null or true result means the sub consumed the key. A false result for the back key
		// finishes the activity, and any other key falls through to the default handling.
		if (res == null || res == true) {
            return true;
        }
        else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
	}
	
}
@Override
public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
    if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
        return true;
	// Whether the sub exists is looked up once and cached in the Boolean field; null means it has
	// not been looked up yet.
	if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
    if (onKeyUpSubExist) {
        Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, 
                 "activity_keyup", false, keyCode);
        if (res == null || res == true)
            return true;
	}
	return super.onKeyUp(keyCode, event);
}
@Override
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
@Override 
public void onPause()  { 
	super.onPause();

//Exit - do nothing if the B4a application is not active ...
if (_activity == null) {return;}
if (this != mostCurrent) {return;}

//Dismiss a MsgBox Window from this Activity ...
Msgbox.dismiss(true);
 // When dontPause is set, the pause event is still raised, but the activity stays marked as
 // running and mostCurrent is kept.
 if (!dontPause)
        BA.LogInfo("** Activity (lectureb) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    else
        BA.LogInfo("** Activity (lectureb) Pause event (activity is not paused). **");
    if (mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
    if (!dontPause) {
        processBA.setActivityPaused(true);
        mostCurrent = null;
    }

    // A paused instance that is not finishing is kept weakly, so the next onCreate can finish it.
    if (!activityBA.activity.isFinishing())
		previousOne = new WeakReference<Activity>(this);
    Msgbox.isDismissing = false;
    processBA.runHook("onpause", this, null);
}
@Override
public void onDestroy() {
    super.onDestroy();
	previousOne = null;
    processBA.runHook("ondestroy", this, null);
}

/**
 * Raises activity_resume from a posted message, so it runs after onResume has returned. It is
 * skipped when another instance has become current meanwhile.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        lectureb mc = mostCurrent;
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (lectureb) Resume **");
        if (mc == mostCurrent)
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
    }
}
@Override
public void onResume() {
    super.onResume();
    mostCurrent = this;
    Msgbox.isDismissing = false;
    // During the first create, resume is raised by afterFirstLayout, not by this posted message.
    if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        ResumeMessage rm = new ResumeMessage(mostCurrent);
        BA.handler.post(rm);
    }
    processBA.runHook("onresume", this, null);
}
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      processBA.onActivityResult(requestCode, resultCode, data);
      processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
      
}
private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED; one event is raised per
        // permission, with its name and a granted flag.
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}

/**
 * Static target of the JavaObject RunMethod("getModel") call in _activity_resume.
 */
public static String getModel() {
    return android.os.Build.MODEL;
}
}
