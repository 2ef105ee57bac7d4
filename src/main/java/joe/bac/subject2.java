/*
 * Shows a scrollable list of subject rows for the chosen section and sends taps on each row's
 * three buttons to other screens. The Android lifecycle methods pass their work to a BA runtime
 * object. That object raises named events such as "globals", "activity_create", "activity_resume"
 * and "activity_pause", which are handled by the static underscore methods below; those methods
 * reach the views through the static mostCurrent instance. On each resume the purchase state is
 * read from an encrypted codes file, a header label switches between a purchased and an
 * unpurchased image, and the rows are rebuilt through _createcellpanel. Each row button carries
 * its subject tag, and its handler writes a title and price into the main module's shared fields
 * before starting the next activity.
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
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.webviewsettings.WebViewSettings;

public class subject2 extends Activity implements B4AActivity{
	/**
	 * The instance now in the foreground. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set. Every static event method reads views through it, so they
	 * must only run while an instance is current.
	 */
	public static subject2 mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout once the root layout has a measured
	 * width. This stops afterFirstLayout from running more than once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised. It is passed as the
	 * firstTime argument and then cleared, so later instances see false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * The process-wide runtime. It is built by the first onCreate and shared by later instances,
	 * while each instance gets its own activityBA in afterFirstLayout.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and null while no item has been added. In that case
     * onCreateOptionsMenu returns false and no menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * Read in onCreate before setContentView, because window features and flags must be set before
	 * content exists.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes it so
     * that only one instance stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Cached answer to whether an activity_keypress handler exists. Null means it has not been
     * looked up yet, and the lookup then happens once on the first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {

        // Only the first instance in the process builds processBA, loads its event subs and sets
        // the layout scale from the display density. Any later instance instead finishes the
        // previously paused instance.
        super.onCreate(savedInstanceState);
        mostCurrent = this; 
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "joe.bac", "joe.bac.subject2");
			
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (subject2).");
				p.finish();
			}
		}
        // Events stay paused until afterFirstLayout unpauses them, so handlers never run against
        // views that do not exist yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// requestFeature must come before setContentView further down, or Android throws when
        	// content has already been added.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops the link to any earlier instance's activity BA, so nothing reaches it before
        // afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The flag is reset before polling starts. WaitForLayout is posted with a 5 ms delay only
		// when startFromActivity returns true.
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width. It then fixes the layout params to the
	 * measured size and calls afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet. Reposting keeps the poll
			// going instead of building views at zero size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params, so the root keeps these fixed
			// dimensions from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Creates activityBA for the measured layout, then raises globals, activity_create and
	 * activity_resume in that order. _globals creates the wrappers that activity_create's
	 * LoadLayout fills, and activity_resume then reads those views.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while polling. Building a second BA for a stale
        // instance is avoided by returning.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "joe.bac", "joe.bac.subject2");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from zero for every new layout.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // The runtime check gates the shell-mode events. SHELL is raised only for the first
        // creation in the process, and CREATE is raised on every creation.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "joe.bac.subject2", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up through the main class before this activity's own globals.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (subject2) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have let another instance become current. Resume is then not raised
		// from here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (subject2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        

		// invalidateOptionsMenu is called through reflection because it exists only from API 11.
		// This rebuilds the menu from items added during create, and a failure is only printed.
		if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created lazily. Adding the same item twice yields two menu entries.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Any reflection failure is printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
	            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	            		getClass().getMethod("getActionBar").invoke(this), true);
	        }
        } catch (Exception e) {
        	e.printStackTrace();
        }
        // A hook that returns true takes over the menu, and none of the items below are added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises its own lowercased event name plus "_click", using the item title
			// as the sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // Only this one fixed item id raises activity_actionbarhomeclick. Any other id goes to default
    // handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    } else {
        return super.onOptionsItemSelected(item); 
    }
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Always returns true, so the menu is shown whatever the hook does.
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
       // The lookup avoids raising an event that has no handler.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Holds the lowercased event name chosen in onCreateOptionsMenu and raises it from the UI
	 * thread when its item is tapped.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Other modules pass this class to StartActivity, as this file does with
     * activateModule.getObject().
     */
    public static Class<?> getObject() {
		return subject2.class;
	}
	@Override
  	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A hook that returns true consumes the key before any activity_keypress handling.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 the back key is consumed at once and its handler runs from a later
			// posted message. Its result then decides whether to finish, inside HandleKeyDelayed.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled synchronously, so a false result falls through to the
				// default key handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress. A null or true result means consumed. A false result for the back
	 * key finishes the activity, and false for any other key returns false.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result is treated the same as true, so the key counts as consumed.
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
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Mirrors onKeyDown without deferral. The activity_keyup lookup is cached, and a null or
		// true result consumes the key.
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls return the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Only the current instance that has finished its first layout raises pause. Otherwise
        // _activity is null or another instance owns the events.
        if (_activity == null || this != mostCurrent)
            return;
		// Any open message box is dismissed before the pause event runs.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (subject2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (subject2) Pause event (activity is not paused). **");
        if (subject2.mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused instance that is not finishing is remembered so that a new onCreate can finish
        // it.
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
    @Override 
	public void onResume() {
		super.onResume();
        // The instance becomes current here even before its first layout.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On a first resume activityBA is still null, and afterFirstLayout raises activity_resume
        // itself, so resume is never raised twice for one creation.
        if (activityBA != null) { //null until the first layout has been done
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds only a weak reference so a queued message does not keep a destroyed activity alive. It
     * does nothing if another instance has become current meanwhile.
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
	        BA.LogInfo("** Activity (subject2) Resume **");
		    if (mostCurrent != null)
	            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The result goes to processBA. The hook receives only the request and result codes, not
		// the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the "globals" event, which runs _globals and recreates this instance's view
		// wrappers and flags.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission is raised as a separate event with a boolean that is true when its grant
        // result is 0 (granted). permissions and grantResults must have the same length.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

    public static void initializeProcessGlobals() {
        try {
            // Calls initializeProcessGlobals on the package's main class through reflection. Any
            // failure is rethrown unchecked, so activity creation stops.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", (Class<?>[]) null).invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public Common __c = null;
/**
 * Tag of the row whose video button was last tapped. It also names the video list file copied in
 * _vidbtn_click.
 */
public static String _selectedcode = "";
/**
 * Computed in activity_resume from the scic codes file. It keeps its earlier value when that file
 * is missing.
 */
public static boolean _scicpurchased = false;
/**
 * Three characters taken from the section file in activity_resume.
 */
public static String _lastsubject = "";
/**
 * Reset to empty by _globals and read only in _buybtn_click's dialog checks.
 */
public static String _currentsection = "";
public static boolean _litcpurchased = false;
public customlistview _clv1 = null;
public B4XViewWrapper.XUI _xuihelper = null;
public ButtonWrapper _backbutton = null;
public LabelWrapper _itemlabel = null;
/**
 * Purchase codes read from the litc codes file on each resume. It is replaced by a wrapped list
 * when the file holds more than one character of text.
 */
public List litcCodes = null;
public List scicCodes = null;
public PanelWrapper _panel1 = null;
public LabelWrapper _label1 = null;
public PanelWrapper _dialog1panel = null;
public WebViewWrapper _dialog1text = null;
public ButtonWrapper _okbutton = null;
public WebViewSettings webSettings = null;
public LabelWrapper _dialog1title = null;
public PanelWrapper _panel2 = null;
public dateutils dateutilsModule = null;
public main_2 mainModule = null;
public subject subjectModule = null;
public course courseModule = null;
public units unitsModule = null;
public tests testsModule = null;
public lectureb lecturebModule = null;
public library libraryModule = null;
public libview libviewModule = null;
public lessons lessonsModule = null;
public vplayer vplayerModule = null;
public videos videosModule = null;
public firebasemessaging firebasemessagingModule = null;
public activate activateModule = null;
public downloadservice downloadserviceModule = null;
public exam4 exam4Module = null;
public finalresult finalresultModule = null;
public firebase_messaging _firebase_messaging = null;
public fullscreen fullscreenModule = null;
public httputils2service httputils2serviceModule = null;
public notifications notificationsModule = null;
public questiones questionesModule = null;
public questions questionsModule = null;
public starter starterModule = null;
public stats statsModule = null;
public sublesson sublessonModule = null;
public videounits videounitsModule = null;
public vidplayer vidplayerModule = null;
public xuiviewsutils xuiviewsutilsModule = null;

/**
 * loads the screen layout, then finishes when config is not initialized or the section code is
 * empty; Finish does not end this sub, so the dialog layout and font copy below still run
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// Must run after _globals. Views named in the layout are bound to the matching fields, such as
// _clv1, _label1 and _dialog1panel, that activity_resume uses.
mostCurrent._activity.LoadLayout("SubjectNew2",mostCurrent.activityBA);
if (mostCurrent.mainModule._config.IsInitialized()) { 
if (mostCurrent.mainModule._sectioncode.length()==0) { 
mostCurrent._activity.Finish();
 };
 }else {
mostCurrent._activity.Finish();
 };
// The dialog layout loads into _dialog1panel, which only exists after SubjectNew2 has been loaded
// above.
mostCurrent._dialog1panel.LoadLayout("Dialog1",mostCurrent.activityBA);
if (Common.Not(File.Exists(File.getDirInternal(),"tajwal.ttf"))) { 
File.Copy(File.getDirAssets(),"tajwal.ttf",File.getDirInternal(),"tajwal.ttf");
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Resume adds all rows again, so clearing the list on pause keeps rows from piling up on the next
// resume.
mostCurrent._clv1._clear();
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._dialog1text.setColor(Common.Colors.White);
mostCurrent._dialog1text.setZoomEnabled(Common.False);
mostCurrent._dialog1text.setColor(Common.Colors.White);
mostCurrent._dialog1text.setZoomEnabled(Common.False);
// The dialog and the overlay panel both start hidden. Bringing panel2 forward and then
// dialog1panel leaves the dialog on top of the overlay.
mostCurrent._dialog1panel.setVisible(Common.False);
// File access lets the WebView load the font from the internal folder.
mostCurrent.webSettings.setAllowFileAccess(mostCurrent._dialog1text.getObject(),Common.True);
mostCurrent._panel2.setVisible(Common.False);
mostCurrent._panel2.BringToFront();
mostCurrent._dialog1panel.BringToFront();
// The list is emptied on every resume, so codes from an earlier read never count.
mostCurrent.litcCodes.Initialize();
if (mostCurrent.mainModule._sectioncode.equals("litc")) { 
if (File.Exists(File.getDirInternal(),mostCurrent.mainModule._litccodesfile)) { 
RandomAccessFile _codesfile = new RandomAccessFile();
// The file is opened with false as the third argument, and the read below starts at its current
// position, which is the start of the newly opened file.
_codesfile.Initialize(File.getDirInternal(),mostCurrent.mainModule._litccodesfile,Common.False);
new Phone();
// the stored codes are encrypted with a device setting followed by a configured suffix
String _setting = Phone.GetSettings(BA.ObjectToString(mostCurrent.mainModule._config.Get((int) (4))));
Object _codes = _codesfile.ReadEncryptedObject(_setting+BA.ObjectToString(mostCurrent.mainModule._config.Get((int) (5))),_codesfile.CurrentPosition);
String _codestext = BA.ObjectToString(_codes);
if (_codestext.length()==1) { 
mostCurrent.litcCodes.Add((Object)(_codestext));
 }else if(_codestext.length()>1) { 
mostCurrent.litcCodes = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_codes));
 };
// Example: user code "A7" with codes ["A7", "B2"] gives IndexOf 0, so the section is purchased. A
// missing code gives -1, so it is not.
_litcpurchased = (mostCurrent.litcCodes.IndexOf(mostCurrent.mainModule._usercode)!=-1 && mostCurrent.mainModule._sectioncode.equals("litc"));
// When purchased, the label shows n3.png and is disabled. Otherwise it shows the full-course image
// and stays enabled.
if (_litcpurchased) { 
mostCurrent._label1.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"n3.png").getObject()));
mostCurrent._label1.setEnabled(Common.False);
 }else {
mostCurrent._label1.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"lfullc.png").getObject()));
mostCurrent._label1.setEnabled(Common.True);
 };
// Closed only on the path where the file existed and was opened.
_codesfile.Close();
 }else {
// With no codes file the label shows the unpurchased image and is enabled.
mostCurrent._label1.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"lfullc.png").getObject()));
mostCurrent._label1.setEnabled(Common.True);
 };
 };
mostCurrent.scicCodes.Initialize();
// Same steps as the litc block, using the scic codes file, the scic flag and sfullc.png.
if (mostCurrent.mainModule._sectioncode.equals("scic")) { 
if (File.Exists(File.getDirInternal(),mostCurrent.mainModule._sciccodesfile)) { 
RandomAccessFile _codesfile = new RandomAccessFile();
_codesfile.Initialize(File.getDirInternal(),mostCurrent.mainModule._sciccodesfile,Common.False);
new Phone();
String _setting = Phone.GetSettings(BA.ObjectToString(mostCurrent.mainModule._config.Get((int) (4))));
Object _codes = _codesfile.ReadEncryptedObject(_setting+BA.ObjectToString(mostCurrent.mainModule._config.Get((int) (5))),_codesfile.CurrentPosition);
String _codestext = BA.ObjectToString(_codes);
if (_codestext.length()==1) { 
mostCurrent.scicCodes.Add((Object)(_codestext));
 }else if(_codestext.length()>1) { 
mostCurrent.scicCodes = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_codes));
 };
_scicpurchased = (mostCurrent.scicCodes.IndexOf(mostCurrent.mainModule._usercode)!=-1 && mostCurrent.mainModule._sectioncode.equals("scic"));
if (_scicpurchased) { 
mostCurrent._label1.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"n3.png").getObject()));
mostCurrent._label1.setEnabled(Common.False);
 }else {
mostCurrent._label1.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"sfullc.png").getObject()));
mostCurrent._label1.setEnabled(Common.True);
 };
_codesfile.Close();
 }else {
mostCurrent._label1.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"sfullc.png").getObject()));
mostCurrent._label1.setEnabled(Common.True);
 };
 };
// When the section file exists, the same ten rows are added whatever the section, and _lastsubject
// is read. Without it, scic gets four rows, litc gets seven, and any other code gets none.
if (File.Exists(File.getDirInternal(),mostCurrent.mainModule._sectionfile)) { 
// Each row is as wide as the list view and 25% of the screen height tall. Its tag picks its image
// and its button routing. Every row stores the value "1".
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcellpanel("sphy",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (25),mostCurrent.activityBA)).getObject()),(Object)("1"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcellpanel("sche",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (25),mostCurrent.activityBA)).getObject()),(Object)("1"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcellpanel("sbio",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (25),mostCurrent.activityBA)).getObject()),(Object)("1"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcellpanel("smat",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (25),mostCurrent.activityBA)).getObject()),(Object)("1"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcellpanel("smaa",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (25),mostCurrent.activityBA)).getObject()),(Object)("1"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcellpanel("sara",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (25),mostCurrent.activityBA)).getObject()),(Object)("1"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcellpanel("seng",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (25),mostCurrent.activityBA)).getObject()),(Object)("1"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcellpanel("sfre",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (25),mostCurrent.activityBA)).getObject()),(Object)("1"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcellpanel("lisl",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (25),mostCurrent.activityBA)).getObject()),(Object)("1"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcellpanel("lchr",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (25),mostCurrent.activityBA)).getObject()),(Object)("1"));
// substring(2, 5) keeps the characters at indexes 2 to 4, so a text "01phy..." yields "phy". A
// text shorter than five characters throws StringIndexOutOfBoundsException.
_lastsubject = File.ReadString(File.getDirInternal(),mostCurrent.mainModule._sectionfile).substring((int) (2),(int) (5));
 }else {
if (mostCurrent.mainModule._sectioncode.equals("scic")) { 
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcellpanel("sara",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (25),mostCurrent.activityBA)).getObject()),(Object)("1"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcellpanel("seng",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (25),mostCurrent.activityBA)).getObject()),(Object)("1"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcellpanel("sfre",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (25),mostCurrent.activityBA)).getObject()),(Object)("1"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcellpanel("sisl",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (25),mostCurrent.activityBA)).getObject()),(Object)("1"));
 }else 
{ 
if (mostCurrent.mainModule._sectioncode.equals("litc")) { 
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcellpanel("lara",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (25),mostCurrent.activityBA)).getObject()),(Object)("1"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcellpanel("lphi",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (25),mostCurrent.activityBA)).getObject()),(Object)("1"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcellpanel("lhis",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (25),mostCurrent.activityBA)).getObject()),(Object)("1"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcellpanel("lgeo",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (25),mostCurrent.activityBA)).getObject()),(Object)("1"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcellpanel("leng",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (25),mostCurrent.activityBA)).getObject()),(Object)("1"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcellpanel("lfre",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (25),mostCurrent.activityBA)).getObject()),(Object)("1"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcellpanel("lisl",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (25),mostCurrent.activityBA)).getObject()),(Object)("1"));
 }}
;
 };
return "";
}
public static String  _backbutton_click() throws Exception{
// The transition is applied right after Finish, so it animates the closing of this screen.
mostCurrent._activity.Finish();
_animatetransition("zoom_enter","zoom_exit");
return "";
}
public static String  _banner_click() throws Exception{
// A section code containing "scic" picks one title and price 2000, and any other gets 2500. Unlike
// the row handlers, the price is not multiplied by 10 before activate starts.
if (mostCurrent.mainModule._sectioncode.contains("scic")) { 
mostCurrent.mainModule._title = "القسم العلمي";
mostCurrent.mainModule._price = (int) (2000);
 }else {
mostCurrent.mainModule._title = "القسم الأدبي";
mostCurrent.mainModule._price = (int) (2500);
 };
Common.StartActivity(processBA,mostCurrent.activateModule.getObject());
return "";
}
public static String  _buybtn_click() throws Exception{
boolean _canbuy1 = false;
ConcreteViewWrapper _senderview = null;
// True when the current section's purchase flag is set. That case skips the dialog and goes
// straight to the course screen.
_canbuy1 = (mostCurrent.mainModule._sectioncode.equals("scic") && _scicpurchased || mostCurrent.mainModule._sectioncode.equals("litc") && _litcpurchased);
if (Common.Not(_canbuy1)) { 
mostCurrent._dialog1title.setTypeface(Common.Typeface.LoadFromAssets("tajwal.ttf"));
mostCurrent._dialog1title.setText(BA.ObjectToCharSequence(mostCurrent.questionesModule._currentmedia));
// The HTML loads only when the scic flag equals whether _currentsection contains "scic". With
// _currentsection still "" from _globals and the flag false, false equals false, so the content
// loads.
if (mostCurrent.mainModule._sectioncode.equals("scic") && _scicpurchased==_currentsection.contains("scic")) { 
// The inline style registers the copied font as MyFont for the body, and the content is laid out
// right to left at 5% of the viewport width.
mostCurrent._dialog1text.LoadHtml("<style>@font-face { font-family: \"MyFont\"; src: url(\"file://"+File.getDirInternal()+"/tajwal.ttf\") format(\"truetype\"); }body{font-family:\"MyFont\";}</style>"+"<html dir=\"rtl\"; style=\"font-size:5vw\">"+mostCurrent.questionesModule._htmlcontent+"</html>");
 };
// The same check for litc with its own flag.
if (mostCurrent.mainModule._sectioncode.equals("litc") && _litcpurchased==_currentsection.contains("litc")) { 
mostCurrent._dialog1text.LoadHtml("<style>@font-face { font-family: \"MyFont\"; src: url(\"file://"+File.getDirInternal()+"/tajwal.ttf\") format(\"truetype\"); }body{font-family:\"MyFont\";}</style>"+"<html dir=\"rtl\"; style=\"font-size:5vw\">"+mostCurrent.questionesModule._htmlcontent+"</html>");
 };
// Showing the overlay first and the dialog last keeps the dialog drawn above the overlay.
mostCurrent._panel2.BringToFront();
mostCurrent._panel2.setVisible(Common.True);
mostCurrent._dialog1panel.BringToFront();
mostCurrent._dialog1panel.setVisible(Common.True);
 }else {
_senderview = new ConcreteViewWrapper();
// Sender is the button that raised the click. Its tag is the subject code set in _createcellpanel.
_senderview = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(mostCurrent.activityBA)));
// Any section code containing "scic" uses the first table, and every other code uses the literary
// table. A tag not in the chosen table leaves the title and price as they were.
if (mostCurrent.mainModule._sectioncode.contains("scic")) { 
if (_senderview.getTag().equals((Object)("sara"))) { 
mostCurrent.mainModule._title = "اللغة العربية";
mostCurrent.mainModule._price = (int) (150);
 }else if(_senderview.getTag().equals((Object)("smat"))) { 
mostCurrent.mainModule._title = "الجزء الأول";
mostCurrent.mainModule._price = (int) (150);
 }else if(_senderview.getTag().equals((Object)("smaa"))) { 
mostCurrent.mainModule._title = "الجزء الثاني";
mostCurrent.mainModule._price = (int) (150);
 }else if(_senderview.getTag().equals((Object)("sbio"))) { 
mostCurrent.mainModule._title = "علم الأحياء";
mostCurrent.mainModule._price = (int) (200);
 }else if(_senderview.getTag().equals((Object)("sche"))) { 
mostCurrent.mainModule._title = "الكيمياء";
mostCurrent.mainModule._price = (int) (150);
 }else if(_senderview.getTag().equals((Object)("sphy"))) { 
mostCurrent.mainModule._title = "الفيزياء";
mostCurrent.mainModule._price = (int) (200);
 }else if(_senderview.getTag().equals((Object)("seng"))) { 
mostCurrent.mainModule._title = "الانكليزي";
mostCurrent.mainModule._price = (int) (200);
 }else if(_senderview.getTag().equals((Object)("sfre"))) { 
mostCurrent.mainModule._title = "الفرنسي";
mostCurrent.mainModule._price = (int) (100);
 }else if(_senderview.getTag().equals((Object)("srus"))) { 
mostCurrent.mainModule._title = "الروسي";
mostCurrent.mainModule._price = (int) (0);
 }else if(_senderview.getTag().equals((Object)("sisl"))) { 
mostCurrent.mainModule._title = "الإسلامية";
mostCurrent.mainModule._price = (int) (100);
 }else if(_senderview.getTag().equals((Object)("lchr"))) { 
mostCurrent.mainModule._title = "المسيحية";
mostCurrent.mainModule._price = (int) (0);
 };
 }else {
if (_senderview.getTag().equals((Object)("lara"))) { 
mostCurrent.mainModule._title = "اللغة العربية";
mostCurrent.mainModule._price = (int) (200);
 }else if(_senderview.getTag().equals((Object)("lphi"))) { 
mostCurrent.mainModule._title = "الفلسفة";
mostCurrent.mainModule._price = (int) (200);
 }else if(_senderview.getTag().equals((Object)("lgeo"))) { 
mostCurrent.mainModule._title = "الجغرافية";
mostCurrent.mainModule._price = (int) (150);
 }else if(_senderview.getTag().equals((Object)("lhis"))) { 
mostCurrent.mainModule._title = "التاريخ";
mostCurrent.mainModule._price = (int) (150);
 }else if(_senderview.getTag().equals((Object)("leng"))) { 
mostCurrent.mainModule._title = "الانكليزي";
mostCurrent.mainModule._price = (int) (200);
 }else if(_senderview.getTag().equals((Object)("lfre"))) { 
mostCurrent.mainModule._title = "الفرنسي";
mostCurrent.mainModule._price = (int) (150);
 }else if(_senderview.getTag().equals((Object)("lrus"))) { 
mostCurrent.mainModule._title = "الروسي";
mostCurrent.mainModule._price = (int) (0);
 }else if(_senderview.getTag().equals((Object)("lisl"))) { 
mostCurrent.mainModule._title = "الإسلامية";
mostCurrent.mainModule._price = (int) (100);
 }else if(_senderview.getTag().equals((Object)("lchr"))) { 
mostCurrent.mainModule._title = "المسيحية";
mostCurrent.mainModule._price = (int) (0);
 };
 };
// The stored price is multiplied by 10 before the course screen starts, so "sphy" at 200 becomes
// 2000.
mostCurrent.mainModule._price = (int) (mostCurrent.mainModule._price*10);
Common.StartActivity(processBA,mostCurrent.courseModule.getObject());
_animatetransition("zoom_enter","zoom_exit");
 };
return "";
}
/**
 * Builds one w by h row panel with a background image, loads CellItem2 into it and adds three
 * square buttons tagged with the subject code. It also sizes and paints the item label that the
 * layout load binds, and returns the panel wrapped as a PanelWrapper.
 */
public static PanelWrapper  _createcellpanel(String _tag,int _w,int _h) throws Exception{
B4XViewWrapper _pnl = null;
CanvasWrapper.BitmapWrapper _bw = null;
ButtonWrapper _vidbtn = null;
ButtonWrapper _qstbtn = null;
ButtonWrapper _buybtn = null;
LabelWrapper _paidlabel = null;
_pnl = new B4XViewWrapper();
_pnl = mostCurrent._xuihelper.CreatePanel(processBA,"");
_bw = new CanvasWrapper.BitmapWrapper();
_bw.Initialize(File.getDirAssets(),"mainbackground.png");
_pnl.SetBitmap(_bw.getObject());
// A zero duration applies the size at once, before the layout is loaded into the panel.
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_w,_h);
// Loading CellItem2 rebinds _itemlabel to this row's label, so the label must be set up below
// before the next row is created.
_pnl.LoadLayout("CellItem2",mostCurrent.activityBA);
_vidbtn = new ButtonWrapper();
_qstbtn = new ButtonWrapper();
_buybtn = new ButtonWrapper();
_paidlabel = new LabelWrapper();
// The event prefixes route clicks to _vidbtn_click, _qstbtn_click and _buybtn_click.
_vidbtn.Initialize(mostCurrent.activityBA,"Vidbtn");
_qstbtn.Initialize(mostCurrent.activityBA,"Qstbtn");
_buybtn.Initialize(mostCurrent.activityBA,"Buybtn");
_paidlabel.Initialize(mostCurrent.activityBA,"paid");
_paidlabel.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"paid.png").getObject()));
// Each button is a square with sides of 7% of screen height. On 1080x1920 the side is 134 px, and
// the video and question buttons sit at x = 1004 - 134 = 870, which puts their right edge at 93%
// of the width.
_pnl.AddView((View)(_vidbtn.getObject()),(int) (Common.PerXToCurrent((float) (93),mostCurrent.activityBA)-Common.PerYToCurrent((float) (7),mostCurrent.activityBA)),Common.PerYToCurrent((float) (4),mostCurrent.activityBA),Common.PerYToCurrent((float) (7),mostCurrent.activityBA),Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_pnl.AddView((View)(_qstbtn.getObject()),(int) (Common.PerXToCurrent((float) (93),mostCurrent.activityBA)-Common.PerYToCurrent((float) (7),mostCurrent.activityBA)),Common.PerYToCurrent((float) (14),mostCurrent.activityBA),Common.PerYToCurrent((float) (7),mostCurrent.activityBA),Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
// The buy button sits at 7% of the width, vertically between the other two, which sit at 4% and
// 14% of screen height.
_pnl.AddView((View)(_buybtn.getObject()),Common.PerXToCurrent((float) (7),mostCurrent.activityBA),Common.PerYToCurrent((float) (9),mostCurrent.activityBA),Common.PerYToCurrent((float) (7),mostCurrent.activityBA),Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_vidbtn.setTag((Object)(_tag));
_qstbtn.setTag((Object)(_tag));
_buybtn.setTag((Object)(_tag));
// The label spans 94% of the width from a 3% left inset. Its height is the row height less 4 dip.
mostCurrent._itemlabel.SetLayout(Common.PerXToCurrent((float) (3),mostCurrent.activityBA),(int) (0),Common.PerXToCurrent((float) (94),mostCurrent.activityBA),_h-Common.DipToCurrent((int) (4)));
// The image name drops the tag's first letter, so "sphy" loads "phy.png", resized to the row size
// with True as the last argument.
mostCurrent._itemlabel.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmapResize(File.getDirAssets(),_tag.substring((int) (1))+".png",_w,_h,Common.True).getObject()));
return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_pnl.getObject()));
}
public static String  _dialog1title_click() throws Exception{
return "";
}
public static String  _globals() throws Exception{
// Runs on each new instance before activity_create. It supplies empty wrappers for views that
// LoadLayout fills and resets the purchase flags and section strings.
mostCurrent._clv1 = new customlistview();
mostCurrent._xuihelper = new B4XViewWrapper.XUI();
mostCurrent._backbutton = new ButtonWrapper();
mostCurrent._itemlabel = new LabelWrapper();
mostCurrent.litcCodes = new List();
mostCurrent.scicCodes = new List();
_selectedcode = "";
_lastsubject = "";
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._label1 = new LabelWrapper();
mostCurrent.scicCodes = new List();
mostCurrent.litcCodes = new List();
_scicpurchased = Common.False;
_litcpurchased = Common.False;
mostCurrent._dialog1panel = new PanelWrapper();
mostCurrent._dialog1text = new WebViewWrapper();
mostCurrent._okbutton = new ButtonWrapper();
_currentsection = "";
mostCurrent.webSettings = new WebViewSettings();
mostCurrent._dialog1title = new LabelWrapper();
mostCurrent._panel2 = new PanelWrapper();
return "";
}
public static String  _okbutton_click() throws Exception{
// Hides the overlay and the dialog together, undoing the display in _buybtn_click.
mostCurrent._panel2.setVisible(Common.False);
mostCurrent._dialog1panel.setVisible(Common.False);
return "";
}
public static String  _panel2_click() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _qstbtn_click() throws Exception{
ConcreteViewWrapper _senderview = null;
_senderview = new ConcreteViewWrapper();
_senderview = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(mostCurrent.activityBA)));
// Uses the same title and price table as _buybtn_click, then multiplies the price by 10 and opens
// the units screen.
if (mostCurrent.mainModule._sectioncode.contains("scic")) { 
if (_senderview.getTag().equals((Object)("sara"))) { 
mostCurrent.mainModule._title = "اللغة العربية";
mostCurrent.mainModule._price = (int) (150);
 }else if(_senderview.getTag().equals((Object)("smat"))) { 
mostCurrent.mainModule._title = "الجزء الأول";
mostCurrent.mainModule._price = (int) (150);
 }else if(_senderview.getTag().equals((Object)("smaa"))) { 
mostCurrent.mainModule._title = "الجزء الثاني";
mostCurrent.mainModule._price = (int) (150);
 }else if(_senderview.getTag().equals((Object)("sbio"))) { 
mostCurrent.mainModule._title = "علم الأحياء";
mostCurrent.mainModule._price = (int) (200);
 }else if(_senderview.getTag().equals((Object)("sche"))) { 
mostCurrent.mainModule._title = "الكيمياء";
mostCurrent.mainModule._price = (int) (150);
 }else if(_senderview.getTag().equals((Object)("sphy"))) { 
mostCurrent.mainModule._title = "الفيزياء";
mostCurrent.mainModule._price = (int) (200);
 }else if(_senderview.getTag().equals((Object)("seng"))) { 
mostCurrent.mainModule._title = "الانكليزي";
mostCurrent.mainModule._price = (int) (200);
 }else if(_senderview.getTag().equals((Object)("sfre"))) { 
mostCurrent.mainModule._title = "الفرنسي";
mostCurrent.mainModule._price = (int) (100);
 }else if(_senderview.getTag().equals((Object)("srus"))) { 
mostCurrent.mainModule._title = "الروسي";
mostCurrent.mainModule._price = (int) (0);
 }else if(_senderview.getTag().equals((Object)("sisl"))) { 
mostCurrent.mainModule._title = "الإسلامية";
mostCurrent.mainModule._price = (int) (100);
 }else if(_senderview.getTag().equals((Object)("lchr"))) { 
mostCurrent.mainModule._title = "المسيحية";
mostCurrent.mainModule._price = (int) (0);
 };
 }else {
if (_senderview.getTag().equals((Object)("lara"))) { 
mostCurrent.mainModule._title = "اللغة العربية";
mostCurrent.mainModule._price = (int) (200);
 }else if(_senderview.getTag().equals((Object)("lphi"))) { 
mostCurrent.mainModule._title = "الفلسفة";
mostCurrent.mainModule._price = (int) (200);
 }else if(_senderview.getTag().equals((Object)("lgeo"))) { 
mostCurrent.mainModule._title = "الجغرافية";
mostCurrent.mainModule._price = (int) (150);
 }else if(_senderview.getTag().equals((Object)("lhis"))) { 
mostCurrent.mainModule._title = "التاريخ";
mostCurrent.mainModule._price = (int) (150);
 }else if(_senderview.getTag().equals((Object)("leng"))) { 
mostCurrent.mainModule._title = "الانكليزي";
mostCurrent.mainModule._price = (int) (200);
 }else if(_senderview.getTag().equals((Object)("lfre"))) { 
mostCurrent.mainModule._title = "الفرنسي";
mostCurrent.mainModule._price = (int) (150);
 }else if(_senderview.getTag().equals((Object)("lrus"))) { 
mostCurrent.mainModule._title = "الروسي";
mostCurrent.mainModule._price = (int) (0);
 }else if(_senderview.getTag().equals((Object)("lisl"))) { 
mostCurrent.mainModule._title = "الإسلامية";
mostCurrent.mainModule._price = (int) (100);
 }else if(_senderview.getTag().equals((Object)("lchr"))) { 
mostCurrent.mainModule._title = "المسيحية";
mostCurrent.mainModule._price = (int) (0);
 };
 };
mostCurrent.mainModule._price = (int) (mostCurrent.mainModule._price*10);
Common.StartActivity(processBA,mostCurrent.unitsModule.getObject());
_animatetransition("zoom_enter","zoom_exit");
return "";
}
/**
 * Looks up the named enter and exit animations in the app's R$anim class and applies them with
 * overridePendingTransition on the current activity. A missing name makes the reflection call fail
 * and the exception propagates.
 */
public static String  _animatetransition(String _enter,String _exit) throws Exception{
Reflection _reflector = null;
String _packagename = "";
int _rin = 0;
int _rout = 0;
_reflector = new Reflection();
// The package name is read from BA's static field, so the lookup uses the app's own R class.
_packagename = BA.ObjectToString(_reflector.GetStaticField("anywheresoftware.b4a.BA","packageName"));
// looks up the animation resource ids in the app's R$anim class
_rin = (int)(BA.ObjectToNumber(_reflector.GetStaticField(_packagename+".R$anim",_enter)));
_rout = (int)(BA.ObjectToNumber(_reflector.GetStaticField(_packagename+".R$anim",_exit)));
// The target is the activity that processBA currently points to, so this should run while this
// screen is current.
_reflector.Target = _reflector.GetActivity(processBA);
_reflector.RunMethod4("overridePendingTransition",new Object[]{(Object)(_rin),(Object)(_rout)},new String[]{"java.lang.int","java.lang.int"});
return "";
}
public static String  _vidbtn_click() throws Exception{
ConcreteViewWrapper _senderview = null;
_senderview = new ConcreteViewWrapper();
_senderview = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(mostCurrent.activityBA)));
// the tag of the tapped row, e.g. "lphi"; it names the video list file below
_selectedcode = BA.ObjectToString(_senderview.getTag());
// Picks a title, and for most tags a price, from the section's table before the shared steps
// below.
if (mostCurrent.mainModule._sectioncode.contains("scic")) { 
if (_senderview.getTag().equals((Object)("sara"))) { 
mostCurrent.mainModule._title = "اللغة العربية";
}else if(_senderview.getTag().equals((Object)("smat"))) { 
mostCurrent.mainModule._title = "الجزء الأول";
mostCurrent.mainModule._price = (int) (150);
 }else if(_senderview.getTag().equals((Object)("smaa"))) { 
mostCurrent.mainModule._title = "الجزء الثاني";
mostCurrent.mainModule._price = (int) (150);
 }else if(_senderview.getTag().equals((Object)("sbio"))) { 
mostCurrent.mainModule._title = "علم الأحياء";
mostCurrent.mainModule._price = (int) (200);
 }else if(_senderview.getTag().equals((Object)("sche"))) { 
mostCurrent.mainModule._title = "الكيمياء";
mostCurrent.mainModule._price = (int) (150);
 }else if(_senderview.getTag().equals((Object)("sphy"))) { 
mostCurrent.mainModule._title = "الفيزياء";
mostCurrent.mainModule._price = (int) (200);
 }else if(_senderview.getTag().equals((Object)("seng"))) { 
mostCurrent.mainModule._title = "الانكليزي";
}else if(_senderview.getTag().equals((Object)("sfre"))) { 
mostCurrent.mainModule._title = "الفرنسي";
}else if(_senderview.getTag().equals((Object)("srus"))) { 
mostCurrent.mainModule._title = "الروسي";
mostCurrent.mainModule._price = (int) (0);
 }else if(_senderview.getTag().equals((Object)("sisl"))) { 
mostCurrent.mainModule._title = "الإسلامية";
}else if(_senderview.getTag().equals((Object)("lchr"))) { 
mostCurrent.mainModule._title = "المسيحية";
mostCurrent.mainModule._price = (int) (0);
 };
 }else {
if (_senderview.getTag().equals((Object)("lara"))) { 
mostCurrent.mainModule._title = "اللغة العربية";
mostCurrent.mainModule._price = (int) (200);
 }else if(_senderview.getTag().equals((Object)("lphi"))) { 
mostCurrent.mainModule._title = "الفلسفة";
mostCurrent.mainModule._price = (int) (200);
 }else if(_senderview.getTag().equals((Object)("lgeo"))) { 
mostCurrent.mainModule._title = "الجغرافية";
mostCurrent.mainModule._price = (int) (150);
 }else if(_senderview.getTag().equals((Object)("lhis"))) { 
mostCurrent.mainModule._title = "التاريخ";
mostCurrent.mainModule._price = (int) (150);
 }else if(_senderview.getTag().equals((Object)("leng"))) { 
mostCurrent.mainModule._title = "الانكليزي";
mostCurrent.mainModule._price = (int) (200);
 }else if(_senderview.getTag().equals((Object)("lfre"))) { 
mostCurrent.mainModule._title = "الفرنسي";
mostCurrent.mainModule._price = (int) (150);
 }else if(_senderview.getTag().equals((Object)("lrus"))) { 
mostCurrent.mainModule._title = "الروسي";
mostCurrent.mainModule._price = (int) (0);
 }else if(_senderview.getTag().equals((Object)("lisl"))) { 
mostCurrent.mainModule._title = "الإسلامية";
mostCurrent.mainModule._price = (int) (100);
 }else if(_senderview.getTag().equals((Object)("lchr"))) { 
mostCurrent.mainModule._title = "المسيحية";
mostCurrent.mainModule._price = (int) (0);
 };
 };
// Tenfold price as in the other handlers. The title is then copied to subjecttitle for the video
// screens.
mostCurrent.mainModule._price = (int) (mostCurrent.mainModule._price*10);
mostCurrent.mainModule._subjecttitle = mostCurrent.mainModule._title;
// Index 0 so that the video list starts from its first entry.
mostCurrent.mainModule._videoindex = (int) (0);
// the video list of the selected subject is copied from the assets on first use
if (Common.Not(File.Exists(File.getDirInternal(),_selectedcode+"0vid.txt"))) { 
File.Copy(File.getDirAssets(),_selectedcode+"0vid.txt",File.getDirInternal(),_selectedcode+"0vid.txt");
 };
// Starts the videos screen once its list file is in the internal folder.
Common.StartActivity(processBA,mostCurrent.videosModule.getObject());
_animatetransition("zoom_enter","zoom_exit");
return "";
}
}
