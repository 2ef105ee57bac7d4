/*
 * Runs an Android activation screen: a paging image carousel, a request code shown to the user,
 * and a field where the matching activation code is typed. Android lifecycle callbacks forward
 * into the B4A runtime through processBA, which raises the underscore-prefixed subs by event name,
 * such as _activity_create, _activity_resume and _activity_pause. _activity_resume rebuilds the
 * views and the request code on every resume, and _button2_click recomputes the expected code from
 * the same phone setting. A failed attempt advances a three-step counter kept as marker files "1",
 * "2" and "3" in internal storage, and the third step starts a 60 minute lockout. Static fields
 * such as _index and _digitcode are shared by every handler, and the handlers reach views through
 * mostCurrent.
 */
package joe.bac;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.Accessibility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class activate extends Activity implements B4AActivity{
	/**
	 * The instance that the static handlers reach for views. onCreate and onResume set it, and
	 * onPause clears it unless dontPause is set.
	 */
	public static activate mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a non-zero layout width. onCreate resets it so that
	 * each new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as firsttime, then cleared after the first create in this process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	/**
	 * Created once per process in onCreate from the application context, so it outlives recreated
	 * activity instances.
	 */
	public static BA processBA;
    BALayout layout;
    BA activityBA;
    anywheresoftware.b4a.objects.ActivityWrapper _activity;
    ArrayList<anywheresoftware.b4a.B4AMenuItem> menuItems;
	/**
	 * Read in onCreate to request no title and to set the fullscreen window flag before the
	 * content view is attached.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause when the activity is not finishing. A later onCreate finishes that instance
     * if it is a different one.
     */
    public static WeakReference<Activity> previousOne = null;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process as paused.
     */
    public static boolean dontPause =false ;

    /**
     * Supplies the user font scale that _scalefonts divides text sizes by.
     */
    public static Accessibility.Accessibility2 _accessibilityhelper = null;
/**
 * _keya to _keyd, _copiedmessage and _address are filled in _process_globals. _address is the
 * target of the link intent, and _copiedmessage is the toast text after copying.
 */
public static String _keya = "";
public static String _keyb = "";
public static String _keyc = "";
public static String _keyd = "";
public static String _copiedmessage = "";
public static String _address = "";
public static anywheresoftware.b4a.objects.collections.List _regionlist = null;
/**
 * Initialized in _activity_create with a 4000 ms interval and the event prefix "tim". It is
 * enabled on resume and disabled by a touch on the carousel panel.
 */
public static anywheresoftware.b4a.objects.Timer _tim = null;
/**
 * Compared with the trimmed _dialog1 text in _checkvalidatecodeinput. _globals resets it to an
 * empty string.
 */
public static String _expectedcode = "";
/**
 * In _activity_resume this holds the request code prefix: "9" followed by one digit per character
 * of the setting. _button2_click reuses it for the digit of a single character.
 */
public static String _digitcode = "";
/**
 * Shared loop counter for every loop in this class. Each loop sets it to its start value, so a
 * value left over from a previous loop never carries into the next one.
 */
public static int _index = 0;
/**
 * Holds the device model and is later replaced by its shifted four-character suffix, which is
 * appended to the request code.
 */
public static String _modelname = "";
public static String _messagetext = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.phone.Phone _phone = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public uk.co.martinpearman.b4a.webviewsettings.WebViewSettings _websettings = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _codeinput = null;
public anywheresoftware.b4a.objects.WebViewWrapper _dialog1text = null;
public anywheresoftware.b4a.objects.LabelWrapper _dialog1title = null;
public anywheresoftware.b4a.objects.PanelWrapper _dialog1panel = null;
public anywheresoftware.b4a.objects.WebViewWrapper _dialog3text = null;
public anywheresoftware.b4a.objects.LabelWrapper _dialog3title = null;
public anywheresoftware.b4a.objects.ButtonWrapper _ok3button = null;
public anywheresoftware.b4a.objects.PanelWrapper _textback = null;
public anywheresoftware.b4a.objects.PanelWrapper _dialog3panel = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
/**
 * Region picker. Choosing any entry except index 0 opens the payment places dialog.
 */
public joe.bac.b4xcombobox _b4xcombobox1 = null;
/**
 * Used to fetch the device model. Any exception from that call leaves the model as "1234".
 */
public anywheresoftware.b4j.object.JavaObject _deviceinfo = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _backbutton = null;
public anywheresoftware.b4a.objects.TabStripViewPager _tabstrip1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label8 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _dialog1 = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Main module whose _messages list supplies most displayed texts and settings names by index. It
 * also provides the _apk_installer flag and the _activationfile name used here.
 */
public joe.bac.main_2 _main = null;
public joe.bac.subject _subject = null;
public joe.bac.course _course = null;
public joe.bac.units _units = null;
public joe.bac.tests _tests = null;
public joe.bac.lectureb _lecture = null;
public joe.bac.library _library = null;
public joe.bac.libview _libraryview = null;
public joe.bac.lessons _lessons = null;
public joe.bac.vplayer _videoplayer = null;
public joe.bac.videos _videos = null;
public joe.bac.firebasemessaging _firebasemessaging = null;
public joe.bac.downloadservice _downloadservice = null;
public joe.bac.exam4 _exam = null;
public joe.bac.finalresult _finalresult = null;
public joe.bac.firebase_messaging _firebase_messaging = null;
public joe.bac.fullscreen _fullscreen = null;
public joe.bac.httputils2service _httputilsservice = null;
public joe.bac.notifications _notifications = null;
public joe.bac.questiones _questiones = null;
public joe.bac.questions _questions = null;
public joe.bac.starter _starter = null;
public joe.bac.stats _stats = null;
public joe.bac.subject2 _subject2 = null;
public joe.bac.sublesson _sublesson = null;
public joe.bac.videounits _videounits = null;
public joe.bac.vidplayer _vidplayer = null;
public joe.bac.xuiviewsutils _xuiviewsutils = null;
/**
 * Fills the process-wide statics: the accessibility helper, the four keys and two messages through
 * main_2.decodeString, the region list and a Timer. The Timer is only initialized later, in
 * _activity_create.
 */
public static String  _process_globals() throws Exception{
_accessibilityhelper = new anywheresoftware.b4a.objects.Accessibility.Accessibility2();
_keyb = joe.bac.main_2.decodeString(new byte[]{}, 5538);
_keyc = joe.bac.main_2.decodeString(new byte[]{}, 118692);
_keyd = joe.bac.main_2.decodeString(new byte[]{}, 836163);
_keya = joe.bac.main_2.decodeString(new byte[]{}, 699807);
_regionlist = new anywheresoftware.b4a.objects.collections.List();
// The ArrayToList result replaces the List created on the line above.
_regionlist = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{});
_copiedmessage = joe.bac.main_2.decodeString(new byte[]{}, 961618);
_address = joe.bac.main_2.decodeString(new byte[]{}, 370276);
_tim = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * When main's _apk_installer flag is set the activity is asked to finish. Finish does not return
 * early, so the timer below is still initialized.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (mostCurrent._main._apk_installer /*boolean*/ ) { 
mostCurrent._activity.Finish();
 };
if (_firsttime==anywheresoftware.b4a.keywords.Common.True) { 
// Binding _deviceinfo only on first creation relies on it being a static-lifetime object;
// _activity_resume binds it again if it is found uninitialized.
mostCurrent._deviceinfo.InitializeContext(processBA);
 };
_tim.Initialize(processBA,"tim",(long) (4000));
return "";
}
/**
 * Runs when the activity pauses. If the dialog title carries message 14, the activation file is
 * written before all views are removed.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _a = null;
if (mostCurrent._dialog1title.IsInitialized()) { 
// Message 14 is placed in the title only by _checkvalidatecodeinput, so the file is written only
// after that path has shown its dialog.
if (mostCurrent._dialog1title.getText().contains(BA.ObjectToString(mostCurrent._main._messages /*anywheresoftware.b4a.objects.collections.List*/ .Get((int)(14))))) { 
_a = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
// Opened in internal storage with the file name from main's _activationfile. Passing False for the
// read-only argument allows the write below.
_a.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._activationfile /*String*/ ,anywheresoftware.b4a.keywords.Common.False);
// Stores the phone setting named by message 4 followed by message 5 as one encrypted string, at
// CurrentPosition, which is the start of the file right after Initialize.
_a.WriteEncryptedObject("1",mostCurrent._phone.GetSettings(BA.ObjectToString(mostCurrent._main._messages /*anywheresoftware.b4a.objects.collections.List*/ .Get((int)(4))))+BA.ObjectToString(mostCurrent._main._messages /*anywheresoftware.b4a.objects.collections.List*/ .Get((int)(5))),_a.CurrentPosition);
_a.Close();
 };
 };
// _activity_resume loads every layout again on each resume. Removing the views here keeps a second
// copy from stacking on top of the first.
mostCurrent._activity.RemoveAllViews();
return "";
}
/**
 * Builds the whole screen on each resume: the carousel, the dialogs, the request code in _label3
 * and the instruction web view. It also clears an expired lockout. If main is in installer mode or
 * its messages are not loaded, the activity finishes instead.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _background = null;
String _positiondata = "";
String _posg = "";
String _lmk = "";
int _dol = 0;
String _dmc = "";
long _g1 = 0L;
double _datetiks = 0;
// The codeinput wrapper is initialized with the event prefix "text" right after the layout load.
mostCurrent._activity.LoadLayout("Activation",mostCurrent.activityBA);
mostCurrent._codeinput.Initialize(mostCurrent.activityBA,"text");
_tim.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Each LoadLayout of "M2" adds a page and rebinds _panel1 to that page's panel, so the
// SetBackgroundImageNew that follows sets that new page's image.
mostCurrent._tabstrip1.LoadLayout("M2",BA.ObjectToCharSequence(""));
mostCurrent._panel1.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"a6.png").getObject()));
mostCurrent._tabstrip1.LoadLayout("M2",BA.ObjectToCharSequence(""));
mostCurrent._panel1.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"a5.png").getObject()));
mostCurrent._tabstrip1.LoadLayout("M2",BA.ObjectToCharSequence(""));
mostCurrent._panel1.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"a4.png").getObject()));
mostCurrent._tabstrip1.LoadLayout("M2",BA.ObjectToCharSequence(""));
mostCurrent._panel1.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"a3.png").getObject()));
mostCurrent._tabstrip1.LoadLayout("M2",BA.ObjectToCharSequence(""));
mostCurrent._panel1.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"a2.png").getObject()));
mostCurrent._tabstrip1.LoadLayout("M2",BA.ObjectToCharSequence(""));
mostCurrent._panel1.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"a1.png").getObject()));
mostCurrent._tabstrip1.LoadLayout("M2",BA.ObjectToCharSequence(""));
mostCurrent._tabstrip1.LoadLayout("M2",BA.ObjectToCharSequence(""));
mostCurrent._panel1.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"a6.png").getObject()));
mostCurrent._tabstrip1.LoadLayout("M2",BA.ObjectToCharSequence(""));
mostCurrent._panel1.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"a5.png").getObject()));
if ((mostCurrent._main._apk_installer /*boolean*/ ==anywheresoftware.b4a.keywords.Common.False && mostCurrent._main._messages /*anywheresoftware.b4a.objects.collections.List*/ .IsInitialized())) { 
// The carousel starts at page 5 without animation. _tim_tick then steps backwards from there.
mostCurrent._tabstrip1.ScrollTo((int)(5),anywheresoftware.b4a.keywords.Common.False);
// Dialog1 is loaded into its panel, raised to the front and then hidden. It stays out of sight
// until a result has to be shown.
mostCurrent._dialog1panel.LoadLayout("Dialog1",mostCurrent.activityBA);
mostCurrent._dialog1text.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._dialog1text.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dialog1text.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._dialog1text.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
// File access is enabled so the HTML shown in the dialog can load the font file from internal
// storage.
mostCurrent._websettings.setAllowFileAccess(mostCurrent._dialog1text.getObject(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._dialog1panel.BringToFront();
mostCurrent._dialog1panel.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Puts the instruction layout inside the scroll view. _scalefonts later walks that same panel.
mostCurrent._scrollview1.getPanel().LoadLayout("main",mostCurrent.activityBA);
// Arabic instructions: how to activate, then step 1, paying for the activation code at one of the
// listed payment places.
mostCurrent._label5.setText(BA.ObjectToCharSequence("لتفعيل التطبيق اتّبع الخطوات التالية:"));
mostCurrent._label6.setText(BA.ObjectToCharSequence("1- عليك دفع ثمن كود التفعيل في أحد أماكن الدفع التالية:"));
mostCurrent._label5.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("tajwal.ttf"));
mostCurrent._label6.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("tajwal.ttf"));
mostCurrent._label8.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("tajwal.ttf"));
_background = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A transparent ColorDrawable with corner radius 0 replaces the EditText's default background.
_background.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (0));
mostCurrent._dialog1.setBackground(_background.getObject());
// Undoes the system font scaling for every text view in the instruction layout; see _scalefonts.
_scalefonts(mostCurrent._scrollview1.getPanel());
mostCurrent._phone.HideKeyboard(mostCurrent._activity);
mostCurrent._dialog3panel.LoadLayout("Dialog3",mostCurrent.activityBA);
mostCurrent._dialog3text.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._dialog3text.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
// Dialog3 and the blocking panel2 start hidden. _b4xcombobox1_selectedindexchanged shows them
// later.
mostCurrent._dialog3panel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dialog3panel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Fourteen entries. Index 0 is never acted on by the selection handler, so the first entry works
// as a placeholder.
mostCurrent._b4xcombobox1._additems(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"","","","","","","","","","","","","",""}));
// The setting name is message 4, the same name _button2_click and _activity_pause read, so all
// three see the same value.
_positiondata = mostCurrent._phone.GetSettings(BA.ObjectToString(mostCurrent._main._messages /*anywheresoftware.b4a.objects.collections.List*/ .Get((int)(4))));
// Worked example: the setting "AB12" is interleaved to "A1B2". The codes 65, 49, 66 and 50 taken
// modulo 10 give 5, 9, 6 and 0, so the prefix becomes "95960". An empty setting leaves just "9".
_digitcode = "9";
// Interleave the setting's characters: even positions first, then odd ones
{
final int step64 = 2;
final int limit64 = (int) (_positiondata.length()-1);
for (_index = (int) (0); (step64 > 0 && _index <= limit64) || (step64 < 0 && _index >= limit64); _index = ((int)(0 + _index + step64))) {
_posg = _posg+BA.ObjectToString(_positiondata.charAt(_index));
 }
};
{
final int step68 = 2;
final int limit68 = (int) (_positiondata.length()-1);
for (_index = (int) (1); (step68 > 0 && _index <= limit68) || (step68 < 0 && _index >= limit68); _index = ((int)(0 + _index + step68))) {
_posg = _posg+BA.ObjectToString(_positiondata.charAt(_index));
 }
};
{
final int step71 = 1;
final int limit71 = (int) (_posg.length()-1);
for (_index = (int) (0); (step71 > 0 && _index <= limit71) || (step71 < 0 && _index >= limit71); _index = ((int)(0 + _index + step71))) {
if (anywheresoftware.b4a.keywords.Common.Asc(_posg.charAt(_index))>=65) { 
_digitcode = _digitcode+BA.NumberToString((anywheresoftware.b4a.keywords.Common.Asc(_posg.charAt(_index))%10));
 }else {
_digitcode = _digitcode+BA.NumberToString((anywheresoftware.b4a.keywords.Common.Asc(_posg.charAt(_index))%10));
 };
 }
};
try {
// Binds _deviceinfo if it is not bound yet. Any exception from this or from the model lookup is
// recorded on processBA and handled below.
if (mostCurrent._deviceinfo.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._deviceinfo.InitializeContext(processBA);};
_modelname = BA.ObjectToString(mostCurrent._deviceinfo.RunMethod("getModel",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 } 
       catch (Exception e84) {
			processBA.setLastException(e84);
// Fallback model name when the lookup throws, so the request code can still be built.
_modelname = "1234";
 };
_modelname = _modelname.toUpperCase();
// Keep only digits and upper-case letters of the model name
{
final int step94 = 1;
final int limit94 = (int) (_modelname.length()-1);
for (_index = (int) (0); (step94 > 0 && _index <= limit94) || (step94 < 0 && _index >= limit94); _index = ((int)(0 + _index + step94))) {
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_modelname.charAt(_index))) || (anywheresoftware.b4a.keywords.Common.Asc(_modelname.charAt(_index))>=65 && anywheresoftware.b4a.keywords.Common.Asc(_modelname.charAt(_index))<=90)) { 
_lmk = _lmk+BA.ObjectToString(_modelname.charAt(_index));
 };
 }
};
// _dol is four minus the length of the filtered model name, and the loop below runs that many
// times.
_dol = (int) (4);
_dol = (int) (_dol-_lmk.length());
{
final int step101 = 1;
final int limit101 = _dol;
for (_index = (int) (1); (step101 > 0 && _index <= limit101) || (step101 < 0 && _index >= limit101); _index = ((int)(0 + _index + step101))) {
_lmk = _lmk+"";
 }
};
// Keeps the last four filtered characters. Example: "SM-G991B" filters to "SMG991B", which gives
// "991B".
_modelname = _lmk.substring((int) (_lmk.length()-4),_lmk.length());
// Shift every character of the last four to the next one, "9" wrapping to "0"
{
final int step107 = 1;
final int limit107 = (int) (_modelname.length()-1);
for (_index = (int) (0); (step107 > 0 && _index <= limit107) || (step107 < 0 && _index >= limit107); _index = ((int)(0 + _index + step107))) {
if (_modelname.charAt(_index)==BA.ObjectToChar("")) { 
_dmc = _dmc+"";
 }else 
{ if (_modelname.charAt(_index)==BA.ObjectToChar("9")) { 
_dmc = _dmc+"0";
 }else {
// Continuing the example, "991B" becomes "002C": each "9" turns into "0" and every other character
// moves to the next character code, "1" to "2" and "B" to "C".
_dmc = _dmc+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Asc(_modelname.charAt(_index))+1));
 }};
 }
};
_modelname = _dmc;
// The request code is the digit prefix followed by the shifted model suffix, for example "95960" +
// "002C" = "95960002C". _button1_click copies this text to the clipboard.
mostCurrent._label3.setText(BA.ObjectToCharSequence(_digitcode+_modelname));
mostCurrent._websettings.setDisplayZoomControls(mostCurrent._webview1.getObject(),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webview1.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webview1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._websettings.setAllowFileAccess(mostCurrent._webview1.getObject(),anywheresoftware.b4a.keywords.Common.True);
// The HTML uses the font from internal storage and label1's text size. Message 16 supplies the
// rest of the markup and the instructions.
mostCurrent._webview1.LoadHtml("<style>@font-face { font-family: \"MyFont\"; src: url(\"file://"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/tajwal.ttf\") format(\"truetype\"); }body{font-family:\"MyFont\";}</style><html dir=\"rtl\"><body><p style=\"text-align:right; font-size:"+BA.NumberToString(mostCurrent._label1.getTextSize())+BA.ObjectToString(mostCurrent._main._messages /*anywheresoftware.b4a.objects.collections.List*/ .Get((int)(16))));
// After a lockout of more than 59 minutes the attempt markers are cleared
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"3")) { 
// File "3" holds the minute count, milliseconds divided by 60000 and rounded, written at the third
// failed attempt.
_g1 = (long)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"3")));
_datetiks = anywheresoftware.b4a.keywords.DateTime.getNow();
// Example: a stored value of 28000000 and a current time of 28000060.5 minutes gives 60.5, which
// is over 59, so all three markers are deleted and the attempt counter starts over.
if (_datetiks/60000.0-_g1>59.0) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"1");
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"2");
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"3");
 };
 };
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Fires every 4 seconds while the timer is enabled and moves the carousel back one page with
 * animation. _tabstrip1_pageselected handles the wrap at page 0.
 */
public static String  _tim_tick() throws Exception{
mostCurrent._tabstrip1.ScrollTo((int) (mostCurrent._tabstrip1.getCurrentPage()-1),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static boolean  _webview1_overrideurl(String _url) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
if (_url.replace("file:///","").equals("$MYCODE$")) { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_VIEW,mostCurrent._address);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
};
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Shows the payment places of the chosen region in Dialog3. Its text comes from the lines of the
 * asset pos.txt.
 */
public static String  _b4xcombobox1_selectedindexchanged(int _index) throws Exception{
anywheresoftware.b4a.objects.collections.List _pos = null;
String[] _places = null;
_pos = new anywheresoftware.b4a.objects.collections.List();
_pos = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pos.txt");
if (_index!=0) { 
mostCurrent._dialog3title.setTextSize((float) (18));
// Arabic title: "Payment places in" followed by the chosen region name.
mostCurrent._dialog3title.setText(BA.ObjectToCharSequence("أماكن الدفع في "+mostCurrent._b4xcombobox1._getitem(_index)));
// Line i of pos.txt is stored at slot i+1, so choosing index n shows line n-1; for example, index
// 3 shows the third line. Slots with no line stay empty strings.
_places = new String[(int) (100)];
java.util.Arrays.fill(_places,"");
{
final int step8 = 1;
final int limit8 = (int) (_pos.getSize()-1);
// The parameter _index hides the static field, so the loop writes activate._index explicitly and
// leaves the chosen index intact.
for (activate._index = (int) (0); (step8 > 0 && activate._index <= limit8) || (step8 < 0 && activate._index >= limit8); activate._index = ((int)(0 + activate._index + step8))) {
_places[(int) (activate._index+1)] = BA.ObjectToString(_pos.Get(activate._index));
 }
};
// The selected region's text is followed by message 15 inside an RTL HTML page sized in viewport
// width units.
mostCurrent._dialog3text.LoadHtml("<html dir=\"rtl\"; style=\"font-size:5vw\">"+_places[_index]+BA.ObjectToString(mostCurrent._main._messages /*anywheresoftware.b4a.objects.collections.List*/ .Get((int)(15)))+"</html>");
// The scroll view is disabled and sent back while the dialog is open. _ok3button_click enables it
// again.
mostCurrent._scrollview1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._scrollview1.SendToBack();
mostCurrent._panel2.BringToFront();
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._dialog3panel.BringToFront();
mostCurrent._dialog3panel.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Resetting the selection to 0 lets the same region be chosen again. Index 0 itself is skipped by
// the check above.
mostCurrent._b4xcombobox1._setselectedindex((int) (0));
 };
return "";
}
/**
 * Jumps without animation: reaching page 10 shows page 1 and reaching page 0 shows page 9, so the
 * timer's backward paging can keep cycling.
 */
public static String  _tabstrip1_pageselected(int _position) throws Exception{
if (_position==10) { 
mostCurrent._tabstrip1.ScrollTo((int)(1),anywheresoftware.b4a.keywords.Common.False);
 }else if(_position==0) { 
mostCurrent._tabstrip1.ScrollTo((int)(9),anywheresoftware.b4a.keywords.Common.False);
};
return "";
}
public static String  _backbutton_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Copies the request code shown in label3, trimmed, to the clipboard and shows the copied message
 * as a long toast.
 */
public static String  _button1_click() throws Exception{
b4a.util.BClipboard _clip = null;
_clip = new b4a.util.BClipboard();
_clip.setText(mostCurrent.activityBA,mostCurrent._label3.getText().trim());
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._copiedmessage),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Checks the typed activation code. While marker "3" exists it only reports the minutes left.
 * Otherwise it compares codeinput against a code derived from the phone setting and either shows
 * the success dialog or advances the failure markers. An empty _dialog1 field shows message 17
 * instead.
 */
public static String  _button2_click() throws Exception{
String _positiondata = "";
String _posg = "";
String _group = "";
String _keytition = "";
int _keytitionvalue = 0;
int _keygrouplen = 0;
long _g1 = 0L;
double _datetiks = 0;
long _msgcount = 0L;
mostCurrent._phone.HideKeyboard(mostCurrent._activity);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"3")) { 
_g1 = (long)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"3")));
_datetiks = anywheresoftware.b4a.keywords.DateTime.getNow();
// Minutes left of the 60 minute lockout
_msgcount = 60L-(anywheresoftware.b4a.keywords.Common.Round(_datetiks/60000.0)-_g1);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._main._messages /*anywheresoftware.b4a.objects.collections.List*/ .Get((int)(12)))+BA.NumberToString(_msgcount)+""),BA.ObjectToCharSequence(""),processBA);
 }else {
// The emptiness check reads _dialog1, while the comparison below reads _codeinput.
if (mostCurrent._dialog1.getText().trim().length()!=0) { 
_digitcode = "";
_messagetext = mostCurrent._dialog1.getText();
_positiondata = mostCurrent._phone.GetSettings(BA.ObjectToString(mostCurrent._main._messages /*anywheresoftware.b4a.objects.collections.List*/ .Get((int)(4))));
{
// Same interleaving as in _activity_resume: even positions first, then odd ones, so both methods
// start from the same string.
final int step28 = 2;
final int limit28 = (int) (_positiondata.length()-1);
for (_index = (int) (0); (step28 > 0 && _index <= limit28) || (step28 < 0 && _index >= limit28); _index = ((int)(0 + _index + step28))) {
_posg = _posg+BA.ObjectToString(_positiondata.charAt(_index));
 }
};
{
final int step32 = 2;
final int limit32 = (int) (_positiondata.length()-1);
for (_index = (int) (1); (step32 > 0 && _index <= limit32) || (step32 < 0 && _index >= limit32); _index = ((int)(0 + _index + step32))) {
_posg = _posg+BA.ObjectToString(_positiondata.charAt(_index));
 }
};
_group = "";
_keytition = "";
_keytitionvalue = (int) (0);
_keygrouplen = (int) (4);
// One check digit per group of four characters: the group's digit sum modulo 10
{
// Example: the setting "ABCD1234" interleaves to "AC13BD24". Digits 5, 7, 9 and 1 sum to 22,
// giving 2; digits 6, 8, 0 and 2 sum to 16, giving 6. The expected code is "26".
final int step40 = 1;
final int limit40 = (int) (_posg.length()-1);
for (_index = (int) (0); (step40 > 0 && _index <= limit40) || (step40 < 0 && _index >= limit40); _index = ((int)(0 + _index + step40))) {
if (anywheresoftware.b4a.keywords.Common.Asc(_posg.charAt(_index))>=65) { 
_digitcode = BA.NumberToString((anywheresoftware.b4a.keywords.Common.Asc(_posg.charAt(_index))%10));
 }else {
_digitcode = BA.NumberToString((anywheresoftware.b4a.keywords.Common.Asc(_posg.charAt(_index))%10));
 };
// At every fourth index after the first, the finished group's sum modulo 10 is appended and the
// sum is reset before the current digit is added.
if (_index%_keygrouplen==0 && _index>0) { 
_group = _group+BA.NumberToString((_keytitionvalue%10));
_keytitionvalue = (int) (0);
 };
_keytitionvalue = (int) (_keytitionvalue+(int)(Double.parseDouble(_digitcode)));
// The last character closes the final group even if it holds fewer than four digits. A 6-character
// string therefore yields two digits. An empty setting yields an empty expected code.
if (_index==_posg.length()-1) { 
_group = _group+BA.NumberToString((_keytitionvalue%10));
 };
 }
};
_keytition = _group;
if (mostCurrent._codeinput.getText().trim().compareTo(_keytition)==0) { 
// On a match the title is cleared, so the message 14 checks in _activity_pause and _okbutton_click
// find nothing. The dialog then shows the Arabic text saying the app is activated and all content
// is open.
mostCurrent._dialog1title.setText(BA.ObjectToCharSequence(""));
mostCurrent._dialog1text.LoadHtml("<style>@font-face { font-family: \"MyFont\"; src: url(\"file://"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/tajwal.ttf\") format(\"truetype\"); }body{font-family:\"MyFont\";}</style><html dir=\"rtl\"; style=\"font-size:5vw\"><body>لقد تم تفعيل التطبيق بنجاح وأصبح بإمكانك استعراض كامل المحتوى</body></html>");
mostCurrent._panel2.BringToFront();
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._dialog1panel.BringToFront();
mostCurrent._dialog1panel.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Returning here keeps a successful attempt from touching the failure markers.
return "";
 };
// Failed attempts are recorded in the marker files "1", "2" and "3"
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"1")==anywheresoftware.b4a.keywords.Common.False && anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"2")==anywheresoftware.b4a.keywords.Common.False) { 
// First failure: message 8 is shown and marker "1" is created. The branch is chosen only when
// neither "1" nor "2" exists.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._main._messages /*anywheresoftware.b4a.objects.collections.List*/ .Get((int)(8))),BA.ObjectToCharSequence(""),processBA);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"1","");
 }else {
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"1") && anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"2")==anywheresoftware.b4a.keywords.Common.False) { 
// Second failure: messages 8 and 10 are shown and marker "2" is created.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._main._messages /*anywheresoftware.b4a.objects.collections.List*/ .Get((int)(8)))+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(mostCurrent._main._messages /*anywheresoftware.b4a.objects.collections.List*/ .Get((int)(10)))),BA.ObjectToCharSequence(""),processBA);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"2","");
 }else {
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"2") && anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"3")==anywheresoftware.b4a.keywords.Common.False) { 
// Third failure: messages 8 and 11 are shown, and marker "3" stores the current minute count. The
// next press of button2 takes the lockout branch at the top.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._main._messages /*anywheresoftware.b4a.objects.collections.List*/ .Get((int)(8)))+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(mostCurrent._main._messages /*anywheresoftware.b4a.objects.collections.List*/ .Get((int)(11)))),BA.ObjectToCharSequence(""),processBA);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"3",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(anywheresoftware.b4a.keywords.DateTime.getNow()/(double)60000)));
 };
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._main._messages /*anywheresoftware.b4a.objects.collections.List*/ .Get((int)(17))),BA.ObjectToCharSequence(""),processBA);
 };
 };
return "";
}
/**
 * Hides Dialog1 and its blocking panel. If the title carries message 14, the same condition
 * _activity_pause checks, the activity also finishes.
 */
public static String  _okbutton_click() throws Exception{
mostCurrent._dialog1panel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._dialog1title.getText().contains(BA.ObjectToString(mostCurrent._main._messages /*anywheresoftware.b4a.objects.collections.List*/ .Get((int)(14))))) { 
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Closes Dialog3 and gives back scrolling, which the region selection handler turned off.
 */
public static String  _ok3button_click() throws Exception{
mostCurrent._dialog3panel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._scrollview1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Does nothing. While panel2 is shown it sits in front, so taps land on it instead of the views
 * behind it.
 */
public static String  _panel2_click() throws Exception{
return "";
}
/**
 * Raised through initializeGlobals before activity_create. It creates fresh view wrappers for the
 * current instance and resets the shared statics _index, _modelname, _digitcode, _messagetext and
 * _expectedcode.
 */
public static String  _globals() throws Exception{
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._phone = new anywheresoftware.b4a.phone.Phone();
_index = (int) (0);
_modelname = "";
_digitcode = "";
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._websettings = new uk.co.martinpearman.b4a.webviewsettings.WebViewSettings();
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._codeinput = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._dialog1text = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._dialog1title = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dialog1panel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._dialog3text = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._dialog3title = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ok3button = new anywheresoftware.b4a.objects.ButtonWrapper();
_messagetext = "";
_expectedcode = "";
mostCurrent._textback = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._dialog3panel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._b4xcombobox1 = new joe.bac.b4xcombobox();
mostCurrent._deviceinfo = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._backbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._tabstrip1 = new anywheresoftware.b4a.objects.TabStripViewPager();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label8 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dialog1 = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
/**
 * Compares codeinput's length with the result of comparing the trimmed _dialog1 text to
 * _expectedcode. When they are equal it shows Dialog1 with message 23 and puts message 14 in the
 * title, which makes _activity_pause write the activation file and _okbutton_click finish.
 * Otherwise it runs the same failure escalation as _button2_click.
 */
public static String  _checkvalidatecodeinput() throws Exception{
if (mostCurrent._codeinput.getText().length()==mostCurrent._dialog1.getText().trim().compareTo(_expectedcode)) { 
// Arabic: "Please enter the activation code".
_messagetext = "الرجاء إدخال كود التفعيل";
mostCurrent._dialog1title.setText(BA.ObjectToCharSequence(mostCurrent._main._messages /*anywheresoftware.b4a.objects.collections.List*/ .Get((int)(14))));
mostCurrent._dialog1text.LoadHtml("<style>@font-face { font-family: \"MyFont\"; src: url(\"file://"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/tajwal.ttf\") format(\"truetype\"); }body{font-family:\"MyFont\";}</style><html dir=\"rtl\"; style=\"font-size:5vw\"><body>"+BA.ObjectToString(mostCurrent._main._messages /*anywheresoftware.b4a.objects.collections.List*/ .Get((int)(23)))+"</body></html>");
mostCurrent._panel2.BringToFront();
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._dialog1panel.BringToFront();
mostCurrent._dialog1panel.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_checkactivation("");
 };
return "";
}
/**
 * Advances the failure markers in the same order as _button2_click: none leads to "1", "1" to "2",
 * and "2" to "3" with the minute count. The parameter is not read.
 */
public static String  _checkactivation(String _p1) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"1")==anywheresoftware.b4a.keywords.Common.False && anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"2")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._main._messages /*anywheresoftware.b4a.objects.collections.List*/ .Get((int)(8))),BA.ObjectToCharSequence(""),processBA);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"1","");
 }else {
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"1") && anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"2")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._main._messages /*anywheresoftware.b4a.objects.collections.List*/ .Get((int)(8)))+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(mostCurrent._main._messages /*anywheresoftware.b4a.objects.collections.List*/ .Get((int)(10)))),BA.ObjectToCharSequence(""),processBA);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"2","");
 }else {
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"2") && anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"3")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._main._messages /*anywheresoftware.b4a.objects.collections.List*/ .Get((int)(8)))+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(mostCurrent._main._messages /*anywheresoftware.b4a.objects.collections.List*/ .Get((int)(11)))),BA.ObjectToCharSequence(""),processBA);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"3",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(anywheresoftware.b4a.keywords.DateTime.getNow()/(double)60000)));
 };
 };
 };
return "";
}
/**
 * Any touch on the carousel panel stops automatic paging. Only the next _activity_resume enables
 * the timer again.
 */
public static String  _panel1_touch(int _action,float _x,float _y) throws Exception{
_tim.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Recursively walks a panel's views. Containers are descended into, and the text size of labels,
 * buttons, edit texts and spinners is divided by the user font scale. Example: size 18 with a
 * scale of 1.5 becomes 12, so the system's 1.5 times scaling brings it back to about 18 on screen.
 */
public static String  _scalefonts(anywheresoftware.b4a.objects.PanelWrapper _hostpanel) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
anywheresoftware.b4a.objects.LabelWrapper _lbv = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spv = null;
int _ct = 0;
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int step2 = 1;
final int limit2 = (int) (_hostpanel.getSize()-1);
for (_ct = (int) (0); (step2 > 0 && _ct <= limit2) || (step2 < 0 && _ct >= limit2); _ct = ((int)(0 + _ct + step2))) {
_cv = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_hostpanel.Get(_ct)));
// ViewGroup is tested first, so containers are searched recursively rather than being resized
// themselves.
if (_cv.getObjectOrNull() instanceof android.view.ViewGroup) {
_scalefonts((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_cv.getObject())));
 }else if(_cv.getObjectOrNull() instanceof android.widget.TextView) {
_lbv = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cv.getObject()));
_lbv.setTextSize((float) (_lbv.getTextSize()/(double)_accessibilityhelper.GetUserFontScale()));
 }else if(_cv.getObjectOrNull() instanceof anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner) {
_spv = (anywheresoftware.b4a.objects.SpinnerWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_cv.getObject()));
_spv.setTextSize((float) (_spv.getTextSize()/(double)_accessibilityhelper.GetUserFontScale()));
}
;
 }
};
return "";
}
/**
 * Reads the device model name from Build.MODEL.
 */
public static String getModel() {
    return android.os.Build.MODEL;
}

@Override
public void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set before anything else so WaitForLayout and the static handlers see this instance.
    mostCurrent = this;
	if (processBA == null) {
		// Only the first activity created in the process builds processBA, loads the sub table for
		// this class and sets the layout scale from the display density.
		processBA = new BA(this.getApplicationContext(), null, null, "", "");
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
        
	}
	else if (previousOne != null) {
		Activity p = previousOne.get();
		// A stale instance left from an earlier pause is finished, so only one copy of this screen
		// stays alive.
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (activate).");
			p.finish();
		}
	}
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
	// The window feature is requested before setContentView, because Android rejects
	// requestFeature once content has been added.
	if (!includeTitle) {
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
    }
    if (fullScreen) {
    	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
    			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
	
    // Cleared until afterFirstLayout creates the new activity BA, so nothing uses a BA from an
    // older instance.
    processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false; //ignore previous values (if exist)
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted only when the starter helper returns true for this activity.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
    		BA.handler.postDelayed(wl, 5);
        }

}
/**
 * Polls every 5 ms until the root layout has a non-zero width, then fixes its size and runs
 * afterFirstLayout once. It stops early if layout already happened or no instance is current.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
        
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// The measured size is copied into the layout params so later layout loads see fixed
		// dimensions.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
/**
 * Runs once per instance after the first layout pass. It builds the activity BA and wrapper,
 * initializes process and activity globals, raises activity_create with isFirst, then marks the
 * activity resumed and raises activity_resume.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "", "");
	processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // The view id counter restarts for each new instance.
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
    // Process globals come before activity globals, so _globals and activity_create can use values
    // set up process-wide.
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (activate) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create runs user code that can finish this instance or
		// let another one become current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (activate) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached through reflection and only on API 11 or higher.
        // Exceptions are printed and ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
@Override
public void addMenuItem(anywheresoftware.b4a.B4AMenuItem item) {
    if (menuItems == null)
		menuItems = new ArrayList<anywheresoftware.b4a.B4AMenuItem>();
    menuItems.add(item);
}
@Override
public boolean onCreateOptionsMenu(android.view.Menu menu) {
    super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true replaces the default menu building below.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
			return false;
		for (anywheresoftware.b4a.B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, requested only for items
				        // flagged addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased because subs are looked up by lowercase name; a click
			// raises the name plus "_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
	
	return true;
}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // 16908332 is android.R.id.home, the action bar home button, which raises
    // activity_actionbarhomeclick.
    if (item.getItemId() == 16908332) {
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
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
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
    public static Class<?> getObject() {
		return activate.class;
	}
	private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		// Whether the keypress sub exists is checked once and cached for this instance.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and higher the back key is handled through a handler post, and the event
			// is reported as consumed right away.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for back
		 * finishes the activity; any other key goes to the default handling.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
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
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// The keyup sub is looked up once and cached. A null or true result consumes the key.
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the intent that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skipped before afterFirstLayout has built _activity, and for an instance that is no
        // longer current.
        if (_activity == null || this != mostCurrent)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (activate) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (activate) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On first creation afterFirstLayout raises activity_resume itself; later resumes post
        // ResumeMessage instead.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on the handler thread, but only if the instance it was built for is
     * still mostCurrent. The weak reference does not keep a finished activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (activate) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which runs _globals for the current instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	public static void initializeProcessGlobals() {
		try {
			// Calls initializeProcessGlobals on the package's main class by reflection. Any
			// failure is rethrown as a RuntimeException.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises activity_permissionresult once per permission. A result of 0 is
        // PackageManager.PERMISSION_GRANTED and is reported as true.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
}
