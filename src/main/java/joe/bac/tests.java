/*
 * Lists the practice tests for the subject chosen on the main_2 screen, locks the ones the user
 * has not activated, and opens a test in the questions activity. onCreate waits through
 * WaitForLayout until the root layout has a width, then afterFirstLayout raises activity_create
 * and activity_resume in that order. _activity_create reads the saved activation list and sets the
 * two unlock flags. _activity_resume builds a file-name prefix from main_2's section type, title
 * and page numbers, counts the matching .txt files in internal storage and adds that many rows to
 * clv1. _clv1_itemclick uses the same prefix and flags to either show the locked dialog or build
 * the test file name and start questions; all of this state is static and reached through
 * mostCurrent.
 */
package joe.bac;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity for the test list. Its static Sub methods run through processBA events and touch views
 * only through mostCurrent, so they rely on the instance that afterFirstLayout has set up.
 */
public class tests extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; the static
	 * handlers dereference it without a null check, so they must only run while an instance is
	 * current.
	 */
	public static tests mostCurrent;
	/**
	 * Reset to false in onCreate; WaitForLayout sets it once the layout has a nonzero width, and
	 * it stops later polls from running afterFirstLayout twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the firsttime argument and cleared right after, so only the
	 * first creation in a process sees true.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate of the process and reused by later instances; every event is
	 * raised through it.
	 */
	public static BA processBA;
    /**
     * Per-instance BA built in afterFirstLayout; it stays null until then, which onResume uses to
     * tell a first creation from a return to the screen.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Both flags are read in onCreate: the title bar is removed and the window is made full screen
     * before setContentView.
     */
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; a later onCreate finishes it so
     * only one list screen stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process BA as paused.
     */
    public static boolean dontPause;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public b4a.example.dateutils _dateutils = null;
/**
 * Number of list rows; _activity_resume recomputes it from the files in internal storage on every
 * resume.
 */
public static int _testcount = 0;
/**
 * Zero-based index of the last clicked row, written by _clv1_itemclick.
 */
public static int _selectedindex = 0;
/**
 * _globals resets it to empty; _clv1_itemclick compares each unlock flag with whether this string
 * contains the current section type to pick the locked-dialog text.
 */
public static String _subjectcode = "";
/**
 * True when the saved activation list holds either main_2's lesson key or its section type; gates
 * the plain sections.
 */
public static boolean _isunlocked = false;
/**
 * True only when the saved activation list holds main_2's section type; gates the scic, litc and
 * b-prefixed sections.
 */
public static boolean _isunlockedextra = false;
/**
 * File-name prefix for the current subject, built in _activity_resume and reused by
 * _clv1_itemclick and _createlistitem; it is static and not cleared, so a title that matches no
 * branch keeps the previous subject's prefix.
 */
public static String _searchtext = "";
/**
 * main_2 is the source of the subject state read here (title, section type, page index, page
 * count, error count, lesson key and the config list), and questions receives the test file name
 * and start indexes before it is launched.
 */
public joe.bac.main_2 _main_2 = null;
public joe.bac.subject _subject = null;
public joe.bac.course _course = null;
public joe.bac.units _units = null;
public joe.bac.lectureb _lectureb = null;
public joe.bac.library _library = null;
public joe.bac.libview _libview = null;
public joe.bac.lessons _lessons = null;
public joe.bac.videos _videos = null;
public joe.bac.vplayer _vplayer = null;
public joe.bac.exam4 _exam4 = null;
public joe.bac.finalresult _finalresult = null;
public joe.bac.firebase_messaging _firebase_messaging = null;
public joe.bac.fullscreen _fullscreen = null;
public joe.bac.httputils2service _httputils2service = null;
public joe.bac.notifications _notifications = null;
public joe.bac.questiones _questiones = null;
public joe.bac.questions _questions = null;
public joe.bac.starter _starter = null;
public joe.bac.stats _stats = null;
public joe.bac.subject2 _subject2 = null;
public joe.bac.sublesson _sublesson = null;
public joe.bac.videounits _videounits = null;
public joe.bac.firebasemessaging _firebasemessaging = null;
public joe.bac.activate _activate = null;
public joe.bac.downloadservice _downloadservice = null;
public joe.bac.vidplayer _vidplayer = null;
public joe.bac.xuiviewsutils _xuiviewsutils = null;
/**
 * View fields filled when Layout2, Dialog1 and CellItem are loaded; _createlistitem reloads
 * CellItem for each row, so itemlbl, textlbl, vidimg and lkimg end up pointing at the last row
 * built.
 */
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _dialog1panel = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _dialog1title = null;
public anywheresoftware.b4a.objects.WebViewWrapper _dialog1text = null;
public anywheresoftware.b4a.objects.ButtonWrapper _okbutton = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.LabelWrapper _itemlbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _textlbl = null;
public anywheresoftware.b4a.phone.Phone _phone = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _vidimg = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _lkimg = null;
public anywheresoftware.b4a.objects.ButtonWrapper _backbutton = null;
public b4a.example3.customlistview _clv1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public uk.co.martinpearman.b4a.webviewsettings.WebViewSettings _websettings = null;
public anywheresoftware.b4a.objects.ButtonWrapper _stat = null;
/**
 * Activation entries read from the encrypted file; looked up with IndexOf to set the unlock flags.
 */
public anywheresoftware.b4a.objects.collections.List _savedlist = null;
/**
 * Loads the main layout, checks that main_2 holds a subject, prepares the header and font, and
 * derives the unlock flags from the saved activation file. It returns early, with the activity
 * finishing, when main_2 has no title or no config list, since later steps read config list items
 * 4 and 5 and the title.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _waterimage = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _ran = null;
Object _obj = null;
String _st = "";
mostCurrent._activity.LoadLayout("Layout2",mostCurrent.activityBA);
mostCurrent._stat.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Guards against being opened without subject data, for example after the process was restarted on
// this screen; Finish alone does not stop the method, hence the return.
if (mostCurrent._main_2._title /*String*/ .length()==0 || mostCurrent._main_2._configlist /*anywheresoftware.b4a.objects.collections.List*/ .IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.Finish();
return "";
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tajwal.ttf")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tajwal.ttf",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tajwal.ttf");
 };
mostCurrent._label1.setText(BA.ObjectToCharSequence(mostCurrent._main_2._lessonname /*String*/ ));
mostCurrent._label1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("tajwal.ttf"));
mostCurrent._label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label1.setTextSize((float) (20));
// Decorative header image loaded from assets and set as the background of imageview1.
_waterimage = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_waterimage.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questionicon.png");
mostCurrent._imageview1.SetBackgroundImageNew((android.graphics.Bitmap)(_waterimage.getObject()));
// Both flags start false so that, with no activation file, only the free rows are open.
_isunlocked = anywheresoftware.b4a.keywords.Common.False;
_isunlockedextra = anywheresoftware.b4a.keywords.Common.False;
// The list is initialized even when no file exists so the IndexOf calls below work on an empty
// list.
mostCurrent._savedlist.Initialize();
 // The saved activation list decides which tests are unlocked.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main_2._altfilename /*String*/ )==anywheresoftware.b4a.keywords.Common.True) { 
// The activation file is opened from internal storage under the name main_2 gives; the third
// argument is the library's ReadOnly flag.
_ran = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_ran.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main_2._altfilename /*String*/ ,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._phone = new anywheresoftware.b4a.phone.Phone();
// The password is the phone setting named by config list item 4 followed by config list item 5;
// reading starts at the file's current position, which is zero on a fresh open.
_obj = _ran.ReadEncryptedObject(mostCurrent._phone.GetSettings(BA.ObjectToString(mostCurrent._main_2._configlist /*anywheresoftware.b4a.objects.collections.List*/ .Get((int) (4))))+BA.ObjectToString(mostCurrent._main_2._configlist /*anywheresoftware.b4a.objects.collections.List*/ .Get((int) (5))),_ran.CurrentPosition);
_st = BA.ObjectToString(_obj);
// A one-character result is stored as a single entry; a longer result is taken as the stored list
// itself and wrapped. An empty string adds nothing, so both flags stay false.
if (_st.length()==1) { 
mostCurrent._savedlist.Add((Object)(_st));
 }else if(_st.length()>1) { 
mostCurrent._savedlist = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) _obj);
 };
// Example: with the list holding only the section type "sci", both flags become true; with it
// holding only the lesson key, _isunlocked is true and _isunlockedextra stays false.
_isunlocked = anywheresoftware.b4a.keywords.Common.Not(mostCurrent._savedlist.IndexOf((Object)(mostCurrent._main_2._lessonkey /*String*/ ))==-1 && mostCurrent._savedlist.IndexOf((Object)(mostCurrent._main_2._sectiontype /*String*/ ))==-1);
_isunlockedextra = anywheresoftware.b4a.keywords.Common.Not(mostCurrent._savedlist.IndexOf((Object)(mostCurrent._main_2._sectiontype /*String*/ ))==-1);
// The file is closed only on this path, which is the only one that opens it.
_ran.Close();
 };
return "";
}
/**
 * Handles the back key by finishing with the zoom animation and returning true; the true result
 * makes HandleKeyDelayed skip its own finish, so the activity is not finished twice.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
_overrideanimation("zoom_enter","zoom_exit");
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Nothing is saved on pause; all list state is rebuilt in _activity_resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Rebuilds the whole list each time the screen becomes visible, so newly downloaded test files
 * show up without restarting the activity. It prepares the hidden locked dialog, computes
 * _searchtext, counts matching files into _testcount and adds that many rows.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.collections.List _testtitles = null;
anywheresoftware.b4a.objects.collections.List _files = null;
String _filename = "";
String _numtext = "";
int _testnumber = 0;
int _fileindex = 0;
int _i = 0;
// Dialog1 is loaded into dialog1panel on every resume; the dialog stays hidden until a locked row
// is clicked.
mostCurrent._dialog1panel.LoadLayout("Dialog1",mostCurrent.activityBA);
mostCurrent._dialog1text.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._dialog1text.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dialog1text.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._dialog1text.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dialog1panel.setVisible(anywheresoftware.b4a.keywords.Common.False);
// File access is turned on for the dialog's WebView so its HTML can load the copied font from
// internal storage.
uk.co.martinpearman.b4a.webviewsettings.WebViewSettings.setAllowFileAccess((android.webkit.WebView)(mostCurrent._dialog1text.getObject()),anywheresoftware.b4a.keywords.Common.True);
// panel1 acts as a backdrop under the dialog; it is brought forward first so dialog1panel, brought
// forward after it, sits on top.
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel1.BringToFront();
mostCurrent._dialog1panel.BringToFront();
_testtitles = new anywheresoftware.b4a.objects.collections.List();
// Only 36 labels exist. A _testcount above 36 makes _testtitles.Get(_i-1) below throw.
_testtitles.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"  الاختبار الأول","    الاختبار الثاني","    الاختبار الثالث","    الاختبار الرابع","    الاختبار الخامس","    الاختبار السادس","    الاختبار السابع","    الاختبار الثامن","    الاختبار التاسع","الاختبار العاشر","    الاختبار الحادي عشر","    الاختبار الثاني عشر","    الاختبار الثالث عشر","    الاختبار الرابع عشر","    الاختبار الخامس عشر","    الاختبار السادس عشر","    الاختبار السابع عشر","    الاختبار الثامن عشر","    الاختبار التاسع عشر","    الاختبار العشرون","    الاختبار الحادي والعشرون","    الاختبار الثاني والعشرون","    الاختبار الثالث والعشرون","    الاختبار الرابع والعشرون","    الاختبار الخامس والعشرون","    الاختبار السادس والعشرون","    الاختبار السابع والعشرون","    الاختبار الثامن والعشرون","    الاختبار التاسع والعشرون","    الاختبار الثلاثون","    الاختبار الحادي والثلاثون","    الاختبار الثاني والثلاثون","    الاختبار الثالث والثلاثون","    الاختبار الرابع والثلاثون","    الاختبار الخامس والثلاثون","    الاختبار السادس والثلاثون"}));
 // Builds the file-name prefix of the selected subject's tests.
if (mostCurrent._main_2._sectiontype /*String*/ .contains("sci")) { 
if (mostCurrent._main_2._title /*String*/ .contains("الوطنية")) { 
// Branches are tried in order with contains, so the first subject word found in the title wins.
// Example: page index 2 and page count 3 give the prefix "lnat23".
_searchtext = "lnat"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .contains("الإسلامية")) { 
_searchtext = "sisl"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .contains("الكيمياء")) { 
_searchtext = "sche"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .contains("علم الأحياء")) { 
// This prefix also appends main_2's error count. Example: page index 1, page count 2, error count
// 3 give "sbio123".
_searchtext = "sbio"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(mostCurrent._main_2._errorcount /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .contains("الجزء الأول")) { 
_searchtext = "smat"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .contains("الجزء الثاني")) { 
_searchtext = "smaa"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .contains("الفيزياء")) { 
_searchtext = "sphy"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .contains("العربية")) { 
_searchtext = "sara"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .contains("الانكليزي")) { 
_searchtext = "seng"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .contains("الفرنسي")) { 
_searchtext = "sfre"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .contains("المسيحية")) { 
_searchtext = "lchr"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .contains("الروسي")) { 
_searchtext = "srus"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ );
 };
 }else if(mostCurrent._main_2._sectiontype /*String*/ .contains("lit")) { 
if (mostCurrent._main_2._title /*String*/ .contains("الوطنية")) { 
_searchtext = "lnat"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .contains("الإسلامية")) { 
_searchtext = "lisl"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .contains("الفلسفة")) { 
_searchtext = "lphi"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .contains("الجغرافية")) { 
_searchtext = "lgeo"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .contains("التاريخ")) { 
_searchtext = "lhis"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .contains("العربية")) { 
_searchtext = "lara"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .contains("الانكليزي")) { 
_searchtext = "leng"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .contains("الفرنسي")) { 
// On page 7 the prefix leaves out the page count, and the counting loop below has a matching
// special case for lfre names.
if (mostCurrent._main_2._pageindex /*int*/ ==7) { 
_searchtext = "lfre"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ );
 }else {
_searchtext = "lfre"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ );
 };
 }else if(mostCurrent._main_2._title /*String*/ .contains("المسيحية")) { 
_searchtext = "lchr"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .contains("الروسي")) { 
_searchtext = "lrus"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ );
 };
 }else if(mostCurrent._main_2._sectiontype /*String*/ .contains("tase3")) { 
// The tase3 branch compares the whole title with compareTo, so a title with extra words matches
// nothing and the prefix keeps its old value.
if (mostCurrent._main_2._title /*String*/ .compareTo("اللغة العربية")==0) { 
_searchtext = "tara"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("التاريخ")==0) { 
_searchtext = "this"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("الجغرافية")==0) { 
_searchtext = "tgeo"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("التربية الوطنية")==0) { 
_searchtext = "tnat"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("الجبر")==0) { 
_searchtext = "tgbr"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("الهندسة")==0) { 
_searchtext = "than"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("علم الأحياء")==0) { 
// An error count of zero is left out of the prefix, so "tbio" plus page numbers is used.
if (mostCurrent._main_2._errorcount /*int*/ !=0) { 
_searchtext = "tbio"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(mostCurrent._main_2._errorcount /*int*/ );
 }else {
_searchtext = "tbio"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ );
 };
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("الفيزياء")==0) { 
_searchtext = "tphy"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("الكيمياء")==0) { 
_searchtext = "tche"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("الانكليزي")==0) { 
_searchtext = "teng"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("الفرنسي")==0) { 
_searchtext = "tfre"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("الإسلامية")==0) { 
_searchtext = "tisl"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("المسيحية")==0) { 
_searchtext = "tchr"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("الروسي")==0) { 
_searchtext = "trus"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ );
 };
 }else if(mostCurrent._main_2._sectiontype /*String*/ .contains("cansc")) { 
// The cansc and canli prefixes carry no page numbers; test files are the prefix followed by the
// test number.
if (mostCurrent._main_2._title /*String*/ .contains("الكيمياء")) { 
_searchtext = "chem";
 }else if(mostCurrent._main_2._title /*String*/ .contains("علم الأحياء")) { 
_searchtext = "bio";
 }else if(mostCurrent._main_2._title /*String*/ .contains("الرياضيات")) { 
_searchtext = "math";
 }else if(mostCurrent._main_2._title /*String*/ .contains("الفيزياء")) { 
_searchtext = "phys";
 }else if(mostCurrent._main_2._title /*String*/ .contains("العربية")) { 
_searchtext = "sar";
 }else if(mostCurrent._main_2._title /*String*/ .contains("الانكليزي")) { 
_searchtext = "eng";
 };
 }else if(mostCurrent._main_2._sectiontype /*String*/ .contains("canli")) { 
if (mostCurrent._main_2._title /*String*/ .contains("الفلسفة")) { 
_searchtext = "philo";
 }else if(mostCurrent._main_2._title /*String*/ .contains("الجغرافية")) { 
_searchtext = "geo";
 }else if(mostCurrent._main_2._title /*String*/ .contains("التاريخ")) { 
_searchtext = "hist";
 }else if(mostCurrent._main_2._title /*String*/ .contains("العربية")) { 
_searchtext = "lar";
 }else if(mostCurrent._main_2._title /*String*/ .contains("الانكليزي")) { 
_searchtext = "eng";
 };
 }else if(mostCurrent._main_2._sectiontype /*String*/ .contains("vbac")) { 
// Several vbac prefixes are fixed words with no page number, so all pages of those subjects share
// one file set.
if (mostCurrent._main_2._title /*String*/ .compareTo("اللغة العربية")==0) { 
_searchtext = "vara"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("الرياضيات")==0) { 
_searchtext = "vmat";
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("الفيزياء")==0) { 
_searchtext = "vchy";
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("الانكليزي اختصاصات كهربائية")==0) { 
_searchtext = "vene";
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("الانكليزي اختصاصات ميكانيكية")==0) { 
_searchtext = "venm";
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("الإسلامية")==0) { 
_searchtext = "visl"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ );
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("المسيحية")==0) { 
_searchtext = "vchr";
 };
 };
_files = new anywheresoftware.b4a.objects.collections.List();
// The list of names comes straight from the internal files directory; the empty list created just
// before is replaced.
_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirInternal());
 // Counts the downloaded test files that match the prefix.
_testcount = (int) (0);
{
final int step253 = 1;
final int limit253 = (int) (_files.getSize()-1);
// The upper limit is size minus one, so an empty directory runs the loop zero times.
for (_fileindex = (int) (0) ; (step253 > 0 && _fileindex <= limit253) || (step253 < 0 && _fileindex >= limit253); _fileindex = ((int)(0 + _fileindex + step253))) {
_filename = BA.ObjectToString(_files.Get(_fileindex));
// In can sections the count is the number of matching files: name starts with the prefix, ends in
// .txt and has a digit just before the first dot; endsWith guarantees a dot exists before
// substring runs.
if (mostCurrent._main_2._sectiontype /*String*/ .contains("can")) { 
if (_filename.startsWith(_searchtext) && _filename.endsWith(".txt") && anywheresoftware.b4a.keywords.Common.IsNumber(_filename.substring(_filename.indexOf(".")-1,_filename.indexOf(".")))) { 
// The short prefixes "sar" and "lar" are also the start of sara and lara names, so for them the
// fourth character must be a digit. Example: "sar2.txt" counts, while "sara123.txt" fails because
// its fourth character is "a".
if (anywheresoftware.b4a.keywords.Common.Not(_filename.startsWith("sar") || _filename.startsWith("lar"))) { 
_testcount = (int) (_testcount+1);
 }else {
if (anywheresoftware.b4a.keywords.Common.IsNumber(_filename.substring((int) (3),(int) (4)))) { 
_testcount = (int) (_testcount+1);
 };
 };
 };
 }else if(mostCurrent._main_2._sectiontype /*String*/ .contains("tase3")) { 
// tase3 files must be the prefix, one character and ".txt", so the length is exactly prefix + 5
// and only tests 1 to 9 fit. The count is the highest digit found, not the number of files.
// Example: prefix "tara12" and file "tara125.txt" (11 = 6 + 5) give _testnumber = 5.
if (_filename.contains(_searchtext) && _filename.endsWith(".txt") && _filename.length()==_searchtext.length()+(int) (5)) { 
// The character just before the dot is parsed as the test number and the largest one is kept.
_testnumber = (int)(Double.parseDouble(BA.ObjectToString(_filename.charAt((int) (_filename.indexOf(".")-1)))));
if (_testnumber>_testcount) { 
_testcount = _testnumber;
 };
 };
 }else {
// In the other sections a file counts only when its name is the prefix plus one character plus
// .txt, with one exception for lfre page 7.
if (_filename.endsWith(".txt")) { 
// Example: prefix "sche23" and file "sche234.txt" give the stem "sche23" without its last
// character, which equals the prefix, so the file counts.
if (anywheresoftware.b4a.keywords.Common.Not(_searchtext.equals(_filename.substring((int) (0),(int) (_filename.indexOf(".")-1))))) { 
// For lfre on page 7, a longer name still counts when it contains the prefix and has neither "vid"
// nor "res" in it, which lets test numbers above 9 through.
if (anywheresoftware.b4a.keywords.Common.Not(_filename.startsWith("lfre") && mostCurrent._main_2._pageindex /*int*/ ==7 && _filename.contains(_searchtext) && anywheresoftware.b4a.keywords.Common.Not(_filename.contains("vid")) && anywheresoftware.b4a.keywords.Common.Not(_filename.contains("res")))) { 
continue;
 };
 };
_numtext = BA.ObjectToString(_filename.charAt((int) (_filename.indexOf(".")-1)));
if (mostCurrent._main_2._title /*String*/ .contains("الفرنسي")) { 
if (mostCurrent._main_2._pageindex /*int*/ ==7) { 
// Example: prefix "lfre7" and file "lfre712.txt" give the text from index 5 up to the dot, "12",
// so tests up to 12 are listed.
_numtext = _filename.substring((int) (5),_filename.indexOf("."));
 };
 };
// The text must be numeric; a letter in that place makes parseDouble throw and stops the resume.
_testnumber = (int)(Double.parseDouble(_numtext));
// The highest test number becomes the row count, so gaps in the numbering still produce rows, and
// clicking a row whose file is absent shows a toast.
if (_testnumber>_testcount) { 
_testcount = _testnumber;
 };
 };
 };
 }
};
// Rows from the previous resume are removed before the list is rebuilt.
mostCurrent._clv1._clear();
{
final int step286 = 1;
final int limit286 = _testcount;
for (_i = (int) (1) ; (step286 > 0 && _i <= limit286) || (step286 < 0 && _i >= limit286); _i = ((int)(0 + _i + step286)) ) {
// Row i uses title i-1, the list view's width and 11 percent of the screen height; the title
// itself is stored as the row value. A _testcount of zero adds no rows.
mostCurrent._clv1._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createlistitem(BA.ObjectToString(_testtitles.Get((int) (_i-1))),mostCurrent._clv1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (11),mostCurrent.activityBA),(int) (_i-1)).getObject()))),_testtitles.Get((int) (_i-1)));
 }
};
return "";
}
/**
 * Same exit as the back key: finish and play the zoom transition.
 */
public static String  _backbutton_click() throws Exception{
mostCurrent._activity.Finish();
_overrideanimation("zoom_enter","zoom_exit");
return "";
}
/**
 * Decides whether the clicked row is open, then either shows the locked dialog or starts questions
 * with the row's test file. _s1 is the part of _searchtext after its first four characters, which
 * is the page digits for most prefixes and empty for the bare can prefixes.
 */
public static String  _clv1_itemclick(int _index,Object _value) throws Exception{
boolean _ison = false;
String _s1 = "";
_selectedindex = _index;
_s1 = "";
if (_searchtext.length()>=4) { 
_s1 = _searchtext.substring((int) (4));};
_ison = false;
// Rows 0 and 1 are free when those digits are "1", "11" or "111". Example: prefix "sche11" gives
// "11", so the first two tests open without activation; "sisl3" gives "3", so none are free.
if (_index<=1 && (_s1.equals("1") || _s1.equals("11") || _s1.equals("111"))) { 
_ison = anywheresoftware.b4a.keywords.Common.True;
 }else if((mostCurrent._main_2._sectiontype /*String*/ .equals("sci") && _isunlocked) || (mostCurrent._main_2._sectiontype /*String*/ .equals("lit") && _isunlocked) || (mostCurrent._main_2._sectiontype /*String*/ .equals("scic") && _isunlockedextra) || (mostCurrent._main_2._sectiontype /*String*/ .equals("litc") && _isunlockedextra) || (mostCurrent._main_2._sectiontype /*String*/ .equals("tase3") && _isunlocked) || (mostCurrent._main_2._sectiontype /*String*/ .equals("cansc") && _isunlocked) || (mostCurrent._main_2._sectiontype /*String*/ .equals("canli") && _isunlocked) || (mostCurrent._main_2._sectiontype /*String*/ .equals("vbac") && _isunlocked) || (mostCurrent._main_2._sectiontype /*String*/ .startsWith("b") && _isunlockedextra)) { 
_ison = anywheresoftware.b4a.keywords.Common.True;};
// Locked path. Each block fills the dialog only when its section type matches and its flag equals
// whether _subjectcode contains that type; with _subjectcode empty and the flag false here, the
// block for the current section runs.
if ((anywheresoftware.b4a.keywords.Common.Not(_ison))) { 
mostCurrent._dialog1title.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("tajwal.ttf"));
if (mostCurrent._main_2._sectiontype /*String*/ .equals("sci") && _isunlocked==_subjectcode.contains("sci")) { 
// Title from config list item 19; body is item 18, the subject title and item 22, wrapped in
// right-to-left HTML that loads the copied font from the internal directory.
mostCurrent._dialog1title.setText(BA.ObjectToCharSequence(mostCurrent._main_2._configlist /*anywheresoftware.b4a.objects.collections.List*/ .Get((int) (19))));
mostCurrent._dialog1text.LoadHtml("<style>@font-face { font-family: \"MyFont\"; src: url(\"file://"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/tajwal.ttf\") format(\"truetype\"); }body{font-family:\"MyFont\";}</style><html dir=\"rtl\"; style=\"font-size:6vw\">"+BA.ObjectToString(mostCurrent._main_2._configlist /*anywheresoftware.b4a.objects.collections.List*/ .Get((int) (18)))+" "+mostCurrent._main_2._title /*String*/ +" "+BA.ObjectToString(mostCurrent._main_2._configlist /*anywheresoftware.b4a.objects.collections.List*/ .Get((int) (22)))+"</html>");
 };
if (mostCurrent._main_2._sectiontype /*String*/ .equals("scic") && _isunlockedextra==_subjectcode.contains("scic")) { 
// scic and litc take the dialog title and HTML body from fields of the questiones module instead
// of the config list.
mostCurrent._dialog1title.setText(BA.ObjectToCharSequence(mostCurrent._questiones._currentmedia /*String*/ ));
mostCurrent._dialog1text.LoadHtml("<style>@font-face { font-family: \"MyFont\"; src: url(\"file://"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/tajwal.ttf\") format(\"truetype\"); }body{font-family:\"MyFont\";}</style><html dir=\"rtl\"; style=\"font-size:6vw\">"+mostCurrent._questiones._htmlcontent /*String*/ +"</html>");
 };
if (mostCurrent._main_2._sectiontype /*String*/ .equals("lit") && _isunlocked==_subjectcode.contains("lit")) { 
mostCurrent._dialog1title.setText(BA.ObjectToCharSequence(mostCurrent._main_2._configlist /*anywheresoftware.b4a.objects.collections.List*/ .Get((int) (19))));
mostCurrent._dialog1text.LoadHtml("<style>@font-face { font-family: \"MyFont\"; src: url(\"file://"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/tajwal.ttf"+"\") format(\"truetype\"); }body{font-family:\"MyFont\";}</style><html dir=\"rtl\"; style=\"font-size:6vw\">"+BA.ObjectToString(mostCurrent._main_2._configlist /*anywheresoftware.b4a.objects.collections.List*/ .Get((int) (18)))+" "+mostCurrent._main_2._title /*String*/ +" "+BA.ObjectToString(mostCurrent._main_2._configlist /*anywheresoftware.b4a.objects.collections.List*/ .Get((int) (22)))+"</html>");
 };
if (mostCurrent._main_2._sectiontype /*String*/ .equals("litc") && _isunlockedextra==_subjectcode.contains("litc")) { 
mostCurrent._dialog1title.setText(BA.ObjectToCharSequence(mostCurrent._questiones._currentmedia /*String*/ ));
mostCurrent._dialog1text.LoadHtml("<style>@font-face { font-family: \"MyFont\"; src: url(\"file://"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/tajwal.ttf\") format(\"truetype\"); }body{font-family:\"MyFont\";}</style><html dir=\"rtl\"; style=\"font-size:6vw\">"+mostCurrent._questiones._htmlcontent /*String*/ +"</html>");
 };
if (mostCurrent._main_2._sectiontype /*String*/ .equals("tase3") && _isunlocked==_subjectcode.contains("tase3")) { 
mostCurrent._dialog1title.setText(BA.ObjectToCharSequence(mostCurrent._main_2._configlist /*anywheresoftware.b4a.objects.collections.List*/ .Get((int) (19))));
mostCurrent._dialog1text.LoadHtml("<style>@font-face { font-family: \"MyFont\"; src: url(\"file://"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/tajwal.ttf"+"\") format(\"truetype\"); }body{font-family:\"MyFont\";}</style><html dir=\"rtl\"; style=\"font-size:6vw\">"+BA.ObjectToString(mostCurrent._main_2._configlist /*anywheresoftware.b4a.objects.collections.List*/ .Get((int) (18)))+" "+mostCurrent._main_2._title /*String*/ +" "+BA.ObjectToString(mostCurrent._main_2._configlist /*anywheresoftware.b4a.objects.collections.List*/ .Get((int) (22)))+"</html>");
 };
if (mostCurrent._main_2._sectiontype /*String*/ .equals("cansc") && _isunlocked==_subjectcode.contains("cansc")) { 
mostCurrent._dialog1title.setText(BA.ObjectToCharSequence(mostCurrent._main_2._configlist /*anywheresoftware.b4a.objects.collections.List*/ .Get((int) (19))));
// Like the sci text, but every occurrence of a fixed Arabic word in item 22 is replaced with a
// phrase for this section; canli and vbac do the same with their own phrases.
mostCurrent._dialog1text.LoadHtml("<style>@font-face { font-family: \"MyFont\"; src: url(\"file://"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/tajwal.ttf"+"\") format(\"truetype\"); }body{font-family:\"MyFont\";}</style><html dir=\"rtl\"; style=\"font-size:6vw\">"+BA.ObjectToString(mostCurrent._main_2._configlist /*anywheresoftware.b4a.objects.collections.List*/ .Get((int) (18)))+" "+mostCurrent._main_2._title /*String*/ +" "+BA.ObjectToString(mostCurrent._main_2._configlist /*anywheresoftware.b4a.objects.collections.List*/ .Get((int) (22))).replace("المادة "," الترشيحي علمي ")+"</html>");
 };
if (mostCurrent._main_2._sectiontype /*String*/ .equals("canli") && _isunlocked==_subjectcode.contains("canli")) { 
mostCurrent._dialog1title.setText(BA.ObjectToCharSequence(mostCurrent._main_2._configlist /*anywheresoftware.b4a.objects.collections.List*/ .Get((int) (19))));
mostCurrent._dialog1text.LoadHtml("<style>@font-face { font-family: \"MyFont\"; src: url(\"file://"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/tajwal.ttf"+"\") format(\"truetype\"); }body{font-family:\"MyFont\";}</style><html dir=\"rtl\"; style=\"font-size:6vw\">"+BA.ObjectToString(mostCurrent._main_2._configlist /*anywheresoftware.b4a.objects.collections.List*/ .Get((int) (18)))+" "+mostCurrent._main_2._title /*String*/ +" "+BA.ObjectToString(mostCurrent._main_2._configlist /*anywheresoftware.b4a.objects.collections.List*/ .Get((int) (22))).replace("المادة "," الترشيحي أدبي ")+"</html>");
 };
if (mostCurrent._main_2._sectiontype /*String*/ .equals("vbac") && _isunlocked==_subjectcode.contains("vbac")) { 
mostCurrent._dialog1title.setText(BA.ObjectToCharSequence(mostCurrent._main_2._configlist /*anywheresoftware.b4a.objects.collections.List*/ .Get((int) (19))));
mostCurrent._dialog1text.LoadHtml("<style>@font-face { font-family: \"MyFont\"; src: url(\"file://"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/tajwal.ttf"+"\") format(\"truetype\"); }body{font-family:\"MyFont\";}</style><html dir=\"rtl\"; style=\"font-size:6vw\">"+BA.ObjectToString(mostCurrent._main_2._configlist /*anywheresoftware.b4a.objects.collections.List*/ .Get((int) (18)))+" "+mostCurrent._main_2._title /*String*/ +" "+BA.ObjectToString(mostCurrent._main_2._configlist /*anywheresoftware.b4a.objects.collections.List*/ .Get((int) (22))).replace("المادة "," بكالوريا مهني ")+"</html>");
 };
// The backdrop is shown first and the dialog brought in front of it, so the dialog sits above both
// the backdrop and the list.
mostCurrent._panel1.BringToFront();
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._dialog1panel.BringToFront();
mostCurrent._dialog1panel.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
// Open path. The file name repeats the pieces of the prefix built in _activity_resume and adds the
// 1-based row number. Example: chemistry in sci with page index 2, page count 3 and row index 0
// gives "sche231.txt".
if (mostCurrent._main_2._sectiontype /*String*/ .contains("sci")) { 
if (mostCurrent._main_2._title /*String*/ .contains("الوطنية")) { 
mostCurrent._questions._testfile /*String*/ ="lnat"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .contains("الإسلامية")) { 
mostCurrent._questions._testfile /*String*/ ="sisl"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .contains("الكيمياء")) { 
mostCurrent._questions._testfile /*String*/ ="sche"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .contains("الفيزياء")) { 
mostCurrent._questions._testfile /*String*/ ="sphy"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .contains("علم الأحياء")) { 
mostCurrent._questions._testfile /*String*/ ="sbio"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(mostCurrent._main_2._errorcount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .contains("الجزء الأول")) { 
mostCurrent._questions._testfile /*String*/ ="smat"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .contains("الجزء الثاني")) { 
mostCurrent._questions._testfile /*String*/ ="smaa"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .contains("العربية")) { 
mostCurrent._questions._testfile /*String*/ ="sara"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .contains("الانكليزي")) { 
mostCurrent._questions._testfile /*String*/ ="seng"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .contains("الفرنسي")) { 
mostCurrent._questions._testfile /*String*/ ="sfre"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .contains("المسيحية")) { 
mostCurrent._questions._testfile /*String*/ ="lchr"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .contains("الروسي")) { 
mostCurrent._questions._testfile /*String*/ ="srus"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 };
 }else if(mostCurrent._main_2._sectiontype /*String*/ .contains("lit")) { 
if (mostCurrent._main_2._title /*String*/ .contains("الوطنية")) { 
mostCurrent._questions._testfile /*String*/ ="lnat"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .contains("الإسلامية")) { 
mostCurrent._questions._testfile /*String*/ ="lisl"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .contains("الفلسفة")) { 
mostCurrent._questions._testfile /*String*/ ="lphi"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .contains("الجغرافية")) { 
mostCurrent._questions._testfile /*String*/ ="lgeo"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .contains("التاريخ")) { 
mostCurrent._questions._testfile /*String*/ ="lhis"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .contains("العربية")) { 
mostCurrent._questions._testfile /*String*/ ="lara"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .contains("الانكليزي")) { 
mostCurrent._questions._testfile /*String*/ ="leng"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .contains("الفرنسي")) { 
if (mostCurrent._main_2._pageindex /*int*/ ==7) { 
mostCurrent._questions._testfile /*String*/ ="lfre"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else {
mostCurrent._questions._testfile /*String*/ ="lfre"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 };
 }else if(mostCurrent._main_2._title /*String*/ .contains("المسيحية")) { 
mostCurrent._questions._testfile /*String*/ ="lchr"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .contains("الروسي")) { 
mostCurrent._questions._testfile /*String*/ ="lrus"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 };
 }else if(mostCurrent._main_2._sectiontype /*String*/ .contains("tase3")) { 
if (mostCurrent._main_2._title /*String*/ .compareTo("اللغة العربية")==0) { 
mostCurrent._questions._testfile /*String*/ ="tara"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("التاريخ")==0) { 
mostCurrent._questions._testfile /*String*/ ="this"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("الجغرافية")==0) { 
mostCurrent._questions._testfile /*String*/ ="tgeo"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("التربية الوطنية")==0) { 
mostCurrent._questions._testfile /*String*/ ="tnat"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("الجبر")==0) { 
mostCurrent._questions._testfile /*String*/ ="tgbr"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("الهندسة")==0) { 
mostCurrent._questions._testfile /*String*/ ="than"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("علم الأحياء")==0) { 
if (mostCurrent._main_2._errorcount /*int*/ !=0) { 
mostCurrent._questions._testfile /*String*/ ="tbio"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(mostCurrent._main_2._errorcount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else {
mostCurrent._questions._testfile /*String*/ ="tbio"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 };
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("الفيزياء")==0) { 
mostCurrent._questions._testfile /*String*/ ="tphy"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("الكيمياء")==0) { 
mostCurrent._questions._testfile /*String*/ ="tche"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("الانكليزي")==0) { 
mostCurrent._questions._testfile /*String*/ ="teng"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("الفرنسي")==0) { 
mostCurrent._questions._testfile /*String*/ ="tfre"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("الإسلامية")==0) { 
mostCurrent._questions._testfile /*String*/ ="tisl"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("المسيحية")==0) { 
mostCurrent._questions._testfile /*String*/ ="tchr"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("الروسي")==0) { 
mostCurrent._questions._testfile /*String*/ ="trus"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(mostCurrent._main_2._pagecount /*int*/ )+BA.NumberToString(_index+1)+".txt";
 };
 }else if(mostCurrent._main_2._sectiontype /*String*/ .contains("can")) { 
// can sections reuse the prefix directly. Example: prefix "chem" and row index 2 give "chem3.txt".
mostCurrent._questions._testfile /*String*/ =_searchtext+BA.NumberToString((_index+1))+".txt";
 }else if(mostCurrent._main_2._sectiontype /*String*/ .contains("vbac")) { 
// vbac matches Islamic and Arabic titles with contains and the rest with an exact compare.
if (mostCurrent._main_2._title /*String*/ .contains("الإسلامية")) { 
mostCurrent._questions._testfile /*String*/ ="visl"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .contains("العربية")) { 
mostCurrent._questions._testfile /*String*/ ="vara"+BA.NumberToString(mostCurrent._main_2._pageindex /*int*/ )+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("الرياضيات")==0) { 
mostCurrent._questions._testfile /*String*/ ="vmat"+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("الفيزياء")==0) { 
mostCurrent._questions._testfile /*String*/ ="vchy"+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("الانكليزي اختصاصات كهربائية")==0) { 
mostCurrent._questions._testfile /*String*/ ="vene"+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("الانكليزي اختصاصات ميكانيكية")==0) { 
mostCurrent._questions._testfile /*String*/ ="venm"+BA.NumberToString(_index+1)+".txt";
 }else if(mostCurrent._main_2._title /*String*/ .compareTo("المسيحية")==0) { 
mostCurrent._questions._testfile /*String*/ ="vchr"+BA.NumberToString(_index+1)+".txt";
 };
 };
// main_2's server host is set to a fixed Arabic path segment followed by the 1-based test number.
mostCurrent._main_2._serverhost /*String*/ ="/الاختبار"+BA.NumberToString((_index+1));
// questions starts at its first question with a zero base index.
mostCurrent._questions._currentindex /*int*/ =(int) (1);
mostCurrent._questions._baseindex /*int*/ =(int) (0);
// The activity starts only when the test file has been downloaded to internal storage; otherwise a
// toast is shown and the screen stays as it is.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._questions._testfile /*String*/ )) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._questions.getObject()));
_overrideanimation("zoom_enter","zoom_exit");
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("سيتم إضافة المحتوى لاحقا"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Builds one list row: a panel of the given size with the CellItem layout, a background image, the
 * title text and a lock icon that is visible unless the row is open.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem(String _text,int _width,int _height,int _index) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
String _s1 = "";
anywheresoftware.b4a.objects.PanelWrapper _result = null;
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
// Loading CellItem into this new panel reassigns itemlbl, vidimg, lkimg and textlbl to this row's
// views, so the settings below apply only to the row being built.
_p = mostCurrent._xui.CreatePanel(processBA,"");
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,_height);
_p.LoadLayout("CellItem",mostCurrent.activityBA);
// Label sits 5 percent from the left and spans 90 percent of the width and the full row height;
// textlbl uses the same box and is brought to front to draw over it.
mostCurrent._itemlbl.SetLayout(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),_height);
mostCurrent._itemlbl.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"testsback.png").getObject()));
mostCurrent._vidimg.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The lock icon is a square with a side of 5 percent of screen height, placed 2 percent of width
// inside the label and 3 percent of height from the top.
mostCurrent._lkimg.SetLayout((int) (mostCurrent._itemlbl.getLeft()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._textlbl.SetLayout(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),_height);
mostCurrent._textlbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("tajwal.ttf"));
mostCurrent._textlbl.BringToFront();
_s1 = "";
// Same free-row test as _clv1_itemclick, based on the part of the prefix after its first four
// characters.
if (_searchtext.length()>=4) { 
_s1 = _searchtext.substring((int) (4));};
 // The lock icon shows on items that are not unlocked.
if (_index<=1 && (_s1.equals("1") || _s1.equals("11") || _s1.equals("111"))) { 
mostCurrent._lkimg.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if((mostCurrent._main_2._sectiontype /*String*/ .equals("sci") && _isunlocked) || (mostCurrent._main_2._sectiontype /*String*/ .equals("lit") && _isunlocked) || (mostCurrent._main_2._sectiontype /*String*/ .equals("scic") && _isunlockedextra) || (mostCurrent._main_2._sectiontype /*String*/ .equals("litc") && _isunlockedextra) || (mostCurrent._main_2._sectiontype /*String*/ .equals("tase3") && _isunlocked) || (mostCurrent._main_2._sectiontype /*String*/ .equals("cansc") && (_isunlocked || _index<=1)) || (mostCurrent._main_2._sectiontype /*String*/ .equals("canli") && (_isunlocked || _index<=1)) || (mostCurrent._main_2._sectiontype /*String*/ .equals("vbac") && _isunlocked) || (mostCurrent._main_2._sectiontype /*String*/ .startsWith("b") && _isunlockedextra)) { 
mostCurrent._lkimg.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._lkimg.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._textlbl.setTextSize((float) (18));
mostCurrent._textlbl.setText(BA.ObjectToCharSequence(_text));
_result = new anywheresoftware.b4a.objects.PanelWrapper();
// The B4XView panel is rewrapped as a PanelWrapper, the type the caller passes to clv1.
_result = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_p.getObject()));
return _result;
}
/**
 * Runs from afterFirstLayout on every activity creation: it recreates the view and helper wrappers
 * and resets both unlock flags and _subjectcode. _testcount, _selectedindex and _searchtext are
 * left as they are.
 */
public static String  _globals() throws Exception{
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dialog1panel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._dialog1title = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dialog1text = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._okbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_isunlocked = anywheresoftware.b4a.keywords.Common.False;
_isunlockedextra = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._itemlbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._textlbl = new anywheresoftware.b4a.objects.LabelWrapper();
_subjectcode = "";
mostCurrent._phone = new anywheresoftware.b4a.phone.Phone();
mostCurrent._vidimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lkimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._backbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._clv1 = new b4a.example3.customlistview();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._websettings = new uk.co.martinpearman.b4a.webviewsettings.WebViewSettings();
mostCurrent._stat = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._savedlist = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Hides the dialog and its backdrop; both stay loaded for the next locked click.
 */
public static String  _okbutton_click() throws Exception{
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dialog1panel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Does nothing, so a tap on the backdrop leaves the dialog open and only the OK button closes it.
 */
public static String  _panel1_click() throws Exception{
return "";
}
/**
 * Runs once per process. The static test state starts empty until _activity_resume and _clv1_itemclick set it.
 */
public static String  _process_globals() throws Exception{
// Per-process start values; _activity_resume and _clv1_itemclick overwrite them before use.
_testcount = 0;
_selectedindex = 0;
_searchtext = "";
return "";
}
/**
 * Sets the transition for the activity change just requested. The app's package name is read from
 * BA's static field, the two animation names are looked up as fields of that package's R$anim
 * class, and overridePendingTransition is called on the current activity; callers invoke it right
 * after Finish or StartActivity.
 */
public static String  _overrideanimation(String _enter,String _exit) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String _packagename = "";
int _rin = 0;
int _rout = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_packagename = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
_rin = 0;
_rout = 0;
// Both ids start at zero and are then read by name, so the names must exist in the app's animation
// resources.
_rin = (int)(BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_enter)));
_rout = (int)(BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_exit)));
_r.Target = _r.GetActivity(processBA);
_r.RunMethod4("overridePendingTransition",new Object[]{(Object)(_rin),(Object)(_rout)},new String[]{"java.lang.int","java.lang.int"});
return "";
}
/**
 * Opens the stats activity with the same zoom transition.
 */
public static String  _stat_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._stats.getObject()));
_overrideanimation("zoom_enter","zoom_exit");
return "";
}
/**
 * Process globals are set up by calling main's static initializer through reflection; any failure
 * is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
		try {
		        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}
/**
 * Class handed to StartActivity when another module opens this screen.
 */
public static Class<?> getObject() {
		return tests.class;
	}
@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

/**
 * Cached answers to whether the key subs exist; null means not yet looked up.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
	/**
	 * Raises activity_keypress and turns its result into the key's handled state.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result counts as handled; a false result for Back finishes the
			// activity here, giving the default back behaviour.
			if (res == null || res == true) {
                return true;
            }
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
	    if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
 		// The process BA is created once and loads the Sub methods of this class; the device
 		// density is stored for layout scaling.
 		if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "joe.bac", "joe.bac.tests");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (tests).");
				p.finish();
			}
		}
        // The process counts as paused until afterFirstLayout raises resume.
        processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // The shared activity BA is cleared so nothing uses the old one before afterFirstLayout
        // sets the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when the starter helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, pins its layout params to the
	 * measured size and then runs afterFirstLayout once; it stops if the layout was already
	 * handled or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and the activity wrapper, runs process and activity globals, then
	 * raises activity_create and activity_resume. It returns at once if a newer instance has
	 * become current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "joe.bac", "joe.bac.tests");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start over for the views this activity creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the create data is passed through SHELL and CREATE events and the wrapper
        // is reinitialized before the Subs run.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "joe.bac.tests", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (tests) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
		// activity_create can finish the activity, for example when main_2 has no subject; if
		// another instance is current by then, resume is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (tests) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The options menu is rebuilt through reflection so menu items added during create are
        // shown.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    final Intent data) {
		// Forwards results to the process BA for waiting callbacks, then to hooks.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Raises one permission event per entry, with true when the grant result is zero, the
		// platform's granted value.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
        
    }
@Override
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
	    super.onCreateOptionsMenu(menu);
        try {
             if (processBA.subExists("activity_actionbarhomeclick")) {
	    	Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	    			getClass().getMethod("getActionBar").invoke(this), true);
             }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
           return true;
		// With no stored items, false is returned and no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
	 // The home button raises activity_actionbarhomeclick; other items go to the framework.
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
/**
 * Routes a menu click to the Sub named after the item's lowercased event name plus _click, passing
 * the item title as sender.
 */
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	@Override
	public boolean onMenuItemClick(android.view.MenuItem item) {
		processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
	}
}
@Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (tests) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (tests) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so the next onCreate can finish it.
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later on the handler, but only if the instance it was posted for is
     * still current, which drops resumes for instances paused in the meantime.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (tests) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
}
