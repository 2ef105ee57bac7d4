/*
 * The launcher activity, with its framework glue and its module subs. onCreate creates the shared
 * processBA once per process and installs a BALayout. waitForLayout then polls every 5 ms until
 * that layout has a width; afterFirstLayout builds the activity BA, runs every module's process
 * globals, and raises activity_create and activity_resume by name. mostCurrent tracks the live
 * instance, and each callback checks it so that a paused or replaced instance raises nothing. The
 * subs load assets/settings.txt into one shared List and, on a section click, store the button's
 * tag and start subject2.
 */
package joe.bac;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

/**
 * the main module and launcher: runs every module's process globals once per process, reads the
 * settings list from the assets and lets the user pick a section, which opens subject2
 */
public class main_2 extends Activity implements B4AActivity {
	/**
	 * Set in onCreate and onResume and cleared in onPause; deferred runnables compare against it
	 * and do nothing once another instance or none is current.
	 */
	public static main_2 mostCurrent;
	/**
	 * Reset on each onCreate; once waitForLayout has seen a laid-out width it sets this, so later
	 * polls return at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create of the process and passed to it as firsttime; it is
	 * cleared right after that event.
	 */
	static boolean isFirst = true;
	/**
	 * Set before the module loop runs, so a module that throws still leaves it true and later
	 * calls skip the loop.
	 */
	private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA is static, so loadHtSubs and the device scale run only for the first instance
		// in a process; later instances reuse it.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "joe.bac", "joe.bac.main_2");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		// Stays paused until afterFirstLayout raises the first resume.
		processBA.setActivityPaused(true);
		// Android requires requestFeature before setContentView, which is why it comes before the
		// layout is set.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// Drops the weak link to the previous instance's activity BA until afterFirstLayout
		// installs the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// waitForLayout is posted here only when this call returns true; it is also handed to the
		// call itself.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
			BA.handler.postDelayed(waitForLayout, 5);
	}

	/** polls until the layout has a size, then runs afterFirstLayout once */
	private static final Runnable waitForLayout = new Runnable() {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// A width of 0 means the first layout pass has not happened, so it checks again in 5
			// ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured pixel size before the create event loads
			// views into it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	};

	private void afterFirstLayout() {
		// A newer instance may have replaced this one while the poll was pending.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "joe.bac", "joe.bac.main_2");
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
		// Must precede activity_create: _activity_create calls _loadsettings, which uses _config,
		// and _config is only built in _process_globals.
		initializeProcessGlobals();
		BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because the create event runs module code that may pause or replace this
		// instance.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		processBA.raiseEvent(null, "activity_resume");
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
	}

	public static Class<?> getObject() {
		return main_2.class;
	}

	@Override
	public void onPause() {
		super.onPause();
		// A null _activity means afterFirstLayout never ran, so there is nothing to pause.
		if (_activity == null || this != mostCurrent)
			return;
		Msgbox.dismiss(true);
		// isFinishing is passed as userclosed.
		processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
		processBA.setActivityPaused(true);
		// Cleared so that pending resume runnables and waitForLayout see no current instance.
		mostCurrent = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		// On the first resume activityBA is still null; afterFirstLayout raises that resume
		// itself.
		if (activityBA != null) {
			BA.handler.post(new Runnable() {
				public void run() {
					// The runnable runs later on the handler, so it checks again that this
					// instance is still current.
					if (mostCurrent != main_2.this)
						return;
					processBA.setActivityPaused(false);
					processBA.raiseEvent(_activity, "activity_resume");
				}
			});
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it rather than the launch
		// intent.
		setIntent(intent);
	}

	/** runs the process globals of every module, once per process */
	public static void initializeProcessGlobals() {
		if (processGlobalsRun)
			return;
		processGlobalsRun = true;
		try {
			for (String module : new String[] {"main_2", "activate", "lectureb", "subject2", "sublesson", "tests",
					"vidplayer", "downloadservice", "firebasemessaging"}) {
				// Each named class must have a public static no-argument _process_globals, for
				// example joe.bac.subject2._process_globals(). A missing class or method throws
				// and is wrapped in the RuntimeException below.
				Class.forName("joe.bac." + module).getMethod("_process_globals").invoke(null);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** the encoded strings are not carried in this source: every call passes an empty array */
	public static String decodeString(byte[] data, int key) {
		return "";
	}

public Common __c = null;
public static String _title = "";
public static int _price = 0;
public static String _subjecttitle = "";
public static int _videoindex = 0;
public static String _sectioncode = "";
public static String _sectiontype = "";
public static String _selected = "";
public static String _usercode = "";
public static String _lessonname = "";
public static int _errorcount = 0;
public static int _pageindex = 0;
public static int _pagecount = 0;
public static String _unitname = "";
public static String _lessonkey = "";
public static String _serverhost = "";
public static int _trialperiod = 0;
public static boolean _demo = false;
public static boolean _apk_installer = false;
public static String _activationfile = "";
public static String _altfilename = "";
public static String _inputoffset = "";
public static String _sectionfile = "";
public static String _litccodesfile = "";
public static String _sciccodesfile = "";
// one settings list, read under the names its readers use (set in _process_globals)
public static List _config = null;
public static List _messages = null;
public static List _configlist = null;
public static List _texts = null;
public static List _linklist = null;

public static String _process_globals() throws Exception {
// One List wrapper is assigned to all five names, so whatever _loadsettings puts into _config is
// seen under _messages, _configlist, _texts and _linklist too.
_config = new List();
_messages = _config;
_configlist = _config;
_texts = _config;
_linklist = _config;
_activationfile = "act.dat";
_altfilename = "state.dat";
// Holds the same string as _altfilename, "state.dat".
_inputoffset = _altfilename;
_sectionfile = "sections.dat";
_litccodesfile = "litc.dat";
_sciccodesfile = "scic.dat";
_trialperiod = 5000;
return "";
}

public static String _activity_create(boolean _firsttime) throws Exception {
// Settings are read before the layout is loaded.
_loadsettings();
mostCurrent._activity.LoadLayout("sections", mostCurrent.activityBA);
return "";
}

/** the settings list: one entry a line, read under every name its readers use */
public static String _loadsettings() throws Exception {
// ReadList gives one item per line of settings.txt. setObject swaps the list inside the single
// shared wrapper instead of assigning a new List, so every alias keeps seeing the loaded lines.
_config.setObject(File.ReadList(File.getDirAssets(), "settings.txt").getObject());
return "";
}

/** called by lectureb once a section is activated: the settings are read again */
public static String _retry() throws Exception {
_loadsettings();
return "";
}

public static String _activity_resume() throws Exception {
return "";
}

public static String _activity_pause(boolean _userclosed) throws Exception {
return "";
}

/** every section button carries its code in its tag */
public static String _section_click() throws Exception {
// Sender is the view whose click raised this event; it is wrapped to read its tag.
ConcreteViewWrapper _senderview = AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), Common.Sender(mostCurrent.activityBA));
// A null or non-string tag is converted to a string; the same code then goes into all three fields
// that subject2 and later screens read.
_sectioncode = BA.ObjectToString(_senderview.getTag());
_sectiontype = _sectioncode;
_selected = _sectioncode;
Common.StartActivity(processBA, subject2.getObject());
return "";
}
}
