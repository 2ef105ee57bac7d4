/*
 * Shows a full-screen Android activity that lists lessons in two scrolling lists and opens the
 * tests activity when one is tapped. Each Android lifecycle callback is passed to a shared BA
 * object, which runs registered hooks and raises named events that reach the static
 * underscore-prefixed handlers at the bottom. On creation the activity waits until its root layout
 * has a size. It then builds an activity-level BA, resets the view globals and raises
 * activity_create and activity_resume, in that order. The static mostCurrent field names the live
 * instance, and most callbacks stop when it no longer matches. Which lessons appear depends on the
 * section type, page index and page count read from the shared _mainstate object.
 */
package joe.bac;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static fields hold state for the whole process, so a new instance sees what an older one left
 * behind. Instance fields belong to one window.
 */
public class sublesson extends Activity implements B4AActivity
{
    /**
     * Set in onCreate and onResume, and cleared in onPause unless dontPause is set.
     * afterFirstLayout, onPause and ResumeMessage compare it with an instance to ignore any
     * instance that is no longer current. The static event handlers below reach views only through
     * it.
     */
    public static sublesson mostCurrent;
    /**
     * Reset to false by every onCreate and set to true by WaitForLayout once the root has a
     * nonzero width. Any extra queued WaitForLayout run then returns without doing anything.
     */
    static boolean afterFirstLayout;
    /**
     * Stays true until the first activity_create in this process has been raised. It is passed to
     * that event as the first-time flag and also picks the log text.
     */
    static boolean isFirst = true;

    /**
     * With this value true, onCreate sets the window's fullscreen flag.
     */
    public static final boolean fullScreen = true;
    /**
     * With this value false, onCreate asks the window for no title bar.
     */
    public static final boolean includeTitle = false;
    /**
     * When true, onPause still raises activity_pause but does not mark the activity paused, and it
     * keeps mostCurrent pointing at this instance.
     */
    public static boolean dontPause;
    /**
     * onPause records an instance here when it is paused without finishing. The next onCreate
     * finishes that instance if it is still alive and is not the new one, and onDestroy clears the
     * field. The weak reference does not keep the paused activity alive by itself.
     */
    public static WeakReference<Activity> previousOne;

    /**
     * Stays null until afterFirstLayout runs. onPause checks for null so that it skips a pause
     * that comes before setup has finished.
     */
    ActivityWrapper _activity;

    /**
     * Created by the first onCreate in the process and reused by every later instance. All hooks
     * and events pass through it.
     */
    public static BA processBA;
    private static boolean processGlobalsRun;

    /**
     * Root view set as the content. WaitForLayout polls its width, and activityBA is built on top
     * of it.
     */
    BALayout layout;
    /**
     * Built in afterFirstLayout. onResume uses a non-null value to tell a later resume from the
     * first one.
     */
    BA activityBA;
    /**
     * Filled by addMenuItem and read each time onCreateOptionsMenu builds the menu.
     */
    ArrayList<B4AMenuItem> menuItems;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // mostCurrent is updated right away, so the layout wait and other static code act on this
        // new instance.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first instance in the process builds processBA. It loads the handler table from
        // this class and sets the device scale from the display density. Later instances skip this
        // step and reuse the existing object.
        if (processBA == null)
        {
            processBA = new BA(this.getApplicationContext(), null, null, "joe.bac", "joe.bac.sublesson");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null)
        {
            // A prior instance remembered by onPause is finished when it is still reachable and is
            // not this object, so the older window does not stay behind the new one.
            Activity p = previousOne.get();
            if (p != null && p != this)
            {
                BA.LogInfo("Killing previous instance (sublesson).");
                p.finish();
            }
        }

        // The activity stays marked as paused during setup and is unpaused in afterFirstLayout
        // just before activity_resume is raised.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // requestFeature has to run before setContentView below, because the platform rejects
        // window features once content has been added.
        if (!includeTitle)
        {
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen)
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Drops the weak activity-BA reference left by any earlier instance. afterFirstLayout
        // stores a new one for this instance.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so that the WaitForLayout created for this instance is not stopped by a flag left
        // over from an earlier instance.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // This method posts wl itself, after 5 ms, only when startFromActivity returns true. When
        // it returns false, wl has only been handed to that call.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
        {
            BA.handler.postDelayed(wl, 5);
        }

    }

    /**
     * Polls the root layout on the main handler until it has been measured, then starts setup for
     * whichever instance is current at that moment.
     */
    static class WaitForLayout implements Runnable
    {
        public void run()
        {
            // A run that is already queued becomes a no-op once setup has started.
            if (afterFirstLayout)
            {
                return;
            }
            // The instance may have paused and cleared mostCurrent while the poll was waiting. In
            // that case polling stops.
            if (mostCurrent == null)
            {
                return;
            }

            // A width of 0 means layout has not happened yet, so the runnable reposts itself every
            // 5 ms until it has.
            if (mostCurrent.layout.getWidth() == 0)
            {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Copies the measured height and width into the root's layout params, so the root
            // keeps that fixed size from now on.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            // Set before the call, so a duplicate run that was queued meanwhile returns at once.
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    private void afterFirstLayout()
    {
        // Another instance may have become current during the wait. This one then skips setup
        // entirely.
        if (this != mostCurrent)
            return;
        // The activity-level BA is tied to this instance and its layout, with processBA as its
        // parent.
        activityBA = new BA(this, layout, processBA, "joe.bac", "joe.bac.sublesson");

        // Shared code reaches the current activity BA through this weak reference, which onCreate
        // cleared earlier.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the static view id counter to 0 before any views are created for this activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        // Clears the dismissing flag, which onPause and onResume also reset.
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode: the SHELL event is raised once per process, CREATE receives the
        // objects built above, and the activity wrapper is then reinitialised.
        if (BA.isShellModeRuntimeCheck(processBA))
        {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "joe.bac.sublesson",
                                  processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density,
                                  mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first, then the activity globals. Both run before activity_create,
        // so handlers work on fresh wrapper fields.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (sublesson) Create " + (isFirst ? "(first time)" : "") + " **");
        // Raises the create event with the first-time flag, which reaches _activity_create below
        // and loads the layout and list items.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared only after the event, so exactly the first activity_create in the process sees
        // true.
        isFirst = false;
        // activity_create may have made another instance current. In that case this instance does
        // not raise resume.
        if (this != mostCurrent)
            return;
        // This is the first resume for this instance. onResume did not post one, because
        // activityBA was still null at that point.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sublesson) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, invalidateOptionsMenu is called by reflection so the menu is
        // rebuilt after create. Any failure is printed and ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11)
        {
            try
            {
                android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item)
    {
        // The list is created on the first add. Items are appended in call order and duplicates
        // are kept.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu)
    {
        // The home-button setup and the hook run every time the menu is built.
        super.onCreateOptionsMenu(menu);
        try
        {
            // The action bar home button is enabled by reflection only when an
            // activity_actionbarhomeclick handler exists. Reflection errors are printed and menu
            // building continues.
            if (processBA.subExists("activity_actionbarhomeclick"))
            {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // A hook that returns true has handled the menu, so the stored items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false with no stored items tells the platform not to show an options menu.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems)
        {
            // Menu entries are added in the order addMenuItem received them. An icon is set only
            // when the item has a drawable.
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11)
            {
                try
                {
                    // setShowAsAction is called with 1, through reflection, only for items marked
                    // addToBar, and only on API 11 and above.
                    if (bmi.addToBar)
                    {
                        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(
                            mi, 1);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with BA.cul, and the listener raises that name with
            // "_click" appended.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }

        return true;
    }
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item)
    {
        // An item whose id equals this fixed value is treated as the action bar home button and
        // raises activity_actionbarhomeclick. Every other id goes to the default handling.
        if (item.getItemId() == 16908332)
        {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        // The hook's return value is ignored here, and the menu is always reported as ready to
        // show.
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;

    }
    protected void onStart()
    {
        super.onStart();
        // Only forwards the platform start to the hook of the same name.
        processBA.runHook("onstart", this, null);
    }
    protected void onStop()
    {
        super.onStop();
        // Only forwards the platform stop to the hook of the same name.
        processBA.runHook("onstop", this, null);
    }
    public void onWindowFocusChanged(boolean hasFocus)
    {
       super.onWindowFocusChanged(hasFocus);
       // The handler lookup runs on every focus change, and the event is raised only when
       // activity_windowfocuschanged exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    /**
     * One listener is created per menu entry, and each one holds the lowercased event name for
     * that entry.
     */
    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener
    {
        private final String eventName;
        public B4AMenuItemsClickListener(String eventName)
        {
            this.eventName = eventName;
        }
        public boolean onMenuItemClick(android.view.MenuItem item)
        {
            // Raised with the item title as the sender, and the click is always reported as
            // handled.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }
    /**
     * Returns the class itself, so other activities can start this one with StartActivity. This
     * file does the same with the tests activity in the item-click handlers.
     */
    public static Class<?> getObject()
    {
        return sublesson.class;
    }
    /**
     * null means the lookup has not happened yet. After the first key press the result is cached
     * for the lifetime of this instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event)
    {
        // A hook that returns true takes the key, and the keypress event is then not raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist)
        {
	        // On API 18 and above, Back is reported as handled at once, and the keypress event,
	        // with any finish, runs on a later handler message. Other keys are raised
	        // synchronously and reach super.onKeyDown when the handler does not take them.
	        if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18)
            {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else
            {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Runs the activity_keypress event either from a posted message, using kc, or directly with a
     * given key code.
     */
    private class HandleKeyDelayed implements Runnable
    {
        /**
         * Key code for the posted case. onKeyDown sets it before posting.
         */
        int kc;
        public void run()
        {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode)
        {
            // A missing result, null, counts as handled, the same as true.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // Example: _activity_keypress returns True for Back, so the key is handled here. For
            // any other key it returns False, and since the key is not Back this method returns
            // false, so onKeyDown falls through to super.
            if (res == null || res == true)
                return true;
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK)
            {
                finish();
                return true;
            }
            return false;
        }
    }
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event)
    {
        // A hook that returns true takes the key-up, and activity_keyup is then not raised.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        // Looked up once per instance and cached, the same way as the key-down lookup.
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // As with key-down, a null result or true consumes the key-up. Otherwise it goes to
            // super.onKeyUp.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent, so later getIntent calls return it and not the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override
    public void onPause() {
        super.onPause();
        // A pause before afterFirstLayout has run does nothing apart from the platform call.
        if (_activity == null)
            return;
        // An instance that is no longer current skips the pause event, so handlers only see pauses
        // of the live window.
        if (this != mostCurrent)
		    return;
        // Any open message box is dismissed before the pause event is raised.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        // The log reports isFinishing as UserClosed, or notes that the activity stays unpaused
        // when dontPause is set.
        if (!dontPause)
            BA.LogInfo("** Activity (sublesson) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
		    BA.LogInfo("** Activity (sublesson) Pause event (activity is not paused). **");
        // activity_pause gets isFinishing as its UserClosed argument.
        if (sublesson.mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the activity is marked paused and mostCurrent is cleared until
        // the next onResume.
        if (!dontPause)
        {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an activity that is not finishing is remembered, so the next onCreate can finish it
        // if it is replaced.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The onpause hook runs last, after the event and the state updates above.
        processBA.runHook("onpause", this, null);
    }

    /**
     * Posted by onResume to raise activity_resume after the platform callback has returned, and
     * only if the activity it was created for is still current.
     */
    private static class ResumeMessage implements Runnable {
	    private final WeakReference<Activity> activity;
	    public ResumeMessage(Activity activity) {
	        // Held weakly, so a queued message does not keep the activity alive.
	        this.activity = new WeakReference<Activity>(activity);
	    }
        public void run() {
		    sublesson mc = mostCurrent;
		    // Skipped when nothing is current or a different instance is current by the time the
		    // message runs.
		    if (mc == null || mc != activity.get())
			    return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (sublesson) Resume **");
            // Checked again after the paused flag is cleared, before the event is raised.
            if (mc != mostCurrent)
                return;
		    // The event is raised with the activity wrapper of the current instance as sender and
		    // no arguments.
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
	    }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
		// Nothing is left for a later onCreate to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Becomes current again here, which the ResumeMessage check and the static handlers rely
        // on.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On the first resume this is skipped, and afterFirstLayout raises activity_resume itself.
        // Later resumes are posted, so the event runs after onResume returns.
        if (activityBA != null) { //will skip only in the first time
            BA.handler.post(new ResumeMessage(mostCurrent));

        }
        // The hook runs on every resume, including the first one.
        processBA.runHook("onresume", this, null);
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // The request and result codes and the data go to processBA first. The hook then gets only
        // the two codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        // Runs after processBA has handled the result.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
    private static void initializeGlobals() {
        // Raises the globals event, which runs _globals below and builds fresh view wrappers.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One event is raised per requested permission. The loop reads the same index in both
        // arrays, and a grant result of 0, the platform's value for granted, becomes true.
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            // Raised with no sender, through the method for events coming from another thread.
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Used by _createitempanel to create the panel for each list cell.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Header label that _activity_create fills with the unit name from _mainstate.
 */
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
/**
 * Second list. It receives the items added after the first one in each lesson group, and its
 * clicks give even numbers.
 */
public b4a.example3.customlistview _clv1 = null;
/**
 * A click on this button runs _backbutton_click, which closes the activity in the same way as the
 * Back key.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _backbutton = null;
/**
 * Label inside the cell layout. Every call to _createitempanel loads a layout, then styles and
 * fills this field.
 */
public anywheresoftware.b4a.objects.LabelWrapper _itemlabel = null;
/**
 * Shows a background picture chosen from the title at the end of _activity_create.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
/**
 * First list. It receives the first item of every lesson group, and its clicks give odd numbers.
 */
public b4a.example3.customlistview _clv2 = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Shared state: it supplies the title, configlist, section type, page index, page count and unit
 * name, and it receives _errorcount and _lessonname on a click.
 */
public joe.bac.main_2 _mainstate = null;
public joe.bac.subject _subjectstate = null;
public joe.bac.course _coursestate = null;
public joe.bac.units _unitsstate = null;
/**
 * Its class object is passed to StartActivity when a list item is tapped.
 */
public joe.bac.tests _testsstate = null;
public joe.bac.lectureb _lecturestate = null;
public joe.bac.library _librarystate = null;
public joe.bac.libview _libviewstate = null;
public joe.bac.lessons _lessonsstate = null;
public joe.bac.vplayer _playerstate = null;
public joe.bac.videos _videosstate = null;
public joe.bac.firebasemessaging _messagingstate = null;
public joe.bac.activate _activationstate = null;
public joe.bac.downloadservice _downloadstate = null;
public joe.bac.exam4 _examstate = null;
public joe.bac.finalresult _finalresultstate = null;
public joe.bac.firebase_messaging _firebase_messaging = null;
public joe.bac.fullscreen _fullscreenstate = null;
public joe.bac.httputils2service _httpstate = null;
public joe.bac.notifications _notificationstate = null;
public joe.bac.questiones _questionesstate = null;
public joe.bac.questions _questionstate = null;
public joe.bac.starter _starterstate = null;
public joe.bac.stats _statsstate = null;
public joe.bac.subject2 _subject2state = null;
public joe.bac.videounits _videounitsstate = null;
public joe.bac.vidplayer _videoplayerstate = null;
public joe.bac.xuiviewsutils _xuiviewsstate = null;

/**
 * Run by afterFirstLayout before the activity globals, on every setup.
 */
public static void initializeProcessGlobals() {
             try {
                // Calls the static initializeProcessGlobals method of the class named by the
                // application package plus ".main", through reflection. Any failure is rethrown
                // unchecked, so setup does not go on with missing globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}

/**
 * Handler for the create event. It loads the layout, leaves when required state is missing, fills
 * the two lists for the current section and page, and picks a background image from the title.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loading the layout links the view fields that _globals created, so it has to come before any of
// them is used.
mostCurrent._activity.LoadLayout("subLayout",mostCurrent.activityBA);
// When the title is empty or configlist is not initialised, the activity is closed before any item
// is added. The return keeps the rest of the method from running.
if ((mostCurrent._mainstate._title.length()==0) || (mostCurrent._mainstate._configlist.IsInitialized()==anywheresoftware.b4a.keywords.Common.False)) { 
mostCurrent._activity.Finish();
return "";
 };
// The header shows the unit name in the asset font, in white at size 20, drawn above its siblings.
mostCurrent._label1.setText(BA.ObjectToCharSequence(mostCurrent._mainstate._unitname));
mostCurrent._label1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("tajwal.ttf"));
mostCurrent._label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._label1.setTextSize((float) (20));
mostCurrent._label1.BringToFront();
// An exact, case-sensitive comparison. A section type other than the two tested values adds no
// list items, but the image choice below still runs.
if (mostCurrent._mainstate._sectiontype.equals("sci")) { 
if (mostCurrent._mainstate._pageindex==1) { 
// switchObjectToInt returns the position of the first value that matches. Page counts 1, 2 and 3
// therefore select cases 0, 1 and 2, and any other count matches no case and adds nothing.
switch (BA.switchObjectToInt(mostCurrent._mainstate._pagecount,(int) (1),(int) (2),(int) (3))) {
case 0: {
// Items alternate between clv2 and clv1, starting with clv2, which the odd and even numbering in
// the two item-click handlers relies on. The last argument is the value passed to those handlers,
// which store it as _lessonname. Each cell is 15% of the activity height, so a 2000-pixel-tall
// activity gives 300-pixel cells.
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u062c\u0647\u0627\u0632 \u0627\u0644\u0639\u0635\u0628\u064a",mostCurrent._clv2._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u062c\u0647\u0627\u0632 \u0627\u0644\u0639\u0635\u0628\u064a"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u0646\u0633\u064a\u062c \u0627\u0644\u0639\u0635\u0628\u064a",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u0646\u0633\u064a\u062c \u0627\u0644\u0639\u0635\u0628\u064a"));
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u062c\u0647\u0627\u0632 \u0627\u0644\u0639\u0635\u0628\u064a \u0627\u0644\u0645\u062d\u064a\u0637\u064a",mostCurrent._clv2._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u062c\u0647\u0627\u0632 \u0627\u0644\u0639\u0635\u0628\u064a \u0627\u0644\u0645\u062d\u064a\u0637\u064a"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u062e\u0648\u0627\u0635 \u0627\u0644\u0623\u0639\u0635\u0627\u0628",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u062e\u0648\u0627\u0635 \u0627\u0644\u0623\u0639\u0635\u0627\u0628"));
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u0638\u0648\u0627\u0647\u0631 \u0627\u0644\u0643\u0647\u0631\u0628\u0627\u0626\u064a\u0629 \u0641\u064a \u0627\u0644\u062e\u0644\u0627\u064a\u0627 \u0627\u0644\u062d\u064a\u0629",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0627\u0644\u0638\u0648\u0627\u0647\u0631 \u0627\u0644\u0643\u0647\u0631\u0628\u0627\u0626\u064a\u0629 \u0641\u064a \u0627\u0644\u062e\u0644\u0627\u064a\u0627 \u0627\u0644\u062d\u064a\u0629"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u0646\u0642\u0644 \u0641\u064a \u0627\u0644\u0623\u0639\u0635\u0627\u0628",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u0646\u0642\u0644 \u0641\u064a \u0627\u0644\u0623\u0639\u0635\u0627\u0628"));
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0648\u0638\u0627\u0626\u0641 \u0627\u0644\u062c\u0647\u0627\u0632 \u0627\u0644\u0639\u0635\u0628\u064a \u0627\u0644\u0645\u0631\u0643\u0632\u064a 1",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0648\u0638\u0627\u0626\u0641 \u0627\u0644\u062c\u0647\u0627\u0632 \u0627\u0644\u0639\u0635\u0628\u064a \u0627\u0644\u0645\u0631\u0643\u0632\u064a 1"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0648\u0638\u0627\u0626\u0641 \u0627\u0644\u062c\u0647\u0627\u0632 \u0627\u0644\u0639\u0635\u0628\u064a \u0627\u0644\u0645\u0631\u0643\u0632\u064a 2",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0648\u0638\u0627\u0626\u0641 \u0627\u0644\u062c\u0647\u0627\u0632 \u0627\u0644\u0639\u0635\u0628\u064a \u0627\u0644\u0645\u0631\u0643\u0632\u064a 2"));
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0648\u0638\u0627\u0626\u0641 \u0627\u0644\u062c\u0647\u0627\u0632 \u0627\u0644\u0639\u0635\u0628\u064a \u0627\u0644\u0645\u0631\u0643\u0632\u064a 3",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0648\u0638\u0627\u0626\u0641 \u0627\u0644\u062c\u0647\u0627\u0632 \u0627\u0644\u0639\u0635\u0628\u064a \u0627\u0644\u0645\u0631\u0643\u0632\u064a 3"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u0641\u0639\u0644 \u0627\u0644\u0645\u0646\u0639\u0643\u0633",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u0641\u0639\u0644 \u0627\u0644\u0645\u0646\u0639\u0643\u0633"));
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0628\u0639\u0636 \u0623\u0645\u0631\u0627\u0636 \u0627\u0644\u062c\u0647\u0627\u0632 \u0627\u0644\u0639\u0635\u0628\u064a",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0628\u0639\u0636 \u0623\u0645\u0631\u0627\u0636 \u0627\u0644\u062c\u0647\u0627\u0632 \u0627\u0644\u0639\u0635\u0628\u064a"));
 break; }
case 1: {
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0645\u0641\u0647\u0648\u0645 \u0627\u0644\u0645\u0633\u062a\u0642\u0628\u0644\u0627\u062a \u0627\u0644\u062d\u0633\u064a\u0629",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0645\u0641\u0647\u0648\u0645 \u0627\u0644\u0645\u0633\u062a\u0642\u0628\u0644\u0627\u062a \u0627\u0644\u062d\u0633\u064a\u0629"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u0645\u0633\u062a\u0642\u0628\u0644\u0627\u062a \u0627\u0644\u062d\u0633\u064a\u0629 \u0641\u064a \u0627\u0644\u062c\u0644\u062f",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u0645\u0633\u062a\u0642\u0628\u0644\u0627\u062a \u0627\u0644\u062d\u0633\u064a\u0629 \u0641\u064a \u0627\u0644\u062c\u0644\u062f"));
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u0645\u0633\u062a\u0642\u0628\u0644\u0627\u062a \u0627\u0644\u0643\u064a\u0645\u064a\u0627\u0626\u064a\u0629",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u0645\u0633\u062a\u0642\u0628\u0644\u0627\u062a \u0627\u0644\u0643\u064a\u0645\u064a\u0627\u0626\u064a\u0629"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u0645\u0633\u062a\u0642\u0628\u0644\u0627\u062a \u0627\u0644\u0635\u0648\u062a\u064a\u0629 \u0648\u0645\u0633\u062a\u0642\u0628\u0644\u0627\u062a \u0627\u0644\u062a\u0648\u0627\u0632\u0646",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u0645\u0633\u062a\u0642\u0628\u0644\u0627\u062a \u0627\u0644\u0635\u0648\u062a\u064a\u0629 \u0648\u0645\u0633\u062a\u0642\u0628\u0644\u0627\u062a \u0627\u0644\u062a\u0648\u0627\u0632\u0646"));
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u0645\u0633\u062a\u0642\u0628\u0644\u0627\u062a \u0627\u0644\u0636\u0648\u0626\u064a\u0629",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u0645\u0633\u062a\u0642\u0628\u0644\u0627\u062a \u0627\u0644\u0636\u0648\u0626\u064a\u0629"));
 break; }
case 2: {
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u062a\u0646\u0633\u064a\u0642 \u0627\u0644\u0647\u0631\u0645\u0648\u0646\u064a \u0639\u0646\u062f \u0627\u0644\u0625\u0646\u0633\u0627\u0646",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u062a\u0646\u0633\u064a\u0642 \u0627\u0644\u0647\u0631\u0645\u0648\u0646\u064a \u0639\u0646\u062f \u0627\u0644\u0625\u0646\u0633\u0627\u0646"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u062f\u0631\u0627\u0633\u0629 \u0628\u0639\u0636 \u0627\u0644\u063a\u062f\u062f \u0627\u0644\u0635\u0645 \u0648\u0622\u0644\u064a\u0629 \u062a\u0623\u062b\u064a\u0631 \u0627\u0644\u0647\u0631\u0645\u0648\u0646\u0627\u062a",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u062f\u0631\u0627\u0633\u0629 \u0628\u0639\u0636 \u0627\u0644\u063a\u062f\u062f \u0627\u0644\u0635\u0645 \u0648\u0622\u0644\u064a\u0629 \u062a\u0623\u062b\u064a\u0631 \u0627\u0644\u0647\u0631\u0645\u0648\u0646\u0627\u062a"));
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0622\u0644\u064a\u0627\u062a \u0627\u0644\u0633\u064a\u0637\u0631\u0629 \u0639\u0644\u0649 \u0625\u0641\u0631\u0627\u0632 \u0627\u0644\u063a\u062f\u062f \u0627\u0644\u0635\u0645",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0622\u0644\u064a\u0627\u062a \u0627\u0644\u0633\u064a\u0637\u0631\u0629 \u0639\u0644\u0649 \u0625\u0641\u0631\u0627\u0632 \u0627\u0644\u063a\u062f\u062f \u0627\u0644\u0635\u0645"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u062a\u0646\u0633\u064a\u0642 \u0627\u0644\u0643\u064a\u0645\u064a\u0627\u0626\u064a \u0644\u062f\u0649 \u0627\u0644\u0646\u0628\u0627\u062a",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u062a\u0646\u0633\u064a\u0642 \u0627\u0644\u0643\u064a\u0645\u064a\u0627\u0626\u064a \u0644\u062f\u0649 \u0627\u0644\u0646\u0628\u0627\u062a"));
 break; }
}
;
 }else if(mostCurrent._mainstate._pageindex==2) { 
switch (BA.switchObjectToInt(mostCurrent._mainstate._pagecount,(int) (1),(int) (2),(int) (3))) {
case 0: {
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u062a\u0643\u0627\u062b\u0631 \u0627\u0644\u0641\u064a\u0631\u0648\u0633\u0627\u062a",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u062a\u0643\u0627\u062b\u0631 \u0627\u0644\u0641\u064a\u0631\u0648\u0633\u0627\u062a"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u062a\u0643\u0627\u062b\u0631 \u0639\u0646\u062f \u0627\u0644\u0623\u062d\u064a\u0627\u0621",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u062a\u0643\u0627\u062b\u0631 \u0639\u0646\u062f \u0627\u0644\u0623\u062d\u064a\u0627\u0621"));
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u062a\u0642\u0627\u0646\u0629 \u0627\u0644\u062d\u062f\u064a\u062b\u0629 \u0641\u064a \u0627\u0644\u062a\u0643\u0627\u062b\u0631: \u0627\u0644\u062e\u0644\u0627\u064a\u0627 \u0627\u0644\u062c\u0630\u0639\u064a\u0629",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u062a\u0642\u0627\u0646\u0629 \u0627\u0644\u062d\u062f\u064a\u062b\u0629 \u0641\u064a \u0627\u0644\u062a\u0643\u0627\u062b\u0631: \u0627\u0644\u062e\u0644\u0627\u064a\u0627 \u0627\u0644\u062c\u0630\u0639\u064a\u0629"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u062a\u0643\u0627\u062b\u0631 \u0644\u062f\u0649 \u0627\u0644\u062c\u0631\u0627\u062b\u064a\u0645 \u0648\u0627\u0644\u0641\u0637\u0631\u064a\u0627\u062a",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u062a\u0643\u0627\u062b\u0631 \u0644\u062f\u0649 \u0627\u0644\u062c\u0631\u0627\u062b\u064a\u0645 \u0648\u0627\u0644\u0641\u0637\u0631\u064a\u0627\u062a"));
 break; }
case 1: {
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0639\u0627\u0631\u064a\u0627\u062a \u0627\u0644\u0628\u0630\u0648\u0631",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0639\u0627\u0631\u064a\u0627\u062a \u0627\u0644\u0628\u0630\u0648\u0631"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0645\u063a\u0644\u0641\u0627\u062a \u0627\u0644\u0628\u0630\u0648\u0631",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0645\u063a\u0644\u0641\u0627\u062a \u0627\u0644\u0628\u0630\u0648\u0631"));
 break; }
case 2: {
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0645\u0646\u0634\u0623 \u062c\u0647\u0627\u0632 \u0627\u0644\u062a\u0643\u0627\u062b\u0631 \u0627\u0644\u0630\u0643\u0631\u064a \u0644\u062f\u0649 \u0627\u0644\u0625\u0646\u0633\u0627\u0646",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0645\u0646\u0634\u0623 \u062c\u0647\u0627\u0632 \u0627\u0644\u062a\u0643\u0627\u062b\u0631 \u0627\u0644\u0630\u0643\u0631\u064a \u0644\u062f\u0649 \u0627\u0644\u0625\u0646\u0633\u0627\u0646"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u062c\u0647\u0627\u0632 \u0627\u0644\u062a\u0643\u0627\u062b\u0631 \u0627\u0644\u0630\u0643\u0631\u064a",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u062c\u0647\u0627\u0632 \u0627\u0644\u062a\u0643\u0627\u062b\u0631 \u0627\u0644\u0630\u0643\u0631\u064a"));
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u062a\u0634\u0643\u0644 \u0627\u0644\u0646\u0637\u0627\u0641 \u0648\u0623\u0647\u0645\u064a\u062a\u0647\u0627",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u062a\u0634\u0643\u0644 \u0627\u0644\u0646\u0637\u0627\u0641 \u0648\u0623\u0647\u0645\u064a\u062a\u0647"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u062c\u0647\u0627\u0632 \u0627\u0644\u062a\u0643\u0627\u062b\u0631 \u0627\u0644\u0623\u0646\u062b\u0648\u064a",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u062c\u0647\u0627\u0632 \u0627\u0644\u062a\u0643\u0627\u062b\u0631 \u0627\u0644\u0623\u0646\u062b\u0648\u064a"));
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u062f\u0648\u0631\u0629 \u0627\u0644\u062c\u0646\u0633\u064a\u0629 \u0648\u0627\u0644\u0622\u0644\u064a\u0627\u062a \u0627\u0644\u0647\u0631\u0645\u0648\u0646\u064a\u0629 \u0627\u0644\u0645\u0646\u0638\u0645\u0629 \u0644\u0647\u0627",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u062f\u0648\u0631\u0629 \u0627\u0644\u062c\u0646\u0633\u064a\u0629 \u0648\u0627\u0644\u0622\u0644\u064a\u0627\u062a \u0627\u0644\u0647\u0631\u0645\u0648\u0646\u064a\u0629 \u0627\u0644\u0645\u0646\u0638\u0645\u0629 \u0644\u0647\u0627"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u062a\u0646\u0627\u0645\u064a \u0627\u0644\u062c\u0646\u064a\u0646\u064a: \u0627\u0644\u0625\u0644\u0642\u0627\u062d",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u062a\u0646\u0627\u0645\u064a \u0627\u0644\u062c\u0646\u064a\u0646\u064a: \u0627\u0644\u0625\u0644\u0642\u0627\u062d"));
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u062a\u0646\u0627\u0645\u064a \u0627\u0644\u062c\u0646\u064a\u0646\u064a: \u0627\u0644\u062a\u0639\u0634\u064a\u0634 \u0648\u0627\u0644\u062d\u0645\u0644",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u062a\u0646\u0627\u0645\u064a \u0627\u0644\u062c\u0646\u064a\u0646\u064a: \u0627\u0644\u062a\u0639\u0634\u064a\u0634 \u0648\u0627\u0644\u062d\u0645\u0644"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u0648\u0644\u0627\u062f\u0629 \u0648\u0627\u0644\u0625\u0631\u0636\u0627\u0639",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u0648\u0644\u0627\u062f\u0629 \u0648\u0627\u0644\u0625\u0631\u0636\u0627\u0639"));
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u0635\u062d\u0629 \u0627\u0644\u0625\u0646\u062c\u0627\u0628\u064a\u0629 \u0648\u0628\u0639\u0636 \u0627\u0644\u0623\u0645\u0631\u0627\u0636 \u0627\u0644\u062c\u0646\u0633\u064a\u0629",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u0635\u062d\u0629 \u0627\u0644\u0625\u0646\u062c\u0627\u0628\u064a\u0629 \u0648\u0628\u0639\u0636 \u0627\u0644\u0623\u0645\u0631\u0627\u0636 \u0627\u0644\u062c\u0646\u0633\u064a\u0629"));
 break; }
}
;
 }else if(mostCurrent._mainstate._pageindex==3) { 
switch (BA.switchObjectToInt(mostCurrent._mainstate._pagecount,(int) (1),(int) (2),(int) (3))) {
case 0: {
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u062a\u062c\u0627\u0631\u0628 \u0645\u0646\u062f\u0644 \u0641\u064a \u0627\u0644\u0648\u0631\u0627\u062b\u0629",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u062a\u062c\u0627\u0631\u0628 \u0645\u0646\u062f\u0644 \u0641\u064a \u0627\u0644\u0648\u0631\u0627\u062b\u0629"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u062a\u0622\u062b\u0631 \u0627\u0644\u0645\u0648\u0631\u062b\u0627\u062a \u0648\u062a\u0639\u062f\u064a\u0644\u0627\u062a \u0627\u0644\u0646\u0633\u0628 \u0627\u0644\u0645\u0646\u062f\u0644\u064a\u0629 \u0641\u064a \u0627\u0644\u0647\u062c\u0648\u0646\u0629 ",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u062a\u0622\u062b\u0631 \u0627\u0644\u0645\u0648\u0631\u062b\u0627\u062a \u0648\u062a\u0639\u062f\u064a\u0644\u0627\u062a \u0627\u0644\u0646\u0633\u0628 \u0627\u0644\u0645\u0646\u062f\u0644\u064a\u0629 \u0641\u064a \u0627\u0644\u0647\u062c\u0648\u0646\u0629"));
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u062a\u062d\u062f\u064a\u062f \u0627\u0644\u062c\u0646\u0633 \u0644\u062f\u0649 \u0627\u0644\u0623\u062d\u064a\u0627\u0621",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u062a\u062d\u062f\u064a\u062f \u0627\u0644\u062c\u0646\u0633 \u0644\u062f\u0649 \u0627\u0644\u0623\u062d\u064a\u0627\u0621"));
 break; }
case 1: {
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u0648\u0631\u0627\u062b\u0629 \u0639\u0646\u062f \u0627\u0644\u0625\u0646\u0633\u0627\u0646",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u0648\u0631\u0627\u062b\u0629 \u0639\u0646\u062f \u0627\u0644\u0625\u0646\u0633\u0627\u0646"));
 break; }
case 2: {
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u0637\u0641\u0631\u0627\u062a ",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u0637\u0641\u0631\u0627\u062a"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u0647\u0646\u062f\u0633\u0629 \u0627\u0644\u0648\u0631\u0627\u062b\u064a\u0629",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u0647\u0646\u062f\u0633\u0629 \u0627\u0644\u0648\u0631\u0627\u062b\u064a\u0629"));
 break; }
}
;
 };
 }else if(mostCurrent._mainstate._sectiontype.equals("tase3")) { 
// The same page index layout for the second section type. On the first page, counts 1 to 4 map to
// cases 0 to 3.
if (mostCurrent._mainstate._pageindex==1) { 
switch (BA.switchObjectToInt(mostCurrent._mainstate._pagecount,(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0: {
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u0647\u064a\u0643\u0644 \u0627\u0644\u0639\u0638\u0645\u064a \u0644\u062f\u0649 \u0627\u0644\u0625\u0646\u0633\u0627\u0646",mostCurrent._clv2._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u0647\u064a\u0643\u0644 \u0627\u0644\u0639\u0638\u0645\u064a \u0644\u062f\u0649 \u0627\u0644\u0625\u0646\u0633\u0627\u0646"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0628\u0646\u064a\u0629 \u0627\u0644\u0639\u0638\u0645 \u0648\u0627\u0644\u0645\u0641\u0627\u0635\u0644",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0628\u0646\u064a\u0629 \u0627\u0644\u0639\u0638\u0645 \u0648\u0627\u0644\u0645\u0641\u0627\u0635\u0644"));
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0646\u0645\u0648 \u0627\u0644\u0639\u0638\u0627\u0645",mostCurrent._clv2._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0646\u0645\u0648 \u0627\u0644\u0639\u0638\u0627\u0645"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u062c\u0647\u0627\u0632 \u0627\u0644\u0639\u0636\u0644\u064a",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u062c\u0647\u0627\u0632 \u0627\u0644\u0639\u0636\u0644\u064a"));
 break; }
case 1: {
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u062c\u0647\u0627\u0632 \u0627\u0644\u0639\u0635\u0628\u064a \u0644\u062f\u0649 \u0627\u0644\u0625\u0646\u0633\u0627\u0646 \u0648\u0628\u0646\u064a\u0629 \u0627\u0644\u062f\u0645\u0627\u063a",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u062c\u0647\u0627\u0632 \u0627\u0644\u0639\u0635\u0628\u064a \u0644\u062f\u0649 \u0627\u0644\u0625\u0646\u0633\u0627\u0646 \u0648\u0628\u0646\u064a\u0629 \u0627\u0644\u062f\u0645\u0627\u063a"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u0646\u062e\u0627\u0639 \u0627\u0644\u0634\u0648\u0643\u064a",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u0646\u062e\u0627\u0639 \u0627\u0644\u0634\u0648\u0643\u064a"));
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u0646\u0633\u064a\u062c \u0627\u0644\u0639\u0635\u0628\u064a",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u0646\u0633\u064a\u062c \u0627\u0644\u0639\u0635\u0628\u064a"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0648\u0638\u0627\u0626\u0641 \u0627\u0644\u062c\u0647\u0627\u0632 \u0627\u0644\u0639\u0635\u0628\u064a \u0627\u0644\u0645\u0631\u0643\u0632\u064a",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0648\u0638\u0627\u0626\u0641 \u0627\u0644\u062c\u0647\u0627\u0632 \u0627\u0644\u0639\u0635\u0628\u064a \u0627\u0644\u0645\u0631\u0643\u0632\u064a"));
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u062c\u0647\u0627\u0632 \u0627\u0644\u0639\u0635\u0628\u064a \u0627\u0644\u0645\u062d\u064a\u0637\u064a \u0627\u0644\u0637\u0631\u0641\u064a",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u062c\u0647\u0627\u0632 \u0627\u0644\u0639\u0635\u0628\u064a \u0627\u0644\u0645\u062d\u064a\u0637\u064a \u0627\u0644\u0637\u0631\u0641\u064a"));
 break; }
case 2: {
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u063a\u062f\u062f \u0627\u0644\u0635\u0645 \u0648\u0647\u0631\u0645\u0648\u0646\u0627\u062a\u0647\u0627",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u063a\u062f\u062f \u0627\u0644\u0635\u0645 \u0648\u0647\u0631\u0645\u0648\u0646\u0627\u062a\u0647\u0627"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0636\u0637\u0631\u0627\u0628\u0627\u062a \u0627\u0644\u063a\u062f\u062f \u0627\u0644\u0635\u0645",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0636\u0637\u0631\u0627\u0628\u0627\u062a \u0627\u0644\u063a\u062f\u062f \u0627\u0644\u0635\u0645"));
 break; }
case 3: {
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u0639\u064a\u0646",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u0639\u064a\u0646"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0622\u0644\u064a\u0629 \u0627\u0644\u0631\u0624\u064a\u0629",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0622\u0644\u064a\u0629 \u0627\u0644\u0631\u0624\u064a\u0629"));
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0639\u064a\u0648\u0628 \u0627\u0644\u0631\u0624\u064a\u0629",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0639\u064a\u0648\u0628 \u0627\u0644\u0631\u0624\u064a\u0629"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u0623\u0630\u0646",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u0623\u0630\u0646"));
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u0623\u0646\u0641",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u0623\u0646\u0641"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u0644\u0633\u0627\u0646",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u0644\u0633\u0627\u0646"));
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u062c\u0644\u062f",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u062c\u0644\u062f"));
 break; }
}
;
 }else if(mostCurrent._mainstate._pageindex==2) { 
// The accepted values here are 1, 2 and 4, so a page count of 4 selects case 2 and a page count of
// 3 adds nothing.
switch (BA.switchObjectToInt(mostCurrent._mainstate._pagecount,(int) (1),(int) (2),(int) (4))) {
case 0: {
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u0633\u0628\u064a\u0644 \u0627\u0644\u0647\u0636\u0645\u064a",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u0633\u0628\u064a\u0644 \u0627\u0644\u0647\u0636\u0645\u064a"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u063a\u062f\u062f \u0627\u0644\u0647\u0627\u0636\u0645\u0629 \u0648\u0627\u0644\u0627\u0645\u062a\u0635\u0627\u0635",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u063a\u062f\u062f \u0627\u0644\u0647\u0627\u0636\u0645\u0629 \u0648\u0627\u0644\u0627\u0645\u062a\u0635\u0627\u0635"));
 break; }
case 1: {
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u062c\u0647\u0627\u0632 \u0627\u0644\u062f\u0648\u0631\u0627\u0646 \u0627\u0644\u062f\u0645\u0648\u064a",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u062c\u0647\u0627\u0632 \u0627\u0644\u062f\u0648\u0631\u0627\u0646 \u0627\u0644\u062f\u0645\u0648\u064a"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0636\u0631\u0628\u0627\u062a \u0627\u0644\u0642\u0644\u0628 \u0648\u062f\u0648\u0631\u062a\u0627 \u0627\u0644\u062f\u0645",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0636\u0631\u0628\u0627\u062a \u0627\u0644\u0642\u0644\u0628 \u0648\u062f\u0648\u0631\u062a\u0627 \u0627\u0644\u062f\u0645"));
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u062f\u0645",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u062f\u0645"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u0632\u0645\u0631 \u0627\u0644\u062f\u0645\u0648\u064a\u0629 \u0648\u0646\u0642\u0644 \u0627\u0644\u062f\u0645",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u0632\u0645\u0631 \u0627\u0644\u062f\u0645\u0648\u064a\u0629 \u0648\u0646\u0642\u0644 \u0627\u0644\u062f\u0645"));
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u062c\u0647\u0627\u0632 \u0627\u0644\u062f\u0648\u0631\u0627\u0646 \u0627\u0644\u0628\u0644\u063a\u0645\u064a",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u062c\u0647\u0627\u0632 \u0627\u0644\u062f\u0648\u0631\u0627\u0646 \u0627\u0644\u0628\u0644\u063a\u0645\u064a"));
 break; }
case 2: {
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u0627\u0633\u062a\u0642\u0644\u0627\u0628",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u0627\u0633\u062a\u0642\u0644\u0627\u0628"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0628\u0646\u064a\u0629 \u0627\u0644\u0643\u0644\u064a\u0629 \u0648\u0622\u0644\u064a\u0629 \u0639\u0645\u0644\u0647\u0627",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0628\u0646\u064a\u0629 \u0627\u0644\u0643\u0644\u064a\u0629 \u0648\u0622\u0644\u064a\u0629 \u0639\u0645\u0644\u0647\u0627"));
 break; }
}
;
 }else if(mostCurrent._mainstate._pageindex==3) { 
// On this page only counts 1 and 2 add items. Any other count leaves both lists empty.
switch (BA.switchObjectToInt(mostCurrent._mainstate._pagecount,(int) (1),(int) (2))) {
case 0: {
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u0635\u0628\u063a\u064a\u0627\u062a \u0643\u062a\u0627\u0628 \u0627\u0644\u062d\u064a\u0627\u0629",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u0635\u0628\u063a\u064a\u0627\u062a \u0643\u062a\u0627\u0628 \u0627\u0644\u062d\u064a\u0627\u0629"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u0627\u0646\u0642\u0633\u0627\u0645 \u0627\u0644\u062e\u0644\u0648\u064a",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u0627\u0646\u0642\u0633\u0627\u0645 \u0627\u0644\u062e\u0644\u0648\u064a"));
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0635\u0641\u0627\u062a \u0627\u0644\u0643\u0627\u0626\u0646 \u0627\u0644\u062d\u064a \u0648\u0627\u0644\u0648\u0631\u0627\u062b\u0629",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0635\u0641\u0627\u062a \u0627\u0644\u0643\u0627\u0626\u0646 \u0627\u0644\u062d\u064a \u0648\u0627\u0644\u0648\u0631\u0627\u062b\u0629"));
 break; }
case 1: {
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u062c\u0647\u0627\u0632 \u0627\u0644\u062a\u0646\u0627\u0633\u0644\u064a \u0627\u0644\u0630\u0643\u0631\u064a",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u062c\u0647\u0627\u0632 \u0627\u0644\u062a\u0646\u0627\u0633\u0644\u064a \u0627\u0644\u0630\u0643\u0631\u064a"));
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0627\u0644\u062c\u0647\u0627\u0632 \u0627\u0644\u062a\u0646\u0627\u0633\u0644\u064a \u0627\u0644\u0623\u0646\u062b\u0648\u064a",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0627\u0644\u062c\u0647\u0627\u0632 \u0627\u0644\u062a\u0646\u0627\u0633\u0644\u064a \u0627\u0644\u0623\u0646\u062b\u0648\u064a"));
mostCurrent._clv2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitempanel("\u0646\u062d\u0648 \u062d\u064a\u0627\u0629 \u062c\u062f\u064a\u062f\u0629",mostCurrent._clv1._asview().getWidth(),Common.PerYToCurrent((float) (15),mostCurrent.activityBA)).getObject()),(Object)("\u0646\u062d\u0648 \u062d\u064a\u0627\u0629 \u062c\u062f\u064a\u062f\u0629"));
 break; }
}
;
 };
 };
// The title is compared exactly against each fixed string in turn and the first match sets the
// image. With no match, the image view keeps whatever the layout gave it.
if ((mostCurrent._mainstate._title.compareTo("\u0627\u0644\u0644\u063a\u0629 \u0627\u0644\u0639\u0631\u0628\u064a\u0629")==0)) { 
mostCurrent._imageview1.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ar1.png").getObject());
 }else if((mostCurrent._mainstate._title.compareTo("\u0627\u0644\u0641\u0644\u0633\u0641\u0629")==0)) { 
mostCurrent._imageview1.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pi1.png").getObject());
 }else if((mostCurrent._mainstate._title.compareTo("\u0627\u0644\u062a\u0627\u0631\u064a\u062e")==0)) { 
mostCurrent._imageview1.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hi1.png").getObject());
 }else if((mostCurrent._mainstate._title.compareTo("\u0627\u0644\u062c\u063a\u0631\u0627\u0641\u064a\u0629")==0)) { 
mostCurrent._imageview1.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ge1.png").getObject());
 }else if((mostCurrent._mainstate._title.compareTo("\u0627\u0644\u062a\u0631\u0628\u064a\u0629 \u0627\u0644\u0648\u0637\u0646\u064a\u0629")==0)) { 
mostCurrent._imageview1.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"na1.png").getObject());
 }else if((mostCurrent._mainstate._title.compareTo("\u0627\u0644\u062c\u0632\u0621 \u0627\u0644\u0623\u0648\u0644")==0)) { 
// This title and the two that follow all load the same picture.
mostCurrent._imageview1.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gb1.png").getObject());
 }else if((mostCurrent._mainstate._title.compareTo("\u0627\u0644\u062c\u0632\u0621 \u0627\u0644\u062b\u0627\u0646\u064a")==0)) { 
mostCurrent._imageview1.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gb1.png").getObject());
 }else if((mostCurrent._mainstate._title.compareTo("\u0627\u0644\u062c\u0628\u0631")==0)) { 
mostCurrent._imageview1.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gb1.png").getObject());
 }else if((mostCurrent._mainstate._title.compareTo("\u0627\u0644\u0647\u0646\u062f\u0633\u0629")==0)) { 
mostCurrent._imageview1.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gm1.png").getObject());
 }else if((mostCurrent._mainstate._title.compareTo("\u0639\u0644\u0645 \u0627\u0644\u0623\u062d\u064a\u0627\u0621")==0)) { 
mostCurrent._imageview1.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bi1.png").getObject());
 }else if((mostCurrent._mainstate._title.compareTo("\u0627\u0644\u0641\u064a\u0632\u064a\u0627\u0621")==0)) { 
mostCurrent._imageview1.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"phy1.png").getObject());
 }else if((mostCurrent._mainstate._title.compareTo("\u0627\u0644\u0643\u064a\u0645\u064a\u0627\u0621")==0)) { 
mostCurrent._imageview1.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"che1.png").getObject());
 }else if((mostCurrent._mainstate._title.compareTo("\u0627\u0644\u0627\u0646\u0643\u0644\u064a\u0632\u064a")==0)) { 
mostCurrent._imageview1.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"en1.png").getObject());
 }else if((mostCurrent._mainstate._title.compareTo("\u0627\u0644\u0641\u0631\u0646\u0633\u064a")==0)) { 
mostCurrent._imageview1.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fr1.png").getObject());
 }else if((mostCurrent._mainstate._title.compareTo("\u0627\u0644\u0625\u0633\u0644\u0627\u0645\u064a\u0629")==0)) { 
mostCurrent._imageview1.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"is1.png").getObject());
 }else if((mostCurrent._mainstate._title.compareTo("\u0627\u0644\u0645\u0633\u064a\u062d\u064a\u0629")==0)) { 
mostCurrent._imageview1.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ch1.png").getObject());
 };
return "";
}
/**
 * Event handler for key presses. Its boolean result tells HandleKeyDelayed whether the key was
 * taken.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// Back closes the activity and plays the zoom transition. Returning True marks the key as handled,
// so the wrapper does not finish the activity a second time.
mostCurrent._activity.Finish();
_overridetransition("zoom_enter","zoom_exit");
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
// Any other key returns False, so the platform's default handling runs.
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Pause handler with nothing to do. It is raised with the UserClosed flag and returns an empty
 * string.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Resume handler with nothing to do.
 */
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Same closing path as the Back key: finish the activity, then play the transition.
 */
public static String  _backbutton_click() throws Exception{
mostCurrent._activity.Finish();
_overridetransition("zoom_enter","zoom_exit");
return "";
}
/**
 * Example: positions 0, 1 and 2 in this list store 2, 4 and 6. Together with the odd values from
 * clv2, the numbers follow the add order of the interleaved items.
 */
public static String  _clv1_itemclick(int _position,Object _value) throws Exception{
mostCurrent._mainstate._errorcount = (int) ((_position+1)*2);
// The stored text is the value passed when the item was added, not the text shown in the label.
mostCurrent._mainstate._lessonname = BA.ObjectToString(_value);
// The tests activity is started only after both values are written, so it can read them.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._testsstate.getObject()));
_overridetransition("zoom_enter","zoom_exit");
return "";
}
/**
 * Example: positions 0, 1 and 2 in this list store 1, 3 and 5, which matches the first, third and
 * fifth items in the add order.
 */
public static String  _clv2_itemclick(int _position,Object _value) throws Exception{
mostCurrent._mainstate._errorcount = (int) ((_position+1)*2-1);
mostCurrent._mainstate._lessonname = BA.ObjectToString(_value);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._testsstate.getObject()));
_overridetransition("zoom_enter","zoom_exit");
return "";
}
// Builds one list cell: a panel with the "CellItem2" layout whose label shows the given text.
public static anywheresoftware.b4a.objects.PanelWrapper  _createitempanel(String _s,int _w,int _h) throws Exception{
// The panel and bitmap are local. Only the panel is returned, wrapped as a PanelWrapper.
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
// This replaces the wrapper created on the line above with an XUI panel that has no event name.
_pnl = mostCurrent._xui.CreatePanel(processBA,"");
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The same asset is loaded again for every cell and set as the panel bitmap.
_bm.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mainbackground.png");
_pnl.SetBitmap((android.graphics.Bitmap)(_bm.getObject()));
// The panel is sized to the requested width and height at the origin before the cell layout is
// loaded into it.
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_w,_h);
// The lines below act on _itemlabel right after this load, so each call styles the label that
// belongs to this cell's layout.
_pnl.LoadLayout("CellItem2",mostCurrent.activityBA);
// Horizontal padding of 10 on each side, with no vertical padding.
mostCurrent._itemlabel.setPadding(new int[]{(int) (10),(int) (0),(int) (10),(int) (0)});
// The label fills the whole cell.
mostCurrent._itemlabel.SetLayout((int) (0),(int) (0),_w,_h);
mostCurrent._itemlabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("tajwal.ttf"));
// The background asset is resized to the cell size w by h with the True flag, so the image is made
// to match each cell.
mostCurrent._itemlabel.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sub.png",_w,_h,anywheresoftware.b4a.keywords.Common.True).getObject());
mostCurrent._itemlabel.setTextSize((float) (16));
mostCurrent._itemlabel.setText(BA.ObjectToCharSequence(_s));
mostCurrent._itemlabel.BringToFront();
// The B4X panel is converted to a PanelWrapper. Callers take its underlying object and wrap it
// again as a B4XViewWrapper for the list.
if (true) return (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pnl.getObject())));
return null;
}
public static String  _globals() throws Exception{
// Run by the globals event before every activity_create. It creates new view wrappers that
// LoadLayout then links to the views. The shared state fields are not assigned here.
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._clv1 = new b4a.example3.customlistview();
mostCurrent._backbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._itemlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._clv2 = new b4a.example3.customlistview();
return "";
}
/**
 * Empty process-level globals handler.
 */
public static String  _process_globals() throws Exception{
return "";
}
// Applies the named enter/exit animations from the app's R.anim resources to the current activity.
public static String  _overridetransition(String _in,String _out) throws Exception{
Reflection _r = null;
String _packagename = "";
int _enter = 0;
int _exit = 0;
_r = new Reflection();
_packagename = "";
// Reads the application package name from BA's static packageName field, through reflection.
_packagename = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
// Looks up the animation resource ids by field name in the package's R.anim class. An unknown name
// makes the lookup fail.
_enter = (int) (BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_in)));
_exit = (int) (BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_out)));
// Targets the activity that processBA currently holds, which comes from processBA rather than from
// mostCurrent.
_r.Target = _r.GetActivity(processBA);
// Calls overridePendingTransition with the two ids. The callers here call it just after Finish or
// StartActivity.
_r.RunMethod4("overridePendingTransition",new Object[]{(Object)(_enter),(Object)(_exit)},new String[]{"java.lang.int","java.lang.int"});
return "";
}
}
