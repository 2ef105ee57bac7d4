/*
 * Plays one downloadable video lesson inside an Android activity, wiring the platform lifecycle to
 * a set of named event subs (globals, activity_create, activity_resume, activity_pause and button
 * handlers) that share static state through mostCurrent and processBA. On resume it works out a
 * subject code and a video index, reads an encrypted list from internal storage to get the video's
 * URL, title and size, and sets the buttons according to which files exist. Button1 either asks
 * downloadservice to fetch the archive or unpacks the password-protected RAR archive, plays the
 * extracted file with ExoPlayer and opens the fullscreen activity. Button2 deletes the local files
 * and button3 cancels a running download. activity_pause deletes the extracted file unless
 * fullscreen was requested, so it stays on disk only while this screen or fullscreen is showing.
 */
package joe.bac;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class vidplayer extends Activity implements B4AActivity{
	/**
	 * With includeTitle false, onCreate requests FEATURE_NO_TITLE before the content view is set.
	 */
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
	/**
	 * Set in onPause when the activity is not finishing and cleared in onDestroy; a later onCreate
	 * in the same process finishes the instance it points to, so at most one stays alive.
	 */
	public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and the process
     * not marked as paused.
     */
    public static boolean dontPause;
	/**
	 * The instance that receives events; set in onCreate and onResume, cleared in onPause. Every
	 * static event sub below works on its views through this field, so they act on whichever
	 * instance is current.
	 */
	public static vidplayer mostCurrent;
	/**
	 * Created on the first onCreate of the process and kept for its lifetime; loadHtSubs collects
	 * the event subs of this class so raiseEvent can find them by lowercase name.
	 */
	public static BA processBA;
	/**
	 * Reset by each onCreate and set by WaitForLayout, so the layout setup in afterFirstLayout
	 * runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as FirstTime to activity_create and cleared right after, so only the first creation
	 * in a process sees true.
	 */
	static boolean isFirst = true;
	BA activityBA;
	BALayout layout;
	ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	 private static final long MEGA_BYTE = 1024 * 1024;
   
	 /**
	  * Lazily cached result of subExists("activity_keypress"), null until the first key press.
	  */
	 private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "", "joe.bac.vidplayer");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// The weak reference may already be cleared; a null or identical activity is left
			// alone.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (vidplayer).");
				p.finish();
			}
		}
        // The process stays marked as paused until afterFirstLayout clears it, after
        // activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// Android requires window features to be requested before setContentView, which is why
        	// this comes before the layout is set.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Drops the old activity BA reference so nothing uses a previous instance's views until
        // afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is handed to startFromActivity and is posted here, after 5 ms, only when
        // that call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, then pins its layout params to the
	 * measured size and runs afterFirstLayout once; it gives up if another poll already finished
	 * or no instance is current.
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
			// Fixing the params to the measured pixels keeps later layout loading from working
			// against a 0 or wrap-content size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Creates the activity BA and wrapper, then raises in order: process globals, globals,
	 * activity_create, and activity_resume; the order matters because activity_create loads views
	 * into the wrappers that globals creates.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "", "joe.bac.vidplayer");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarting view ids at 0 gives each new creation the same id sequence.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events are raised first and the wrapper is rebuilt
        // for the shell before the normal events.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "joe.bac.vidplayer", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (vidplayer) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity; if a newer instance took over meanwhile,
		// this one must not raise resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (vidplayer) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection on API 11 and later so menu items
        // added during activity_create are shown; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects menu items for onCreateOptionsMenu; the list is created on the first add.
	 */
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
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, set through reflection
				        // for items marked addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul so a click raises "<name>_click", matching
			// the lowercase sub names loaded by loadHtSubs.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button id is routed to activity_actionbarhomeclick; other items fall back to the
    // platform handling.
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
    // The hook's result is ignored and true is always returned, so the menu is always shown.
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
       // The event is raised only when the sub exists, passing the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * One listener per menu item, carrying the lowercase event name prefix.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the sender of the click event.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Used as the Target of download data and as the class for CallSubDelayed and StartActivity
     * calls.
     */
    public static Class<?> getObject() {
		return vidplayer.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && 
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for a key code, either posted through run() or called directly from
	 * onKeyDown.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// Null or True means the sub handled the key. False for Back finishes the activity
			// itself, so Back still closes the screen; False for any other key returns false and
			// the platform handles it.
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent replaces what getIntent() returns, so later reads of the starting intent see
		// the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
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
            BA.LogInfo("** Activity (vidplayer) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (vidplayer) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference so a later onCreate has nothing to finish.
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
     @Override
     protected void onActivityResult(int requestCode, int resultCode,
                                     android.content.Intent data) {
          // The result goes to processBA first, and only requestCode and resultCode are passed to
          // the hook.
          processBA.onActivityResult(requestCode, resultCode, data);
          processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
    /**
     * Holds the activity weakly and raises activity_resume only if that same activity is still
     * current when the message runs; a pause in between clears mostCurrent and the message does
     * nothing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            vidplayer current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (vidplayer) Resume **");
            if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	
private static void initializeGlobals() {
	// Raises the "globals" sub, which recreates this activity's view wrappers and resets the video
	// fields.
	processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
@Override
public void onRequestPermissionsResult(int requestCode,
       String permissions[], int[] grantResults) {
     for (int i = 0;i < permissions.length;i++) {
    	 Object[] o;
    	 if (grantResults[i] == 0)
    		 o = new Object[] {permissions[i], true};
    	 else
    		 o = new Object[] {permissions[i], false};
         processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
     }
       
   }
public static void initializeProcessGlobals() {
    try {
        // Calls initializeProcessGlobals on the class named package name plus ".main" through
        // reflection; any failure, including a missing class, is rethrown unchecked and stops the
        // creation.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Process-wide fields, set in _process_globals and shared by every instance of this activity.
 */
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public static anywheresoftware.b4a.objects.SimpleExoPlayerViewWrapper _playerview = null;
public static anywheresoftware.b4a.objects.SimpleExoPlayerWrapper _exoplayer = null;
public static boolean _fullscreenrequested = false;
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _wakestate = null;
/**
 * Size of the selected video in bytes, set in activity_resume and compared with free internal
 * space before download or extraction.
 */
public static long _requiredbytes = 0L;
/**
 * Strings filled in _process_globals from main_2.decodeString; _rarpassword opens the RAR archive,
 * _encryptedlistkey opens the video list, and _archivesuffix is appended to the archive file name.
 */
public static String _tokenparam = "";
public static String _tokenvalue = "";
public static String _text3 = "";
public static String _text4 = "";
public static String _text5 = "";
public static String _text6 = "";
public static String _text7 = "";
public static String _text8 = "";
public static String _text9 = "";
/**
 * Four-character prefix chosen in activity_resume; it names the list file and, followed by the
 * video index, the video files.
 */
public static String _subjectcode = "";
public static String _text11 = "";
public static String _text12 = "";
public static String _rarpassword = "";
public static String _encryptedlistkey = "";
public static String _text15 = "";
public static String _text16 = "";
public static String _archivesuffix = "";
public static String _text18 = "";
public static String _text19 = "";
public static String _text20 = "";
/**
 * Details of the selected video read from the list in activity_resume; width and height are filled
 * by player_ready and used by _centervideo.
 */
public static String _videotitle = "";
public static String _videourl = "";
public static float _videosize = 0f;
public static int _videowidth = 0;
public static int _videoheight = 0;
/**
 * Per-activity views and helpers, recreated by _globals for each creation.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public b4a.flm.unrar.UnArchiverRar _unarchiver = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblenterfullscreen = null;
public joe.bac.circularprogressbar _circularprogressbar1 = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
public anywheresoftware.b4j.object.JavaObject _javahelper = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _desc = null;
public anywheresoftware.b4a.objects.LabelWrapper _vidsize = null;
public anywheresoftware.b4a.objects.SimpleExoPlayerViewWrapper _simpleexoplayerview1 = null;
public b4a.example.dateutils _dateutils = null;
/**
 * References to the other modules of the program.
 */
public joe.bac.main_2 _main = null;
public joe.bac.subject _subject = null;
public joe.bac.course _course = null;
public joe.bac.units _units = null;
public joe.bac.tests _tests = null;
public joe.bac.lectureb _lectureb = null;
public joe.bac.library _library = null;
public joe.bac.libview _libview = null;
public joe.bac.lessons _lessons = null;
public joe.bac.vplayer _vplayer = null;
public joe.bac.videos _videos = null;
public joe.bac.firebasemessaging _firebasemessaging = null;
public joe.bac.activate _activate = null;
public joe.bac.downloadservice _downloadservice = null;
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
public joe.bac.xuiviewsutils _xuiviewsutils = null;
/**
 * Loads the "Player" layout, points _playerview at its player view and starts with the progress
 * bars, the fullscreen label and the cancel button hidden and the player controls off.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Player",mostCurrent.activityBA);
// the layout's player view (SimpleExoPlayerView1 in the designer) is the one the code calls PlayerView
_playerview = mostCurrent._simpleexoplayerview1;
// Only the first creation initializes the JavaObject here; later creations get a fresh one from
// _globals, which activity_resume initializes when needed.
if (_firsttime) { 
mostCurrent._javahelper.InitializeContext(processBA);};
mostCurrent._circularprogressbar1._setvisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._circularprogressbar1._setprogress((float) (0));
mostCurrent._progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblenterfullscreen.setVisible(anywheresoftware.b4a.keywords.Common.False);
_playerview.setUseController(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Black fill with a corner radius of 0 for the player view background.
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (0));
_playerview.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
mostCurrent._button3.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Releases the screen keep-alive, cancels pending RAR work and, unless fullscreen was requested,
 * removes the extracted video file.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneWakeState.ReleaseKeepAlive();
mostCurrent._unarchiver.CancelAllRarTasks();
mostCurrent._progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Going to fullscreen sets _fullscreenrequested, so the extracted file survives that pause; any
// other pause deletes it. For subject "tbio" and index 3 the extracted file is "tbio3" in the
// internal folder.
if (_fullscreenrequested==anywheresoftware.b4a.keywords.Common.False) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_subjectcode+BA.NumberToString(joe.bac.videos._lastindex)+"")) { 
// The player is switched to the asset black.mp4 and released before the delete, so it no longer
// reads the extracted file when it is removed.
_exoplayer.Prepare(_exoplayer.CreateFileSource(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"black.mp4"));
_exoplayer.Pause();
_exoplayer.Release();
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_subjectcode+BA.NumberToString(joe.bac.videos._lastindex)+"");
 };
 };
return "";
}
/**
 * Picks the video to show, loads its entry from the encrypted list and sets which of the download,
 * play, delete and cancel controls are visible.
 */
public static String  _activity_resume() throws Exception{
String _tag = "";
anywheresoftware.b4a.objects.collections.List _videolist = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _listfile = null;
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_intent = mostCurrent._activity.GetStartingIntent();
if (_intent.HasExtra("Notification_Tag")) { 
_tag = BA.ObjectToString(_intent.GetExtra("Notification_Tag"));
// A notification tag holds the subject code in its first four characters and the video index after
// them: "tbio12" gives subject "tbio" and index 12. A tag shorter than four characters makes
// substring throw.
_subjectcode = _tag.substring((int) (0),(int) (4));
joe.bac.videos._lastindex = (int) (Double.parseDouble(_tag.substring((int) (4))));
 }else if(joe.bac.main_2._title.length()==0) { 
// Finish does not leave this method; the code below still runs.
mostCurrent._activity.Finish();
 }else if(joe.bac.main_2._title.equals(BA.ObjectToString("\u0627\u0644\u0644\u063a\u0629 \u0627\u0644\u0639\u0631\u0628\u064a\u0629"))) { 
_subjectcode = "tara";
 }else if(joe.bac.main_2._title.equals(BA.ObjectToString(""))) { 
_subjectcode = "this";
 }else if(joe.bac.main_2._title.equals(BA.ObjectToString(""))) { 
_subjectcode = "";
 }else if(joe.bac.main_2._title.equals(BA.ObjectToString("\u0627\u0644\u062a\u0631\u0628\u064a\u0629 \u0627\u0644\u0648\u0637\u0646\u064a\u0629"))) { 
_subjectcode = "tnat";
 }else if(joe.bac.main_2._title.equals(BA.ObjectToString(""))) { 
_subjectcode = "";
 }else if(joe.bac.main_2._title.equals(BA.ObjectToString(""))) { 
_subjectcode = "than";
 }else if(joe.bac.main_2._title.equals(BA.ObjectToString("\u0639\u0644\u0645 \u0627\u0644\u0623\u062d\u064a\u0627\u0621"))) { 
_subjectcode = "tbio";
 }else if(joe.bac.main_2._title.equals(BA.ObjectToString(""))) { 
_subjectcode = "tphy";
 }else if(joe.bac.main_2._title.equals(BA.ObjectToString(""))) { 
_subjectcode = "tche";
 }else if(joe.bac.main_2._title.equals(BA.ObjectToString(""))) { 
_subjectcode = "teng";
 }else if(joe.bac.main_2._title.equals(BA.ObjectToString(""))) { 
_subjectcode = "tfre";
 }else if(joe.bac.main_2._title.equals(BA.ObjectToString(""))) { 
_subjectcode = "tisl";
 }else if(joe.bac.main_2._title.equals(BA.ObjectToString(""))) { 
_subjectcode = "";
 };
// Index 0 means no video is selected, so the screen closes.
if (joe.bac.videos._lastindex==0) { 
mostCurrent._activity.Finish();
 }else {
_videolist = new anywheresoftware.b4a.objects.collections.List();
_listfile = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
// The list file has the subject code as its name in the internal folder and is opened read-only;
// ReadEncryptedObject decrypts it with _encryptedlistkey.
_listfile.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_subjectcode+"",anywheresoftware.b4a.keywords.Common.True);
_videolist = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_listfile.ReadEncryptedObject(_encryptedlistkey,_listfile.CurrentPosition)));
_listfile.Close();
// The list holds four entries per video and the index is 1-based, so video n starts at (n-1)*4: +0
// holds the URL text, +2 the title, +3 the size in bytes. For index 3 these are items 8, 10 and
// 11.
_videourl = BA.ObjectToString(_videolist.Get((int) ((joe.bac.videos._lastindex-1)*4)));
// Keeps the text from the first "http" on; with no "http" indexOf returns -1 and substring throws.
_videourl = _videourl.substring(_videourl.indexOf("http"),_videourl.length());
_videotitle = BA.ObjectToString(_videolist.Get((int) ((joe.bac.videos._lastindex-1)*4+2)));
_videosize = (float) (BA.ObjectToNumber(_videolist.Get((int) ((joe.bac.videos._lastindex-1)*4+3))));
mostCurrent._desc.setText(BA.ObjectToCharSequence(_videotitle));
// Shows the size in megabytes with at most one decimal: 5,500,000 bytes / 1,048,576 = 5.245, shown
// as "5.2".
mostCurrent._vidsize.setText(BA.ObjectToCharSequence(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("1.1",(Object)(_videosize/(double)1024/(double)1024))+""));
_requiredbytes = (long) (_videosize);
// Keeps the screen on and bright until activity_pause releases it.
anywheresoftware.b4a.phone.Phone.PhoneWakeState.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
if (mostCurrent._javahelper.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._javahelper.InitializeContext(processBA);
 };
// No archive yet: the main button shows the download icon. When downloadservice has a job for this
// URL, the progress circle and cancel button are shown instead of the main button.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_subjectcode+BA.NumberToString(joe.bac.videos._lastindex)+_archivesuffix)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._button1.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"download.png").getObject()));
if (joe.bac.downloadservice._activejobs.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && joe.bac.downloadservice._activejobs.ContainsKey((Object)(_videourl))) { 
mostCurrent._circularprogressbar1._setvisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblenterfullscreen.setVisible(anywheresoftware.b4a.keywords.Common.False);
_playerview.setUseController(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button3.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._circularprogressbar1._setvisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblenterfullscreen.setVisible(anywheresoftware.b4a.keywords.Common.False);
_playerview.setUseController(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button3.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("","resume",0);
mostCurrent._circularprogressbar1._setvisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button2.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_subjectcode+BA.NumberToString(joe.bac.videos._lastindex)+"")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._button1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button1.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"play.png").getObject()));
_exoplayer.Initialize(processBA,"Player");
mostCurrent._lblenterfullscreen.setVisible(anywheresoftware.b4a.keywords.Common.False);
_playerview.setUseController(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._lblenterfullscreen.setVisible(anywheresoftware.b4a.keywords.Common.True);
_playerview.setUseController(anywheresoftware.b4a.keywords.Common.True);
 }
 };
// Cleared on every resume, so only a new fullscreen request protects the extracted file at the
// next pause.
_fullscreenrequested = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Starts a resumable sub that runs until it finishes or waits; a wait returns here and the rest
 * runs later.
 */
public static void  _button1_click() throws Exception{
ResumableSub_Button1_Click rsub = new ResumableSub_Button1_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine for the main button: each case sets its default next state, may override it by a
 * test, and breaks to loop again; -1 ends it. Without the archive it starts a download, with it it
 * unpacks the archive, plays the video and opens fullscreen.
 */
public static class ResumableSub_Button1_Click extends BA.ResumableSub {
public ResumableSub_Button1_Click(joe.bac.vidplayer parent) {
this.parent = parent;
}
joe.bac.vidplayer parent;
joe.bac.downloadservice._downloaddata _dd = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 42;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_subjectcode+BA.NumberToString(joe.bac.videos._lastindex)+_archivesuffix)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 17;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 15;
// A download needs more than twice the video size free: a 100 MB video needs over 200 MB of
// internal space.
if (_getfreestorage()>_requiredbytes*2L) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
// Only one download runs at a time; any active job, for any URL, blocks a new one and shows a
// message box.
if (joe.bac.downloadservice._activejobs.IsInitialized() && joe.bac.downloadservice._activejobs.getSize()!=0) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("\u0639\u0630\u0631\u0627\u064b\u060c \u0647\u0646\u0627\u0643 \u0639\u0645\u0644\u064a\u0629 \u062a\u062d\u0645\u064a\u0644 \u0623\u062e\u0631\u0649 \u0642\u064a\u062f \u0627\u0644\u0625\u0646\u062c\u0627\u0632.."),BA.ObjectToCharSequence(""),processBA);
 if (true) break;

case 11:
this.state = 12;
mostCurrent._button1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._circularprogressbar1._setvisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._circularprogressbar1._setprogress((float) (0));
_dd = new joe.bac.downloadservice._downloaddata();
_dd.url = _videourl;
_dd.EventName = "dd";
// With this class as Target and event name "dd", downloadservice raises dd_Progress here.
_dd.Target = (Object)(joe.bac.vidplayer.getObject());
joe.bac.downloadservice._currentfilename = _subjectcode+BA.NumberToString(joe.bac.videos._lastindex);
// CallSubDelayed2 starts the service if needed and then calls its StartDownload with the download
// data.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(joe.bac.downloadservice.getObject()),"StartDownload",(Object)(_dd));
 if (true) break;

case 12:
this.state = 15;
;
 if (true) break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0639\u0630\u0631\u0627\u064b \u0644\u0627 \u062a\u062a\u0648\u0641\u0631 \u0645\u0633\u0627\u062d\u0629 \u062a\u062e\u0632\u064a\u0646 \u0643\u0627\u0641\u064a\u0629 \u0644\u062a\u062d\u0645\u064a\u0644 \u0627\u0644\u0641\u064a\u062f\u064a\u0648 "),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 15:
this.state = 42;
;
 if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 41;
// Unpacking needs at least the video size free: a 100 MB video needs 100 MB of internal space.
if (_getfreestorage()<_requiredbytes) { 
this.state = 20;
}else {
this.state = 22;
}if (true) break;

case 20:
this.state = 41;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0639\u0630\u0631\u0627\u064b \u0644\u0627 \u062a\u062a\u0648\u0641\u0631 \u0645\u0633\u0627\u062d\u0629 \u062a\u062e\u0632\u064a\u0646 \u0643\u0627\u0641\u064a\u0629 \u0644\u0639\u0631\u0636 \u0627\u0644\u0641\u064a\u062f\u064a\u0648 "),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 22:
this.state = 23;
mostCurrent._unarchiver.setExecutionMode((byte) 1);
mostCurrent._unarchiver.DecryptRarWithString(_rarpassword);
// The archive "<subject><index><suffix>" is unpacked into the internal folder; the main button is
// hidden and the linear progress bar shown until a result arrives.
mostCurrent._unarchiver.UnRar(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/"+_subjectcode+BA.NumberToString(joe.bac.videos._lastindex)+_archivesuffix,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"");
mostCurrent._progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button1.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 23:
// Poll until the extraction has produced a result code.
this.state = 26;
// A result code of -1 means the extraction has not finished; states 23, 25 and 43 loop until it
// changes.
if (mostCurrent._unarchiver.GetResultCodes()[0]==-1) { 
this.state = 25;
}
 if (true) break;

case 25:
this.state = 23;
// Sleep(0) returns control to the message loop and resumes at state 43, so the screen keeps
// working while the extraction is polled.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 43;
return;
case 43:
this.state = 23;
;
 if (true) break;

case 26:
this.state = 40;
// switchObjectToInt maps result 0 to case 0 and 1 to case 1; every other code takes the default
// branch, which only hides the progress bar.
switch (BA.switchObjectToInt(mostCurrent._unarchiver.GetResultCodes()[0],0,1)) {
case 0: {
this.state = 28;
break; }
case 1: {
this.state = 30;
break; }
default: {
this.state = 39;
break; }
}
if (true) break;

case 28:
this.state = 40;
mostCurrent._progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_exoplayer.Initialize(processBA,"Player");
// The extracted file has the archive's name without the suffix, for example "tbio3".
_exoplayer.Prepare(_exoplayer.CreateFileSource(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_subjectcode+BA.NumberToString(joe.bac.videos._lastindex)+""));
_playerview.setResizeMode("");
_playerview.setPlayer(_exoplayer);
_playerview.setUseController(anywheresoftware.b4a.keywords.Common.True);
_exoplayer.Play();
// Set before starting fullscreen so the pause that follows keeps the extracted file.
_fullscreenrequested = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(joe.bac.fullscreen.getObject()));
 if (true) break;

case 30:
this.state = 31;
// Result 1: an error box is shown, and any partly extracted file and the archive are deleted, with
// the main button back to the download icon so the next tap downloads again.
mostCurrent._progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button1.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0644\u062a\u0623\u0643\u062f \u0645\u0646 \u0648\u062c\u0648\u062f \u0645\u0633\u0627\u062d\u0629 \u062a\u062e\u0632\u064a\u0646 \u0643\u0627\u0641\u064a\u0629 \u0648\u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \u062c\u0648\u062f\u0629 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a \u062b\u0645 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0645\u0646 \u062c\u062f\u064a\u062f"),BA.ObjectToCharSequence("\u0639\u0630\u0631\u0627\u064e \u0647\u0646\u0627\u0643 \u0645\u0634\u0643\u0644\u0629 \u0641\u064a \u0639\u0631\u0636 \u0627\u0644\u0641\u064a\u062f\u064a\u0648"),processBA);
 if (true) break;

case 31:
this.state = 34;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_subjectcode+BA.NumberToString(joe.bac.videos._lastindex)+"")) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_subjectcode+BA.NumberToString(joe.bac.videos._lastindex)+"");
 if (true) break;

case 34:
this.state = 37;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_subjectcode+BA.NumberToString(joe.bac.videos._lastindex)+_archivesuffix)) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 37;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_subjectcode+BA.NumberToString(joe.bac.videos._lastindex)+_archivesuffix);
mostCurrent._button1.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"download.png").getObject()));
 if (true) break;

case 37:
this.state = 40;
;
 if (true) break;

case 39:
this.state = 40;
mostCurrent._progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 40:
this.state = 41;
;
 if (true) break;

case 41:
this.state = 42;
;
 if (true) break;

case 42:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Starts the resumable delete flow for the current video.
 */
public static void  _button2_click() throws Exception{
ResumableSub_Button2_Click rsub = new ResumableSub_Button2_Click(null);
rsub.resume(processBA, null);
}
/**
 * After a confirmation dialog, deletes the archive and the extracted file; if the player had the
 * video loaded, it first moves the player to black.mp4 and waits for player_ready before resetting
 * the controls to the download state.
 */
public static class ResumableSub_Button2_Click extends BA.ResumableSub {
public ResumableSub_Button2_Click(joe.bac.vidplayer parent) {
this.parent = parent;
}
joe.bac.vidplayer parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 19;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_subjectcode+BA.NumberToString(joe.bac.videos._lastindex)+_archivesuffix)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("\u0625\u0646 \u0642\u0645\u062a \u0628\u0645\u0633\u062d \u0627\u0644\u0641\u064a\u062f\u064a\u0648 \u0633\u064a\u062a\u062d\u062a\u0645 \u0639\u0644\u064a\u0643 \u0644\u0627\u062d\u0642\u0627\u064b \u0625\u0639\u0627\u062f\u0629 \u062a\u062d\u0645\u0644\u064a\u0647 \u0645\u0646 \u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a"),BA.ObjectToCharSequence("\u0647\u0644 \u062a\u0631\u064a\u062f \u0645\u0633\u062d \u0627\u0644\u0641\u064a\u062f\u064a\u0648 \u0645\u0646 \u062c\u0647\u0627\u0632\u0643\u061f"),"","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
// The sub returns here and resumes at state 20 with the dialog result in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("", processBA, this, null);
this.state = 20;
return;
case 20:
this.state = 4;
_result = (Integer) result[0];
;
if (true) break;

case 4:
this.state = 18;
// Any answer but POSITIVE ends the flow without deleting anything.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_subjectcode+BA.NumberToString(joe.bac.videos._lastindex)+_archivesuffix);
 if (true) break;

case 7:
this.state = 10;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_subjectcode+BA.NumberToString(joe.bac.videos._lastindex)+"")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_subjectcode+BA.NumberToString(joe.bac.videos._lastindex)+"");
 if (true) break;

case 10:
this.state = 17;
// A visible fullscreen label means the extracted video is loaded in the player, which must be
// moved off it.
if (mostCurrent._lblenterfullscreen.getVisible()) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_exoplayer.Prepare(_exoplayer.CreateFileSource(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"black.mp4"));
anywheresoftware.b4a.keywords.Common.LogImpl("","prepare",0);
 if (true) break;

case 13:
this.state = 16;
if (_exoplayer.getIsPlaying()) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_exoplayer.Pause();
 if (true) break;

case 16:
this.state = 17;
// Resumes at state 21 when the player raises its Ready event, then shows the toast and resets the
// controls.
anywheresoftware.b4a.keywords.Common.WaitFor("player_ready", processBA, this, null);
this.state = 21;
return;
case 21:
this.state = 17;
;
 if (true) break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0644\u0642\u062f \u062a\u0645 \u062d\u0630\u0641 \u0627\u0644\u0641\u064a\u062f\u064a\u0648 \u0628\u0646\u062c\u0627\u062d"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblenterfullscreen.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button1.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"download.png").getObject()));
_playerview.setUseController(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 18:
this.state = 19;
;
 if (true) break;

case 19:
this.state = -1;
;
if (true) break;
        }
    }
}
}
/**
 * Starts the resumable cancel flow for the running download.
 */
public static void  _button3_click() throws Exception{
ResumableSub_Button3_Click rsub = new ResumableSub_Button3_Click(null);
rsub.resume(processBA, null);
}
/**
 * Asks for confirmation and, on POSITIVE, asks downloadservice to cancel the job for the current
 * URL; any other answer does nothing.
 */
public static class ResumableSub_Button3_Click extends BA.ResumableSub {
public ResumableSub_Button3_Click(joe.bac.vidplayer parent) {
this.parent = parent;
}
joe.bac.vidplayer parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("\u0647\u0644 \u062a\u0631\u064a\u062f \u0641\u0639\u0644\u0627\u064b \u0625\u0646\u0647\u0627\u0621 \u062a\u062d\u0645\u064a\u0644 \u0627\u0644\u0641\u064a\u062f\u064a\u0648\u061f"),BA.ObjectToCharSequence(""),"","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(joe.bac.downloadservice.getObject()),"CancelDownload",(Object)(_videourl));
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;
        }
    }
}
}
// downloadservice raises dd_Progress (bytes so far, total) each second of the download that button1 starts.
public static String  _dd_progress(long _progress,long _total) throws Exception{
// Progress is a percentage: 25 of 200 bytes gives 12.5. Because the division is done in double, a
// total of 0 gives NaN or Infinity instead of throwing.
mostCurrent._circularprogressbar1._setprogress((float) (_progress/(double)_total*100));
return "";
}
/**
 * Free bytes on the internal storage volume, read through java.io.File.getFreeSpace on the
 * internal folder.
 */
public static long  _getfreestorage() throws Exception{
anywheresoftware.b4j.object.JavaObject _dir = null;
_dir = new anywheresoftware.b4j.object.JavaObject();
_dir.InitializeNewInstance("java.io.File",new Object[]{anywheresoftware.b4a.keywords.Common.File.getDirInternal()});
return BA.ObjectToLongNumber(_dir.RunMethod("getFreeSpace",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
}
/**
 * Runs before each activity_create and creates new wrappers for this activity's views and helpers,
 * so no wrapper from a previous instance is reused; it also clears the video fields.
 */
public static String  _globals() throws Exception{
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._unarchiver = new b4a.flm.unrar.UnArchiverRar();
mostCurrent._lblenterfullscreen = new anywheresoftware.b4a.objects.LabelWrapper();
_videowidth = 0;
_videoheight = 0;
mostCurrent._circularprogressbar1 = new joe.bac.circularprogressbar();
mostCurrent._progressbar1 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._javahelper = new anywheresoftware.b4j.object.JavaObject();
_wakestate = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
mostCurrent._button3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._desc = new anywheresoftware.b4a.objects.LabelWrapper();
_videourl = "";
_videotitle = "";
_videosize = (float) (0);
mostCurrent._vidsize = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Sets the flag first so the pause caused by opening fullscreen keeps the extracted file.
 */
public static String  _lblenterfullscreen_click() throws Exception{
_fullscreenrequested = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(joe.bac.fullscreen.getObject()));
return "";
}
/**
 * Handler for the player's Ready event: reads the video format from the wrapped player through
 * reflection, stores its width and height for _centervideo, and shows the fullscreen label.
 */
public static String  _player_ready() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo1 = null;
anywheresoftware.b4j.object.JavaObject _format = null;
anywheresoftware.b4a.keywords.Common.LogImpl("","ready",0);
_jo1 = new anywheresoftware.b4j.object.JavaObject();
_jo1 = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(_exoplayer));
_format = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (_jo1.GetFieldJO("player")).RunMethod("getVideoFormat",(java.lang.Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_videowidth = (int) (BA.ObjectToNumber(_format.GetField("width")));
_videoheight = (int) (BA.ObjectToNumber(_format.GetField("height")));
mostCurrent._lblenterfullscreen.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Sets the process-wide fields; the player and player view wrappers created here are shared by
 * every instance of this activity.
 */
public static String  _process_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_playerview = new anywheresoftware.b4a.objects.SimpleExoPlayerViewWrapper();
_exoplayer = new anywheresoftware.b4a.objects.SimpleExoPlayerWrapper();
_fullscreenrequested = false;
_wakestate = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_requiredbytes = (long) (0);
_tokenparam = joe.bac.main_2.decodeString(new byte[]{},(int) (733313));
_tokenvalue = joe.bac.main_2.decodeString(new byte[]{},(int) (434814));
_text3 = joe.bac.main_2.decodeString(new byte[]{},(int) (813490));
_text4 = joe.bac.main_2.decodeString(new byte[]{},(int) (357150));
_text5 = joe.bac.main_2.decodeString(new byte[]{},(int) (652884));
_text6 = joe.bac.main_2.decodeString(new byte[]{},(int) (150874));
_text7 = joe.bac.main_2.decodeString(new byte[]{},(int) (861597));
_text8 = joe.bac.main_2.decodeString(new byte[]{},(int) (542944));
_text9 = joe.bac.main_2.decodeString(new byte[]{},(int) (111407));
_subjectcode = "";
_text11 = joe.bac.main_2.decodeString(new byte[]{},(int) (853393));
_text12 = joe.bac.main_2.decodeString(new byte[]{},(int) (890900));
_rarpassword = joe.bac.main_2.decodeString(new byte[]{},(int) (821779));
_encryptedlistkey = joe.bac.main_2.decodeString(new byte[]{},(int) (762079));
_text15 = joe.bac.main_2.decodeString(new byte[]{},(int) (200498));
_text16 = joe.bac.main_2.decodeString(new byte[]{},(int) (340653));
_archivesuffix = joe.bac.main_2.decodeString(new byte[]{},(int) (815785));
_text18 = joe.bac.main_2.decodeString(new byte[]{},(int) (786409));
_text19 = joe.bac.main_2.decodeString(new byte[]{},(int) (607552));
_text20 = joe.bac.main_2.decodeString(new byte[]{},(int) (425316));
return "";
}
// Places the target view in the top right corner of the visible video area inside the player view.
public static String  _centervideo(anywheresoftware.b4a.objects.SimpleExoPlayerViewWrapper _view,anywheresoftware.b4a.objects.B4XViewWrapper _target) throws Exception{
float _scale = 0f;
// A view wider than the video fits the video to the view's height, otherwise to its width. For a
// 1000x500 view and a 1280x720 video, 2 > 1.78, so scale = 500/720 ≈ 0.694 and the video covers
// about 889x500.
if ((float) (_view.getWidth()/(double)_view.getHeight())>(float) (_videowidth/(double)_videoheight)) { 
_scale = (float) (_view.getHeight()/(double)_videoheight);
 }else {
_scale = (float) (_view.getWidth()/(double)_videowidth);
 };
// Puts the target at the video's top edge and right-aligns it with the video's right edge. With
// the example above, top = viewTop + 250 - 250 and left = viewLeft + 500 + 444 - target width.
_target.setTop((int) (_view.getTop()+_view.getHeight()/(double)2-_videoheight/(double)2*_scale));
_target.setLeft((int) (_view.getLeft()+_view.getWidth()/(double)2+_videowidth/(double)2*_scale-_target.getWidth()));
return "";
}
/**
 * Only result 0 does anything, and that is logging; switchObjectToInt maps 13 to case 1 and 1 to
 * case 2, which have no branch here.
 */
public static String  _una_unrarresult(byte _result,int _errorcode) throws Exception{
switch (BA.switchObjectToInt((_result),(byte) 0,(byte) 13,(byte) 1)) {
case 0:
anywheresoftware.b4a.keywords.Common.LogImpl("","sccess",0);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_subjectcode+BA.NumberToString(joe.bac.videos._lastindex)+"")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","sccess",0);
 };
 break;
}
;
return "";
}
/**
 * Logs the external storage path and returns the bytes available there, as reported by StatFs.
 */
public static long getAvailableBytes() {
 Log.v("", Environment.getExternalStorageDirectory().getAbsolutePath());
      StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
      return stat.getAvailableBytes();
}

 public void _onCreate(){
     // FLAG_SECURE makes Android treat the window as secure, which blocks screenshots and its
     // display on non-secure screens.
     getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
}
public static void  _msgbox_result(int _result1) throws Exception{
}
}
