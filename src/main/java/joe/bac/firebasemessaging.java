/*
 * Handles broadcast intents by raising a receiver_receive event, which passes each intent to a
 * Firebase messaging wrapper whose arrivals go to _fm_messagearrived. On the first receive in a
 * process, onReceive builds the shared process BA, runs the main module's initializeProcessGlobals
 * by reflection and loads this class's subs. _receiver_receive reads an encrypted list from a
 * copied asset to derive _currentcode and _notificationfile, and sets _filemissing.
 * _fm_messagearrived then uses these to decide whether to log a message and show a notification.
 * All this state lives in static fields, so each receive depends on the values the earlier steps
 * left there.
 */
package joe.bac;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;

import b4a.example.dateutils;

public class firebasemessaging extends BroadcastReceiver {

    public static BA processBA;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Set before anything else so the static subs reach the receiver instance that is handling
        // this broadcast.
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER,
                "joe.bac.firebasemessaging");
            if (BA.isShellModeRuntimeCheck(processBA))
                processBA.raiseEvent2(null, true, "SHELL", false);
            
            // Any reflection failure, such as a missing main class or method, is rethrown
            // unchecked and aborts this receive. Only after it succeeds are this class's subs
            // loaded, so raiseEvent can find them.
            try {
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
                c.getMethod("initializeProcessGlobals").invoke(null);
                
            } catch (Exception e) {
                throw new RuntimeException(e);
            }      processBA.loadHtSubs(this.getClass());
        }
        _receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA))
            processBA.raiseEvent2(null, true, "CREATE", true, "joe.bac.firebasemessaging", processBA, _receiver, anywheresoftware.b4a.keywords.Common.Density);
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (firebasemessaging) Receive " + (firstTime ? "(first time)" : "") + " ***");
        IntentWrapper wrapper = new IntentWrapper();
        wrapper.setObject(intent);
        // The event name is dispatched to _receiver_receive with the first-run flag and the
        // wrapped intent.
        processBA.raiseEvent(null, "receiver_receive", firstTime, wrapper);
        // Cleared only after the first dispatch; because the flag is static, the first-run work
        // happens once per process.
        firstTime = false;
    }
    /**
     * Static, so it outlives receiver instances and resets only when the class is reloaded.
     */
    private static boolean firstTime = true;


public Common __c = null;
public ReceiverHelper receiverHelper = null;
public dateutils dateUtilsModule = null;
public main_2 mainModule = null;
public subject subjectModule = null;
public course courseModule = null;
public units unitsModule = null;
public tests testsModule = null;
public lectureb lectureModule = null;
public library libraryModule = null;
public libview libViewModule = null;
public lessons lessonsModule = null;
public vplayer vPlayerModule = null;
public videos videosModule = null;
public activate activateModule = null;
public downloadservice downloadServiceModule = null;
public exam4 examModule = null;
public finalresult finalResultModule = null;
public firebase_messaging _firebase_messaging = null;
public fullscreen fullScreenModule = null;
public httputils2service httpUtilsServiceModule = null;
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

 private ReceiverHelper _receiver;
/**
 * Static state shared by the subs below, filled by _receiver_receive and read when a message
 * arrives.
 */
public static anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper _firebasemessage = null;
public static String _messagebody = "";
public static String _messagetitle = "";
public static String _lastchar = "";
public static int _messageversion = 0;
/**
 * Its text form is written to _notificationfile for version 9 messages; _receiver_receive resets
 * it to false on every receive.
 */
public static boolean _savedflag = false;
/**
 * True when main's alternate file is absent, which lets a version 10 message with flag "2" raise a
 * notification.
 */
public static boolean _filemissing = false;
public static String _currentcode = "";
public static String _notificationfile = "";
public static anywheresoftware.b4a.objects.collections.List _datalist = null;
public static anywheresoftware.b4a.objects.collections.List _pendinglist = null;
public static anywheresoftware.b4a.randomaccessfile.RandomAccessFile _datafile = null;
public static String  _fm_messagearrived(anywheresoftware.b4a.objects.FirebaseNotificationsService.RemoteMessageWrapper _message) throws Exception{
anywheresoftware.b4a.objects.collections.List _history = null;
anywheresoftware.b4a.objects.NotificationWrapper _notification = null;
_messagetitle = BA.ObjectToString(_message.GetData().Get((Object)("title")));
_messagebody = BA.ObjectToString(_message.GetData().Get((Object)("body")));
 // The body ends with a two-digit version code followed by a one-character flag.
_lastchar = _messagebody.substring((int) (_messagebody.length()-1));
// For a body "Hello103", the flag is "3", the two characters before it give version 10, and the
// stored body becomes "Hello". Bodies shorter than three characters, or with non-numeric version
// digits, throw here.
_messageversion = (int) (Double.parseDouble(_messagebody.substring((int) (_messagebody.length()-3),(int) (_messagebody.length()-1))));
_messagebody = _messagebody.substring((int) (0),(int) (_messagebody.length()-3));
// Records any version at or above the installed app's version code in upt.txt.
if (_messageversion>=anywheresoftware.b4a.keywords.Common.Application.getVersionCode()) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"upt.txt",BA.NumberToString(_messageversion)	);};
_history = new anywheresoftware.b4a.objects.collections.List();
_history.Initialize();
// This entry reaches notification.txt only if the next condition also holds and that file does not
// exist yet, because reading the file replaces the list.
if (_messageversion==9) { 
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_history.Add((Object)(_messagetitle+"#"+_messagebody+";"+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_notificationfile,BA.ObjectToString(_savedflag));
 };
// Notifies when the version exceeds the app's version code, or when it is 10 and the flag is "3",
// or the flag is "2" while _filemissing is true. For example, "Hi102" notifies only when the
// alternate file is absent.
if (_messageversion>anywheresoftware.b4a.keywords.Common.Application.getVersionCode() || (_messageversion==10 && (_lastchar.equals(BA.NumberToString(3)) || (_lastchar.equals(BA.NumberToString(2)) && _filemissing)))) { 
 // Append to the stored notification history.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"notification.txt")) { 
_history = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"notification.txt");
 };
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_history.Add((Object)(_messagetitle+"#"+_messagebody+";"+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"notification.txt",_history);
_notification = new anywheresoftware.b4a.objects.NotificationWrapper();
_notification.Initialize();
_notification.setIcon("icon");
_notification.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
// The extra text packs title, body and version as title#body;version, so the receiving activity
// can split it apart.
_notification.SetInfo2New(processBA,BA.ObjectToCharSequence(_messagetitle),BA.ObjectToCharSequence(_messagebody),BA.ObjectToCharSequence(_messagetitle+"#"+_messagebody+";"+BA.NumberToString(_messageversion)),(Object)(mostCurrent.mainModule.getObject()));
// The fixed id 1 makes each new notification replace the previous one.
_notification.Notify((int) (1));
 };
return "";
}
/**
 * Creates fresh wrapper objects, so any earlier Initialize on _firebasemessage is lost and must
 * happen again on the next first run.
 */
public static String  _process_globals() throws Exception{
_firebasemessage = new anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper();
_messagebody = "";
_messagetitle = "";
_lastchar = "";
_messageversion = (int) (0);
_savedflag = anywheresoftware.b4a.keywords.Common.False;
_filemissing = anywheresoftware.b4a.keywords.Common.False;
_currentcode = "";
_notificationfile = "";
_datalist = new anywheresoftware.b4a.objects.collections.List();
_pendinglist = new anywheresoftware.b4a.objects.collections.List();
_datafile = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
return "";
}
public static String  _receiver_receive(boolean _firstrun,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
// Copied only when absent, whereas the bold file is copied over on every receive. This one must
// exist before the read below, since its size forms part of the password.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"asmaa.ttf")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"asmaa.ttf",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"asmaa.ttf");};
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"asmaabold.ttf",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"asmaabold.ttf");
_datalist.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{""}));
 // The copied asset holds an encrypted list; its password is derived from the file type and the size of the other asset.
_datafile.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"asmaabold.ttf",anywheresoftware.b4a.keywords.Common.False);
// The object is read from the file's current position and wrapped as a B4A List; if the size or
// type text differs, the password differs too.
_datalist = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_datafile.ReadEncryptedObject(anywheresoftware.b4a.keywords.Common.GetType(_datafile)+BA.NumberToString(anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"asmaa.ttf")),_datafile.CurrentPosition))));
_datafile.Close();
// Needs a decrypted list of at least 41 entries.
_currentcode = BA.ObjectToString(_datalist.Get((int) (40)));
// For example, a code "abc_sci1" gives the file name "abc_c1".
_notificationfile = _currentcode.replace("sci","c");
_savedflag = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent.mainModule._altfilename)) { 
_filemissing = anywheresoftware.b4a.keywords.Common.False;}
else {
_filemissing = anywheresoftware.b4a.keywords.Common.True;};
// The wrapper is initialized with the "fm" prefix only on the first run, but every intent,
// including the first, is handed to it.
if (_firstrun) { 
_firebasemessage.Initialize(processBA,"fm");};
_firebasemessage.HandleIntent((android.content.Intent)(_intent.getObject()));
return "";
}
/**
 * Delegates to the shared wrapper, which gets its Initialize call on the first receive.
 */
public static String  _subscribetotopics(String _topic) throws Exception{
_firebasemessage.SubscribeToTopic(_topic);
return "";
}
public static String  _unsubscribefromtopics(String _topic) throws Exception{
_firebasemessage.UnsubscribeFromTopic(_topic);
return "";
}

/**
 * Returns the class object itself, since the module is addressed by class and not by instance.
 */
public static Class<?> getObject() {
		return firebasemessaging.class;
	}
	/**
	 * Holds the most recent receiver instance; it stays null until the first broadcast arrives.
	 */
	static firebasemessaging mostCurrent;





}
