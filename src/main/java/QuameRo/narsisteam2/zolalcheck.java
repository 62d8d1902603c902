/*
 * Runs as a background Android service that keeps a local SQLite database in step with a remote
 * server for one device user. Each start opens the database, reads or creates the user code in the
 * settings table, books the next run, and, when a network is available, posts a query for answers
 * newer than the newest stored one. The HTTP job calls back into _jobdone, which parses the JSON
 * array into the shared _rows list and hands it to one of the download methods by job name. Those
 * methods insert the rows and raise a notification whose tap opens another screen. The lifecycle
 * methods set up processBA and mostCurrent, which the static methods rely on.
 */
package QuameRo.narsisteam2;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import barkernetdesign.customnotification.CustomNotification;

import barxdroid.NotificationBuilder.NotificationBuilder;

public class zolalcheck extends Service{
    
    /**
     * Receives broadcasts aimed at this service and forwards them as a service start; the original
     * intent rides along as the b4a_internal_intent extra so the start handler can still see it.
     */
    public static class zolalcheck_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (zolalcheck) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, zolalcheck.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
        }

    }
    @Override
    public void onCreate() {
        super.onCreate();
        // The static download methods read mostCurrent to reach other modules' classes for
        // notification intents, so it must be set before any job completes.
        mostCurrent = this;
        // processBA is static and built once per process; later service instances reuse it, and
        // only the first one loads the event subs and the process globals.
        if (processBA == null) {
		processBA = new BA(this, null, null, "QuameRo.narsisteam2", "QuameRo.narsisteam2.zolalcheck");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Calls main's initializeProcessGlobals reflectively; any failure there is
                // rethrown unchecked, so creation stops instead of going on with uninitialized
                // globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // Each instance gets a fresh ServiceHelper, and processBA.service is pointed at this
        // instance even when processBA was built by an earlier one.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "QuameRo.narsisteam2.zolalcheck", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when the starter is ready; otherwise the delayed
        // runnable in onStartCommand raises it just before the start is handled.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (zolalcheck) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }

		@Override
		public void onStart(android.content.Intent intent, int startId) {
			// Older start entry point; it delegates with flags and startId both passed as 0.
			onStartCommand(intent, 0, 0);
		}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // when the starter service is not ready yet, the start is delayed until it is
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
            public void run() {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Service (zolalcheck) Create **");
                processBA.raiseEvent(null, "service_create");
                handleStart(intent);
                ServiceHelper.StarterHelper.removeWaitForLayout();
            }
        });
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // START_STICKY asks Android to recreate the service after the system kills it.
        return android.app.Service.START_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (zolalcheck) Start **");
        // Looks up the service_start sub; when it declares a parameter the launching intent is
        // wrapped and passed, otherwise the event is raised without arguments.
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
           if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
                        } else {
				processBA.raiseEvent(null, "service_start");
			}
       }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (zolalcheck) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        // Clears the back-references, so after this mostCurrent is null and static code no longer
        // sees a live service.
        processBA.service = null;
		mostCurrent = null;
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

/**
 * References to the app's other modules; the download methods read _main, _list2, _javab2 and
 * _list_answer through mostCurrent to build notification targets.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public QuameRo.narsisteam2.main _main = null;
public QuameRo.narsisteam2.starter _starter = null;
public QuameRo.narsisteam2.aboutus _aboutus = null;
public QuameRo.narsisteam2.question _question = null;
public QuameRo.narsisteam2.dateutils _dateutils = null;
public QuameRo.narsisteam2.donate _donate = null;
public QuameRo.narsisteam2.hadis _hadis = null;
public QuameRo.narsisteam2.javab _javab = null;
public QuameRo.narsisteam2.javab2 _javab2 = null;
public QuameRo.narsisteam2.list_all _list_all = null;
public QuameRo.narsisteam2.read_pasokh _read_pasokh = null;
public QuameRo.narsisteam2.read_hadith2 _read_hadith2 = null;
public QuameRo.narsisteam2.list_answer _list_answer = null;
public QuameRo.narsisteam2.read_hadith _read_hadith = null;
public QuameRo.narsisteam2.list2 _list2 = null;
public QuameRo.narsisteam2.question2 _question2 = null;
public QuameRo.narsisteam2.tabligh _tabligh = null;
public QuameRo.narsisteam2.webpage _webpage = null;
public QuameRo.narsisteam2.rahnama _rahnama = null;
public QuameRo.narsisteam2.scale _scale = null;
public QuameRo.narsisteam2.sms _sms = null;
public QuameRo.narsisteam2.store _store = null;
public QuameRo.narsisteam2.web _web = null;
public QuameRo.narsisteam2.first _first = null;
public QuameRo.narsisteam2.pay _pay = null;
public QuameRo.narsisteam2.httputils2service _httputils2service = null;
static QuameRo.narsisteam2.zolalcheck mostCurrent;
    public static BA processBA;
    private ServiceHelper _service;
     /**
      * The class object serves as the event target for HTTP jobs and as the service that
      * StartServiceAt restarts.
      */
     public static Class<?> getObject() { 
         return zolalcheck.class;
     }
     
public static String _st = "";
/**
 * Shared database handle, opened in _service_start and used by every insert; _cursor1 is likewise
 * shared and is closed at the end of each check.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static anywheresoftware.b4a.sql.SQL _sql2 = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
public static String _messages_list = "";
public static String _country_population = "";
public static anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
/**
 * Holds the last parsed server array; _jobdone fills it and the download method it calls walks it,
 * so it must not be replaced until that method returns.
 */
public static anywheresoftware.b4a.objects.collections.List _rows = null;
/**
 * User code kept in settings under type phoneid; it filters the remote estefta query.
 */
public static String _active_user = "";
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Asks the server for this user's new answers and returns at once, without touching the database,
 * when there is no active network. With no local answers the first 1000 rows for the user are
 * requested; otherwise, say the newest local id is 57, only rows with id > 57 whose pasokh is not
 * '0' are requested, up to 100. The job name shakhsi routes the reply to _download_answers.
 */
public static String  _check_server_data2() throws Exception{
if (!_isconnectedtointernet()) { 
return "";
 };
// DoEvents lets pending messages run between steps of this long-running work.
Common.DoEvents();
Common.DoEvents();
// the newest local answer decides which rows are fetched from the server
_cursor1.setObject(_sql1.ExecQuery("SELECT  id FROM answers order by id DESC"));
_cursor1.setPosition(0);
Common.LogImpl("412845073","personal:"+BA.NumberToString(_cursor1.getRowCount()),0);
// The row count is checked before GetString, since position 0 holds no row when the table is
// empty.
if (_cursor1.getRowCount()==0) { 
_executeremotequery2("SELECT * FROM estefta where code ='"+_active_user+"'  order by id   limit 1000","shakhsi");
 }else {
_executeremotequery2("SELECT * FROM estefta where id > "+_cursor1.GetString("id")+" and code ='"+_active_user+"' and pasokh <> '0'  order by id  limit 100","shakhsi");
 };
_cursor1.Close();
Common.DoEvents();
Common.DoEvents();
return "";
}
/**
 * Copies each row of _rows into the local answers table, then shows one notification for the whole
 * batch.
 */
public static String  _download_answers() throws Exception{
String _query = "";
int _t = 0;
anywheresoftware.b4a.objects.collections.Map _einfo = null;
String _mozoo = "";
String _soal = "";
String _pasokh = "";
NotificationBuilder _n = null;
// every row is inserted with its values bound as parameters
for (_t = 0; _t < _rows.getSize(); _t++) {
_einfo = new anywheresoftware.b4a.objects.collections.Map();
_einfo.setObject((Map.MyMap) (_rows.Get(_t)));
// Apostrophes and commas are removed from mozoo, soal and pasokh only, so a, b's is stored as a
// bs; the other columns go in unchanged as strings, while id keeps its parsed type.
_mozoo = BA.ObjectToString(_einfo.Get("mozoo"));
_mozoo = _mozoo.replace("'","");
_mozoo = _mozoo.replace(",","");
_soal = BA.ObjectToString(_einfo.Get("soal"));
_soal = _soal.replace("'","");
_soal = _soal.replace(",","");
_pasokh = BA.ObjectToString(_einfo.Get("pasokh"));
_pasokh = _pasokh.replace("'","");
_pasokh = _pasokh.replace(",","");
_query = "INSERT INTO answers (id,code,marja,soal,mozoo,pasokh,tarikh,status,count,user,type,like,comment,key1,key2,key3,parent) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
_sql1.ExecNonQuery2(_query,Common.ArrayToList(new Object[]{_einfo.Get("id"),BA.ObjectToString(_einfo.Get("code")),BA.ObjectToString(_einfo.Get("marja")),_soal,_mozoo,_pasokh,BA.ObjectToString(_einfo.Get("tarikh")),BA.ObjectToString(_einfo.Get("status")),BA.ObjectToString(_einfo.Get("count")),BA.ObjectToString(_einfo.Get("user")),BA.ObjectToString(_einfo.Get("type")),BA.ObjectToString(_einfo.Get("like")),BA.ObjectToString(_einfo.Get("comment")),BA.ObjectToString(_einfo.Get("key1")),BA.ObjectToString(_einfo.Get("key2")),BA.ObjectToString(_einfo.Get("key3")),BA.ObjectToString(_einfo.Get("parent"))}));
Common.LogImpl("413369395",BA.NumberToString(_t)+" از "+BA.NumberToString(_rows.getSize()),0);
Common.DoEvents();
Common.DoEvents();
 }
// A failure while building or posting the notification is caught and recorded with
// setLastException, so the inserted rows stay and the method still returns normally.
try { 
_n = new NotificationBuilder();
_n.Initialize(processBA);
_n.setSmallIcon("icon");
_n.setTicker("Ticker");
_n.setContentTitle("پاسخ جدید");
_n.setAutoCancel(true);
_n.setOnGoingEvent(true);
// The action button points at main's class.
_n.AddAction(processBA,"icon","Wait","Tag",mostCurrent._main.getObject());
_n.Notify(processBA,1);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
return "";
}
/**
 * Stores each row in table t1, renaming server fields: comment goes to memo, id to server_id, like
 * to favorite and time to timex, while buy and downloaded start as "0". Afterwards one
 * notification is posted with id 3, opening list2 when tapped.
 */
public static String  _download_hadith() throws Exception{
String _query = "";
int _t = 0;
anywheresoftware.b4a.objects.collections.Map _einfo = null;
CustomNotification _nc = null;
for (_t = 0; _t < _rows.getSize(); _t++) {
_einfo = new anywheresoftware.b4a.objects.collections.Map();
_einfo.setObject((Map.MyMap) (_rows.Get(_t)));
_query = "INSERT INTO t1 (user,title,memo,server_id,type,serial,favorite,audio_url,pic_url,timex,price,buy,downloaded,package) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
_sql1.ExecNonQuery2(_query,Common.ArrayToList(new Object[]{BA.ObjectToString(_einfo.Get("user")),BA.ObjectToString(_einfo.Get("title")),BA.ObjectToString(_einfo.Get("comment")),_einfo.Get("id"),BA.ObjectToString(_einfo.Get("type")),BA.ObjectToString(_einfo.Get("serial")),BA.ObjectToString(_einfo.Get("like")),BA.ObjectToString(_einfo.Get("audio_url")),BA.ObjectToString(_einfo.Get("pic_url")),BA.ObjectToString(_einfo.Get("time")),BA.ObjectToString(_einfo.Get("price")),"0","0",BA.ObjectToString(_einfo.Get("package"))}));
Common.LogImpl("413500451",BA.NumberToString(_t)+" از "+BA.NumberToString(_rows.getSize()),0);
Common.DoEvents();
Common.DoEvents();
 }
_nc = new CustomNotification();
if (!_nc.IsInitialized()) { 
_nc.Initialize(3);};
_nc.setNumber(3);
_nc.setIcon(processBA,"icon");
_nc.setTickerText("حدیث جدید در برنامه زلال معرفت");
_nc.setAutoCancel(true);
_nc.SetTextColor(processBA,"title",Colors.White);
_nc.SetTextColor(processBA,"text",Colors.White);
_nc.SetText(processBA,"title","حدیث جدید در برنامه زلال معرفت");
_nc.SetText(processBA,"text"," حدیث جدید در برنامه ");
_nc.SetTextSize(processBA,"title",16);
_nc.SetTextSize(processBA,"text",16);
_nc.SetIntent(mostCurrent._list2.getObject());
_nc.Notify(processBA,3);
return "";
}
/**
 * Same row handling as _download_answers, including the stripped characters, but rows go into the
 * estefta table and the notification, posted with id 2, opens javab2.
 */
public static String  _download_list_all() throws Exception{
String _query = "";
int _t = 0;
anywheresoftware.b4a.objects.collections.Map _einfo = null;
String _mozoo = "";
String _soal = "";
String _pasokh = "";
CustomNotification _nc = null;
for (_t = 0; _t < _rows.getSize(); _t++) {
_einfo = new anywheresoftware.b4a.objects.collections.Map();
_einfo.setObject((Map.MyMap) (_rows.Get(_t)));
_mozoo = BA.ObjectToString(_einfo.Get("mozoo"));
_mozoo = _mozoo.replace("'","");
_mozoo = _mozoo.replace(",","");
_soal = BA.ObjectToString(_einfo.Get("soal"));
_soal = _soal.replace("'","");
_soal = _soal.replace(",","");
_pasokh = BA.ObjectToString(_einfo.Get("pasokh"));
_pasokh = _pasokh.replace("'","");
_pasokh = _pasokh.replace(",","");
_query = "INSERT INTO estefta (id,code,marja,soal,mozoo,pasokh,tarikh,status,count,user,type,like,comment,key1,key2,key3,parent) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
_sql1.ExecNonQuery2(_query,Common.ArrayToList(new Object[]{_einfo.Get("id"),BA.ObjectToString(_einfo.Get("code")),BA.ObjectToString(_einfo.Get("marja")),_soal,_mozoo,_pasokh,BA.ObjectToString(_einfo.Get("tarikh")),BA.ObjectToString(_einfo.Get("status")),BA.ObjectToString(_einfo.Get("count")),BA.ObjectToString(_einfo.Get("user")),BA.ObjectToString(_einfo.Get("type")),BA.ObjectToString(_einfo.Get("like")),BA.ObjectToString(_einfo.Get("comment")),BA.ObjectToString(_einfo.Get("key1")),BA.ObjectToString(_einfo.Get("key2")),BA.ObjectToString(_einfo.Get("key3")),BA.ObjectToString(_einfo.Get("parent"))}));
Common.LogImpl("413434930",BA.NumberToString(_t)+" از "+BA.NumberToString(_rows.getSize()),0);
Common.DoEvents();
Common.DoEvents();
 }
_nc = new CustomNotification();
if (!_nc.IsInitialized()) { 
_nc.Initialize(1);};
_nc.setNumber(2);
_nc.setIcon(processBA,"icon");
_nc.setTickerText("مشاوره زلال معرفت");
_nc.setAutoCancel(true);
_nc.SetTextColor(processBA,"title",Colors.Red);
_nc.SetTextColor(processBA,"text",Colors.Blue);
_nc.SetText(processBA,"title","پرسش و پاسخ جدید");
_nc.SetText(processBA,"text","گفتگوی جدید");
_nc.SetTextSize(processBA,"title",16);
_nc.SetIntent(mostCurrent._javab2.getObject());
_nc.Notify(processBA,2);
return "";
}
public static String  _executeremotequery(String _query,String _jobname) throws Exception{
QuameRo.narsisteam2.httpjob _job = null;
_job = new QuameRo.narsisteam2.httpjob();
_job._initialize(processBA,_jobname,zolalcheck.getObject());
Common.LogImpl("413041667",_query,0);
return "";
}
/**
 * Posts the raw query text as the request body; the job is created with this service as its target
 * and with the given name, which _jobdone later switches on.
 */
public static String  _executeremotequery2(String _query,String _jobname) throws Exception{
QuameRo.narsisteam2.httpjob _job = null;
_job = new QuameRo.narsisteam2.httpjob();
_job._initialize(processBA,_jobname,zolalcheck.getObject());
Common.LogImpl("413107203",_query,0);
_job._poststring("http://www.app-server.example/ahkam/hadith/personal.php",_query);
return "";
}
public static String  _executeremotequery3(String _query,String _jobname) throws Exception{
QuameRo.narsisteam2.httpjob _job = null;
_job = new QuameRo.narsisteam2.httpjob();
_job._initialize(processBA,_jobname,zolalcheck.getObject());
Common.LogImpl("413172739",_query,0);
return "";
}
/**
 * Asks the ConnectivityManager, through reflection, for the active network; no active network
 * yields null and so false, and a network that is still connecting counts as connected.
 */
public static boolean  _isconnectedtointernet() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.GetContext(processBA);
_r.Target = _r.RunMethod2("getSystemService","connectivity","java.lang.String");
_r.Target = _r.RunMethod("getActiveNetworkInfo");
if (_r.Target!= null) { 
return BA.ObjectToBoolean(_r.RunMethod("isConnectedOrConnecting"));
 }else {
return false;
 }
}
/**
 * Every path releases the job, including failure and empty replies. The reply must be a JSON
 * array: an empty string or an empty array stops here without touching the database, so the
 * download methods never run on zero rows.
 */
public static String  _jobdone(QuameRo.narsisteam2.httpjob _job) throws Exception{
String _response = "";
if (_job._success) { 
_response = _job._getstring();
Common.LogImpl("413238280","Response from server: "+_job._jobname+_response,0);
if (_response.length()==0) { 
_job._release();
return "";};
_parser.Initialize(_response);
_rows.Initialize();
_rows = _parser.NextArray();
if (_rows.getSize()==0) { 
_job._release();
return "";};
// switchObjectToInt gives the index of the first matching name, so shakhsi maps to case 2 and
// hadith to case 3, and a name matching none of them leads to no action. _messages_list holds
// Messages_LIST once the process globals are set.
switch (BA.switchObjectToInt(_job._jobname,"personal",_messages_list,"shakhsi","hadith","Job4","job3")) {
case 0: {
switch (BA.switchObjectToInt(_job._getstring(),"OK")) {
case 0: {
_newpasokh();
 break; }
}
;
 break; }
case 1: {
_download_list_all();
 break; }
case 2: {
_download_answers();
 break; }
case 3: {
_download_hadith();
 break; }
case 4: {
Common.ToastMessageShow(BA.ObjectToCharSequence("به لیست علاقه مندی ها اضافه شد"),false);
 break; }
case 5: {
Common.Msgbox(BA.ObjectToCharSequence(""),BA.ObjectToCharSequence(""),processBA);
 break; }
}
;
 };
_job._release();
return "";
}
/**
 * Posts a notification with id 1 whose tap opens list_answer, using white text, a 16-point title
 * and 14-point body text.
 */
public static String  _newpasokh() throws Exception{
CustomNotification _nc = null;
_nc = new CustomNotification();
if (!_nc.IsInitialized()) { 
_nc.Initialize(1);};
_nc.setNumber(1);
_nc.setIcon(processBA,"icon");
_nc.setTickerText("مشاوره زلال معرفت");
_nc.setAutoCancel(true);
_nc.SetTextColor(processBA,"title",Colors.White);
_nc.SetTextColor(processBA,"text",Colors.White);
_nc.SetText(processBA,"title","زلال معرفت");
_nc.SetTextSize(processBA,"title",16);
_nc.SetText(processBA,"text","شما یک پیام جدید در زلال دارید");
_nc.SetTextSize(processBA,"text",14);
_nc.SetIntent(mostCurrent._list_answer.getObject());
_nc.Notify(processBA,1);
return "";
}
/**
 * Returns the next moment, in ticks, at which the clock shows hour:min. With now at 15:30, asking
 * for 08:00 builds today at 08:00, which is earlier, so one day is added and tomorrow at 08:00 is
 * returned; asking for 18:00 returns today at 18:00.
 */
public static long  _nexttimeinstance(int _hour,int _min) throws Exception{
long _n = 0L;
long _d = 0L;
QuameRo.narsisteam2.dateutils._period _period = null;
_n = DateTime.getNow();
_d = mostCurrent._dateutils._setdateandtime(processBA,DateTime.GetYear(_n),DateTime.GetMonth(_n),DateTime.GetDayOfMonth(_n),_hour,_min,0);
// a time already passed today moves to tomorrow
if (_d<DateTime.getNow()) { 
_period = new QuameRo.narsisteam2.dateutils._period();
_period.Days = 1;
_d = mostCurrent._dateutils._addperiod(processBA,_d,_period);
 };
return _d;
}
/**
 * Resets every process-wide value; _messages_list receives the Messages_LIST job name that
 * _jobdone matches against.
 */
public static String  _process_globals() throws Exception{
_st = "";
_sql1 = new anywheresoftware.b4a.sql.SQL();
_sql2 = new anywheresoftware.b4a.sql.SQL();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_messages_list = "Messages_LIST";
_country_population = "country_population";
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_rows = new anywheresoftware.b4a.objects.collections.List();
_active_user = "";
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Opens db_ahkam.db3 in the internal folder on the first start only, and later starts reuse the
 * open handle. The settings row with type phoneid must exist, because position 0 is read without
 * checking the row count.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
if (!_sql1.IsInitialized()) { 
_sql1.Initialize(File.getDirInternal(),"db_ahkam.db3",true);
 };
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject(_sql1.ExecQuery("select * from settings where type='phoneid'"));
_c.setPosition(0);
// "0" means no user code has been stored yet
if ((_c.GetString("t1")).equals("0")) { 
// A new user code is a random integer from Rnd, lower bound inclusive and upper exclusive, written
// back so later starts reuse it.
_active_user = BA.NumberToString(Common.Rnd(0,1874919423));
_sql1.ExecNonQuery("UPDATE settings SET t1='"+_active_user+"' where type='phoneid'");
 }else {
_active_user = _c.GetString("t1");
 };
_c.Close();
// run again in 20 minutes
Common.StartServiceAt(processBA,zolalcheck.getObject(),DateTime.getNow()+1200000L,false);
_check_server_data2();
return "";
}
  
}
