/*
 * Runs HTTP downloads keyed by URL and tracks each one in _activejobs with a _jobtag.
 * _startdownload registers a job; for the first job it shows a foreground notification (only when
 * the current name contains "/"), starts the one-second timer and takes a partial wake lock.
 * _timer1_tick raises <EventName>_Progress on each job's target. _jobdone saves a successful
 * download to internal storage and raises <EventName>_Complete, and when the last job ends it
 * undoes the foreground state. The static _currentfilename is set outside this file and is read,
 * then cleared, by these methods.
 */
package joe.bac;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.CountingStreams;

/**
 * Runs HTTP downloads keyed by URL, reports progress once per second from a timer, and holds a
 * partial wake lock, and for names containing "/" a foreground notification, while any job is active.
 */
public class downloadservice extends Service {
	/**
	 * Forwards a broadcast to the service by starting it with the received intent attached under
	 * the extra "b4a_internal_intent", so the start handler can still see the original broadcast.
	 */
	public static class downloadservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (downloadservice) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, downloadservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    /**
     * The live service instance, set in onCreate and cleared in onDestroy; the static subs reach
     * the ServiceHelper and the module references through it, so they need the service to be
     * running.
     */
    static downloadservice mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
/**
 * Maps each download URL to its httpjob. _startdownload uses it to drop duplicate URLs, and an
 * empty map is what makes _jobdone leave the foreground state.
 */
public static Map _activejobs;
public static Timer _timer1;
public static Phone.PhoneWakeState _wake;
public static NotificationWrapper _downloadnotification;
public static NotificationWrapper _completenotification;
public static String _currentfilename = "";
/**
 * Target captured by _startforegrounddownload and reused by the completion notification shown
 * later in _jobdone.
 */
public static Object _notifytarget;
    public static Class<?> getObject() {
		return downloadservice.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The BA context is built once per process; a recreated service only rebinds ServiceHelper
        // and processBA.service further down.
        if (processBA == null) {
            processBA = new BA(this, null, null, "joe.bac", "joe.bac.downloadservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
			try {
                // Loads the package's main class and runs its process-global initializer through
                // reflection; any failure is rethrown unchecked and aborts creation.
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
				c.getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "joe.bac.downloadservice", processBA, _service, Common.Density);
        }
		// When this returns false, service_create is not raised here; the wait-for-layout runnable
		// in onStartCommand raises it right before the first start is handled.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
				processBA.setActivityPaused(false);
                BA.LogInfo("*** Service (downloadservice) Create ***");
                processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
		}
		@Override
		public void onStart(android.content.Intent intent, int startId) {
			onStartCommand(intent, 0, 0);
		}
        @Override
        public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        	// If the starter helper does not run handleStart directly, it is queued to run after
        	// layout, preceded by service_create.
        	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
				public void run() {
		            handleStart(intent);
					}
        		}))
						ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
							public void run() {
								processBA.setActivityPaused(false);
                                        BA.LogInfo("** Service (downloadservice) Create **");
                                        processBA.raiseEvent(null, "service_create");
								handleStart(intent);
								ServiceHelper.StarterHelper.removeWaitForLayout();
							}
						});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		 // START_NOT_STICKY means the system does not recreate the service on its own after
		 // killing it, so downloads have to be started again explicitly.
		 return android.app.Service.START_NOT_STICKY;
        }
        @Override
        public void onTaskRemoved(android.content.Intent rootIntent) {
        	super.onTaskRemoved(rootIntent);
            
        }
        private void handleStart(android.content.Intent intent) {
        	 BA.LogInfo("** Service (downloadservice) Start **");
        	// service_start gets an IntentWrapper only when the registered sub declares a
        	// parameter; _service_start below takes one.
        	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        	if (startEvent != null) {
        		if (startEvent.getParameterTypes().length > 0) {
                    anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
        			processBA.raiseEvent(null, "service_start", iw);
        		}
        		else {
        			processBA.raiseEvent(null, "service_start");
        		}
        	}
        }
        @Override
		public void onTimeout(int startId) {
           BA.LogInfo("** Service (downloadservice) Timeout **");
            // The start id is passed to service_timeout inside a Map under the key "StartId".
            anywheresoftware.b4a.objects.collections.Map map = new anywheresoftware.b4a.objects.collections.Map();
            map.Initialize();
            map.Put("StartId",startId);
            processBA.raiseEvent(null, "service_timeout", map);
		}
		@Override
		public void onDestroy() {
            super.onDestroy();
            BA.LogInfo("** Service (downloadservice) Destroy **");
        	processBA.raiseEvent(null, "service_destroy");
            // After this, mostCurrent is null, so calls such as _stopforegrounddownload that go
            // through it can no longer work.
            processBA.service = null;
            mostCurrent = null;
            processBA.setActivityPaused(true);
            processBA.runHook("ondestroy", this, null);
		}
public static String  _canceldownload(String _url) throws Exception{
_jobtag _jt = null;
 // Unknown URLs are ignored, so a cancel after the job has finished does nothing.
 if (anywheresoftware.b4a.keywords.Common.Not(_activejobs.ContainsKey((Object)(_url)))) { 
if (true) return "";};
// The stored job's Tag is the _jobtag attached in _startdownload.
_jt = (downloadservice._jobtag)(((httpjob)(_activejobs.Get((Object)(_url)))).Tag);
// Closes the job's counting stream when it has been initialized; otherwise it clears the URL
// recorded on the job's data instead.
if (_jt.CountingStream.IsInitialized()) { 
_jt.CountingStream.Close();
 }else {
_jt.Data.url = "";
 };
return "";
}
public static String  _stopforegrounddownload() throws Exception{
// Undoes _startforegrounddownload: drops foreground state for id 1, stops progress ticks and
// releases the wake lock. It is called only when no jobs remain.
mostCurrent._service.StopForeground((int)(1));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_wake.ReleasePartialLock();
return "";
}
public static String  _jobdone(httpjob _job) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
downloadservice._jobtag _jt = null;
// The job leaves the map before any saving, so the foreground state and the timer stop as soon as
// the last job finishes, even while its file is still being written.
_activejobs.Remove((Object)(_job.JobName));
_jt = (downloadservice._jobtag)(_job.Tag);
if (_activejobs.getSize()==0) { 
_stopforegrounddownload();};
if (_job.Success) { 
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
try {
// Names containing a slash are saved under at most their first 33 characters with a .bin extension
if (_currentfilename.contains("/")) { 
// For example, a 50-character name containing "/" becomes its first 33 characters plus ".bin"; a
// 20-character name keeps all 20 characters. Append is false, so any existing file is overwritten.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_currentfilename.substring((int) (0),Math.min(33,_currentfilename.length()))+".bin",anywheresoftware.b4a.keywords.Common.False);
 }else {
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_currentfilename,anywheresoftware.b4a.keywords.Common.False);
 };
try {
// A failure while copying or notifying lands in the inner catch, which marks the job failed. The
// output is still closed and both the final _Progress and the _Complete events are still raised.
anywheresoftware.b4a.keywords.Common.File.Copy2(_job.GetInputStream().getObject(),(java.io.OutputStream)(_out.getObject()));
if (_currentfilename.contains("/")) { 
// The completion notification is shown under id 2 (Notify below), so StopForeground(1) does not remove it.
_completenotification.Initialize2((int) (2));
_completenotification.setIcon("play");
_completenotification.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_completenotification.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_completenotification.setSound(anywheresoftware.b4a.keywords.Common.False);
_completenotification.setLight(anywheresoftware.b4a.keywords.Common.False);
_completenotification.SetInfo2New(processBA,BA.ObjectToCharSequence("\u0627\u0646\u062a\u0647\u0649 \u062a\u062d\u0645\u064a\u0644 \u0627\u0644\u0641\u064a\u062f\u064a\u0648"),BA.ObjectToCharSequence(""),BA.ObjectToCharSequence(_currentfilename),_notifytarget);
_completenotification.Notify((int) (2));
 };
 } 
catch (Exception e) {
processBA.setLastException(e);
_job.Success = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0644\u0627 \u062a\u0648\u062c\u062f \u0645\u0633\u0627\u062d\u0629 \u062a\u062e\u0632\u064a\u0646 \u0643\u0627\u0641\u064a\u0629"),anywheresoftware.b4a.keywords.Common.True);
 } 
_out.Close();
// The final progress report is sent after the output is closed, using the counting stream's count
// and the stored Total.
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,_jt.Data.Target,_jt.Data.EventName+"_Progress",(Object)(_jt.CountingStream.getCount()),(Object)(_jt.Total));
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,_jt.Data.Target,_jt.Data.EventName+"_Complete",(Object)(_job));
 } 
catch (Exception e) {
processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a\u060c \u0648\u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0644\u0627\u062d\u0642\u0627\u064b "),anywheresoftware.b4a.keywords.Common.True);
 } 
 }else {
// No error toast for closed streams or the small text files
if (_job.ErrorMessage.toLowerCase().contains("stream closed") || _currentfilename.contains("pos.txt") || _currentfilename.contains("upt.txt") || _currentfilename.contains("bold")) { 
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a\u060c \u0648\u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0644\u0627\u062d\u0642\u0627\u064b "),anywheresoftware.b4a.keywords.Common.True);
 };
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,_jt.Data.Target,_jt.Data.EventName+"_Complete",(Object)(_job));
 };
// Reached after either branch, so the next download starts with an empty name.
_currentfilename = "";
return "";
}
public static String  _process_globals() throws Exception{
// Only creates the wrappers; _activejobs and _timer1 are initialized in _service_create, which has
// to run before any download starts.
_activejobs = new anywheresoftware.b4a.objects.collections.Map();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_wake = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_downloadnotification = new anywheresoftware.b4a.objects.NotificationWrapper();
_completenotification = new anywheresoftware.b4a.objects.NotificationWrapper();
_currentfilename = "";
_notifytarget = new Object();
return "";
}
public static String  _service_create() throws Exception{
_activejobs.Initialize();
// The event prefix "timer1" routes ticks to _timer1_tick once every 1000 ms.
_timer1.Initialize(processBA,"timer1",(long) (1000));
return "";
}
public static String  _service_destroy() throws Exception{
_currentfilename = "";
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _startdownload(downloadservice._downloaddata _dd) throws Exception{
httpjob _job = null;
downloadservice._jobtag _jt = null;
// A URL that is already active is ignored, so the same URL never has two concurrent jobs.
if (_activejobs.ContainsKey((Object)(_dd.url))) { 
if (true) return "";};
_job = new httpjob();
// The job is created with this service as its callback target; _jobdone is the handler that ends
// it.
_job._initialize(processBA,_dd.url,(Object)(downloadservice.getObject()));
_jt = new downloadservice._jobtag();
_jt.Initialize();
_jt.Data = _dd;
_job.Tag = (Object)(_jt);
_activejobs.Put((Object)(_dd.url),(Object)(_job));
_job._download(_dd.url);
// The timer is enabled only while jobs exist, so "timer not running" means this is the first
// active job and the foreground setup is needed.
if (anywheresoftware.b4a.keywords.Common.Not(_timer1.getEnabled())) { 
_startforegrounddownload(_dd.Target);
 };
return "";
}
public static String  _startforegrounddownload(Object _target) throws Exception{
_notifytarget = _target;
// Without "/" in the current name there is no notification and no foreground state; the timer and
// the wake lock are still started.
if (_currentfilename.contains("/")) { 
_downloadnotification.Initialize2((int) (2));
_downloadnotification.setIcon("download");
_downloadnotification.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_downloadnotification.setSound(anywheresoftware.b4a.keywords.Common.False);
_downloadnotification.setLight(anywheresoftware.b4a.keywords.Common.False);
_downloadnotification.SetInfo2New(processBA,BA.ObjectToCharSequence("\u062c\u0627\u0631\u064a \u062a\u062d\u0645\u064a\u0644 \u0627\u0644\u0641\u064a\u062f\u064a\u0648"),BA.ObjectToCharSequence(""),BA.ObjectToCharSequence(_currentfilename),_target);
_downloadnotification.Notify((int) (1));
mostCurrent._service.StartForeground((int) (1),(android.app.Notification)(_downloadnotification.getObject()));
 };
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_wake.PartialLock(processBA);
return "";
}
public static String  _timer1_tick() throws Exception{
anywheresoftware.b4a.BA.IterableList group1;
int index1;
int groupLen1;
httpjob _job = null;
downloadservice._jobtag _jt = null;
// Each tick walks a snapshot of the active jobs taken from the map's values.
group1 = _activejobs.Values();
index1 = 0;
groupLen1 = group1.getSize();
for (;index1 < groupLen1;index1++){
_job = (httpjob)(group1.Get(index1));
// This check sits inside the loop, so while the name contains "vid.txt" the videos module's
// "timer" sub is queued once per active job on each tick.
if (_currentfilename.contains("vid.txt")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,mostCurrent._videos.getObject(),"timer");};
_jt = (downloadservice._jobtag)(_job.Tag);
// Progress is reported only after the job's counting stream has been initialized; a freshly
// created tag's stream has not been, so those jobs are skipped.
if (_jt.CountingStream.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,_jt.Data.Target,_jt.Data.EventName+"_Progress",(Object)(_jt.CountingStream.getCount()),(Object)(_jt.Total));
 };
 }
return "";
}
/**
 * Per-job state stored in httpjob.Tag: the caller's request, a byte-counting output stream, and
 * the expected total, which starts at 0 and is not set anywhere in this file.
 */
public static class _jobtag{
public boolean IsInitialized;
public downloadservice._downloaddata Data;
public CountingStreams.CountingOutput CountingStream;
public long Total;
public void Initialize() {
IsInitialized = true;
Data = new downloadservice._downloaddata();
CountingStream = new CountingStreams.CountingOutput();
Total = 0L;
}
@Override
 public String toString() {
  return BA.TypeToString(this,false);
}}
/**
 * Caller's request: the URL, which is also the key in _activejobs, plus the target object and the
 * event name prefix used for the _Progress and _Complete callbacks.
 */
public static class _downloaddata{
public boolean IsInitialized;
public String url;
public Object Target;
public String EventName;
public void Initialize() {
IsInitialized = true;
url = "";
Target = new Object();
EventName = "";
}
@Override
 public String toString() {
  return BA.TypeToString(this,false);
}}
@Override
public IBinder onBind(Intent intent) {
		// Binding is not supported, so clients can only start the service.
		return null;
	}
/**
 * Module references that stay null here; the only one this file reads is _videos, through
 * mostCurrent in _timer1_tick.
 */
public Common __c = null;
public b4a.example.dateutils _dateutils = null;
public joe.bac.main_2 _main_2 = null;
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
public joe.bac.vidplayer _vidplayer = null;
public joe.bac.xuiviewsutils _xuiviewsutils = null;
}
