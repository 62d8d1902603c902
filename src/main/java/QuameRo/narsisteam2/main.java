/*
 * Runs the app's start screen on top of the B4A runtime. The screen is shown in two steps.
 * onCreate builds one process-wide BA the first time, sets a BALayout as the content view, and
 * waits. WaitForLayout polls every 5 ms until that layout has a width. Then afterFirstLayout
 * creates the per-screen BA, runs the process globals once, runs the screen globals, and raises
 * activity_create and activity_resume. After that, Android callbacks go to processBA hooks and to
 * events raised by name, which reach the static underscore methods. Those methods share state
 * through mostCurrent and the static fields: they set up the database, folders and item list, and
 * start other screens.
 */
package QuameRo.narsisteam2;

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
import anywheresoftware.b4a.objects.Timer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance in front. It is set in onCreate and onResume and cleared in onPause, and the
	 * static handlers reach views and activityBA through it, so they need it to be non-null when
	 * they run.
	 */
	public static main mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a size, and reset to false in each onCreate, so a
	 * runnable still queued from an earlier creation returns at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process. It is passed as the firsttime argument,
	 * so the one-time setup in _activity_create runs once per process.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so that the _process_globals methods run once per process,
     * even when the screen is created again.
     */
    private static boolean processGlobalsRun = false;
    BALayout layout;
	/**
	 * Shared by every instance of this screen. It is created on the first onCreate in the process
	 * and then reused.
	 */
	public static BA processBA;
    /**
     * Stays null until afterFirstLayout runs; onResume uses that null to tell whether creation is
     * still waiting for layout.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance when it is a different object.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Null means processBA has not yet been asked whether an activity_keypress handler exists;
     * after the first key the answer is kept here.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public static String _moshavere_type = "";
    public static Timer _tt = null;
    public static Timer _t2 = null;
    public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mediaplayer1 = null;
    public static int _xsize = 0;
    public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
    public static String _default_path = "";
    public static String _active_tag = "";
    public static String _active_user = "";
    public static String _dir = "";
    public static String _dir_fav = "";
    public static String _dir_data = "";
    /**
     * Shared marker: buttons set it to 2, 3 or 4 before starting a screen, and _globals resets it
     * to 0. _jobdone opens the question screen only when it equals 1.
     */
    public static int _aa = 0;
    /**
     * Number of rows _load_list has added to _cv. Zero means the list is empty and the header row
     * must be added first.
     */
    public static int _list_count = 0;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public barkernetdesign.customnotification.CustomNotification _cn = null;
    /**
     * _sql1 and _sql2 are both opened on the same db_ahkam.db3 file in the internal folder.
     */
    public anywheresoftware.b4a.sql.SQL _sql1 = null;
    public anywheresoftware.b4a.sql.SQL _sql2 = null;
    public b4a.example.quicklistview _cv = null;
    public flm.b4a.archiver.ArchiverForB4A _zip = null;
    public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
    public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
    public anywheresoftware.b4a.objects.PanelWrapper _panel3 = null;
    public anywheresoftware.b4a.objects.PanelWrapper _panel4 = null;
    public anywheresoftware.b4a.objects.PanelWrapper _panel6 = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnlmoshavere = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnlplaylist = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnlback = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _btndonate = null;
    public QuameRo.narsisteam2.starter _starter = null;
    public QuameRo.narsisteam2.aboutus _aboutus = null;
    public QuameRo.narsisteam2.question _question = null;
    public QuameRo.narsisteam2.dateutils _dateutils = null;
    public QuameRo.narsisteam2.donate _donate = null;
    public QuameRo.narsisteam2.hadis _hadis = null;
    public QuameRo.narsisteam2.javab _javab = null;
    public QuameRo.narsisteam2.javab2 _javab2 = null;
    public QuameRo.narsisteam2.list_all _list_all = null;
    public QuameRo.narsisteam2.zolalcheck _zolalcheck = null;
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

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA and loads its handlers. A later
		// creation instead finishes an older instance kept in previousOne, so no more than one
		// main stays alive.
		if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "QuameRo.narsisteam2", "QuameRo.narsisteam2.main");
            processBA.loadHtSubs(this.getClass());
            // The display density is given to BALayout once, when processBA is built.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The screen is marked paused until afterFirstLayout raises the resume event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android requires window features to be requested before setContentView, so this must
		// come before the layout is attached.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
        // Cleared so that nothing reaches the previous instance's BA while the new one is waiting
        // for layout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the helper returns true, the wait starts here after a 5 ms delay. Otherwise wl is
        // left with the helper, which was given it as an argument.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Retries every 5 ms until the layout has a width. It then fixes the layout params to the
	 * measured width and height, so layouts loaded later see a fixed size.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// mostCurrent is null if the screen paused before its first layout, and then nothing
			// more is done.
			if (mostCurrent == null)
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
	private void afterFirstLayout() {
        // A newer instance may have taken over while this one waited, in which case this stale one
        // does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "QuameRo.narsisteam2", "QuameRo.narsisteam2.main");
		
        // processBA holds the screen BA only through a weak reference, so a finished screen is not
        // kept alive by it.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resetting the id counter makes views created for this screen number their ids from the
        // start again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "QuameRo.narsisteam2.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first because _process_globals sets _dir and _dir_data, which
        // _activity_create reads. The screen globals that follow create the view wrappers that the
        // layout load fills.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // The create event gets the current isFirst value, which is cleared right after, so every
        // later creation passes false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may have started another screen or paused this one, so resume is
		// raised only if this instance is still in front.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is built again, reflectively, so that menu items
        // added during create are shown.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Menu items are only collected here; they become visible when onCreateOptionsMenu runs, which
	 * afterFirstLayout triggers through invalidateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
	    super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled, through reflection, only when a handler for
            // its click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar")
                    .getMethod("setHomeButtonEnabled", boolean.class)
                    .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu building completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false when no items were added means no menu is shown.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null) {
                mi.setIcon(bmi.drawable);
			}			
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).
                            invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Each click raises the item's event name, lower-cased with BA.cul, plus "_click". For
			// example, an item named "Exit" raises exit_click, which _exit_click handles.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick; every other item goes to the default
    // handling.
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
       // The focus event is raised only when a handler for it exists, so nothing is dispatched
       // otherwise.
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
    /**
     * Returns the class that StartActivity calls and HttpJob targets use to refer to this screen;
     * _button6_click passes it so the job's result comes back to _jobdone.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * With an activity_keypress handler, Back on API 18 and later is reported as consumed at once
     * and the handler runs in a message posted to the handler queue. Other keys run the handler
     * straight away. Without a handler, false lets the default key handling run.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && 
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.kc = keyCode;
                BA.handler.post(hkd);
                return true;
            }
            return new HandleKeyDelayed().runDirectly(keyCode);
		}
        return false;
		
	}
    private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from the handler means the key was used. A false result finishes
		 * the screen for Back and passes any other key on. For example, _activity_keypress calls
		 * ExitApplication on Back and returns false, so finish is also called here.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The order is hook first, then the script handler, then Android's default; the first one
        // that consumes the key stops the rest.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyDownHandler(keyCode, event))
            return true;
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Like the key-down path but with no deferral. A null or true result from activity_keyup
     * consumes the key; no handler, or a false result, returns false.
     */
    private Boolean onKeyUpHandler(int keyCode, KeyEvent event) {
		if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return false;
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpHandler(keyCode, event))
            return true;
		return super.onKeyUp(keyCode, event);
	}
	@Override
	 public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent makes later getIntent calls see it instead of the one that first
		// started the screen.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the screen pauses before afterFirstLayout has run, so there is no
        // pause event to raise.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;	
		// Open message boxes are dismissed before the pause event so they do not outlive the
		// screen.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes queued WaitForLayout and ResumeMessage runnables return, and
        // means the static handlers have no screen to work on.
        mostCurrent = null;
        // An instance that pauses without finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so a destroyed instance is not finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised from a posted message rather than inline, so it runs after the
        	// current lifecycle callback has returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds its screen weakly and raises activity_resume only if that screen is still mostCurrent
      * when the message runs. This is checked again right before raising.
      */
     private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // The full result, data included, goes to processBA; the hook receives only the request
        // and result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, handled by _globals, which makes fresh per-screen objects each
	 * time the screen is created.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One event is raised per permission, and grantResults is indexed in step with permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // Each permission is reported with a boolean that is true only for PERMISSION_GRANTED.
            // The events go through raiseEventFromDifferentThread instead of being raised inline.
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

/**
 * Returns true when the mostCurrent of any of the 22 screens checked here is non-null, which is
 * the case between a screen's resume and its pause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (aboutus.mostCurrent != null);
vis = vis | (question.mostCurrent != null);
vis = vis | (donate.mostCurrent != null);
vis = vis | (hadis.mostCurrent != null);
vis = vis | (javab.mostCurrent != null);
vis = vis | (javab2.mostCurrent != null);
vis = vis | (list_all.mostCurrent != null);
vis = vis | (read_pasokh.mostCurrent != null);
vis = vis | (read_hadith2.mostCurrent != null);
vis = vis | (list_answer.mostCurrent != null);
vis = vis | (read_hadith.mostCurrent != null);
vis = vis | (list2.mostCurrent != null);
vis = vis | (question2.mostCurrent != null);
vis = vis | (tabligh.mostCurrent != null);
vis = vis | (webpage.mostCurrent != null);
vis = vis | (rahnama.mostCurrent != null);
vis = vis | (sms.mostCurrent != null);
vis = vis | (store.mostCurrent != null);
vis = vis | (web.mostCurrent != null);
vis = vis | (first.mostCurrent != null);
vis = vis | (pay.mostCurrent != null);
return vis;}

/**
 * Runs each module's _process_globals once per process, in this order. The flag is set before the
 * calls, and any exception is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
		starter._process_globals();
		aboutus._process_globals();
		question._process_globals();
		dateutils._process_globals();
		donate._process_globals();
		hadis._process_globals();
		javab._process_globals();
		javab2._process_globals();
		list_all._process_globals();
		zolalcheck._process_globals();
		read_pasokh._process_globals();
		read_hadith2._process_globals();
		list_answer._process_globals();
		read_hadith._process_globals();
		list2._process_globals();
		question2._process_globals();
		tabligh._process_globals();
		webpage._process_globals();
		rahnama._process_globals();
		scale._process_globals();
		sms._process_globals();
		store._process_globals();
		web._process_globals();
		first._process_globals();
		pay._process_globals();
		httputils2service._process_globals();
		
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Sets up the screen. One-time work runs on the first creation in the process: it copies and opens
 * the database, starts a service, creates folders and unpacks the html archive. On every creation
 * it then reads or makes the stored user id and builds the item list.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
// The layout is loaded first; the panel wrappers created in _globals are filled by this load, and
// the next line needs _panel1.
mostCurrent._activity.LoadLayout("playlist",mostCurrent.activityBA);
// The background bitmap is sampled down to the screen's current width and height.
mostCurrent._panel1.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"question-type2.jpg",mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight()).getObject());
if (_firsttime) { 
// The database is copied from the assets only when it is not already in the internal folder, so an
// existing copy and its stored settings are kept.
if (!anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"db_ahkam.db3")) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"db_ahkam.db3",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"db_ahkam.db3");
 };
if (!mostCurrent._sql1.IsInitialized()) { 
mostCurrent._sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"db_ahkam.db3",true);
// The media player is initialized in the same branch, so it is set up only when _sql1 was not yet
// open.
_mp.Initialize2(processBA,"mp");
 };
if (!mostCurrent._sql2.IsInitialized()) { 
mostCurrent._sql2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"db_ahkam.db3",true);
 };
anywheresoftware.b4a.keywords.Common.StartService(processBA,mostCurrent._zolalcheck.getObject());
// Files go under the external root when it is writable and under the internal folder otherwise. In
// both cases an ahkam folder is created if absent, and _default_path ends with "/ahkam/".
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
if (!anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/ahkam","")) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"ahkam");
 };
_default_path = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/ahkam/";
 }else { 
if (!anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/ahkam","")) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ahkam");
 };
_default_path = anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/ahkam/";
 };
// create the "image" folder and the "app data" folder from the process-global paths
anywheresoftware.b4a.keywords.Common.File.MakeDir(_dir.replace("/image/",""),_dir.replace(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),""));
anywheresoftware.b4a.keywords.Common.File.MakeDir(_dir_data.replace("/app data/",""),_dir_data.replace(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),""));
// The archive is copied out of the assets on each first creation and unpacked into _dir_data, with
// "dd" as the archiver's event prefix; DoEvents lets pending UI messages run around the unpack.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"html.zip",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"html.zip");
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._zip.UnZip(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"/html.zip",_dir_data,"dd");
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
// _sql1 belongs to this screen, so a screen created again in the same process opens it again.
if (!mostCurrent._sql1.IsInitialized()) { 
mostCurrent._sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"db_ahkam.db3",true);
 };
anywheresoftware.b4a.sql.SQL.CursorWrapper _c2 = null;
_c2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads the phoneid row of settings. Position 0 is read directly, so the table must hold at least
// one such row.
_c2.setObject(mostCurrent._sql1.ExecQuery("select * from settings where type='phoneid'"));
_c2.setPosition(0);
// A stored value of "0" means no id exists yet. A new one is "baz" followed by Rnd(0, 1874919423);
// for example, a draw of 4821 gives "baz4821". It is written back so later launches read the same
// id.
if ((_c2.GetString("t1")).equals("0")) { 
_active_user = "baz"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd(0,1874919423));
mostCurrent._sql1.ExecNonQuery("UPDATE settings SET t1='"+_active_user+"' where type='phoneid'");
 }else { 
_active_user = _c2.GetString("t1");
 };
// The cursor is closed before the list is built, which uses no cursor.
_c2.Close();
_load_list();
return "";
}
/**
 * Back exits the application. Returning false also makes HandleKeyDelayed.runDirectly finish this
 * screen.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
return false;
}
public static String _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String _activity_resume() throws Exception{
return "";
}
public static String _backitem_animationend() throws Exception{
return "";
}
/**
 * Opens the pay screen.
 */
public static String _btndonate_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._pay.getObject());
return "";
}
public static String _button0_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._question.getObject());
return "";
}
public static String _button1_click() throws Exception{
// Records 2 in the shared _aa before opening the answer list; _button2_click and _button4_click do
// the same with 3 and 4.
_aa = 2;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._list_answer.getObject());
return "";
}
public static String _button2_click() throws Exception{
_aa = 3;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._list_all.getObject());
return "";
}
/**
 * Builds a plain-text SEND intent carrying the store link followed by two line breaks, and wraps
 * it in a chooser with the given title so the user can pick the app to share with.
 */
public static String _button3_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _shareintent = null;
_shareintent = new anywheresoftware.b4a.objects.IntentWrapper();
_shareintent.Initialize("android.intent.action.SEND","");
_shareintent.SetType("text/plain");
_shareintent.PutExtra("android.intent.extra.TEXT","https://play.google.com/store/apps/details?id=YOUR_APP_ID"+"\n"+"\n");
_shareintent.WrapAsIntentChooser("\u0644\u0637\u0641\u0627 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u062f\u0631 \u06af\u0631\u0648\u0647 \u06cc\u0627 \u0628\u0647 \u062f\u0648\u0633\u062a\u0627\u0646 \u0645\u0639\u0631\u0641\u06cc \u06a9\u0646\u06cc\u062f");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_shareintent.getObject());
return "";
}
/**
 * This screen is started by module name instead of through its getObject class.
 */
public static String _button4_click() throws Exception{
_aa = 4;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"list2");
return "";
}
/**
 * Shows a message box with a title and two buttons; the result it returns is not used, so every
 * button simply closes it.
 */
public static String _button5_click() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("\u062f\u0631 \u0635\u0648\u0631\u062a\u06cc \u06a9\u0647 \u062a\u0648\u0627\u0646 \u0645\u0634\u0627\u0648\u0631\u0647 \u062f\u0631 \u0632\u0645\u06cc\u0646\u0647 \u0647\u0627\u06cc \u0645\u062e\u062a\u0644\u0641 \u0631\u0627 \u062f\u0627\u0631\u06cc\u062f \u062a\u0648\u0627\u0646\u0627\u06cc\u06cc \u062e\u0648\u062f \u0631\u0627 \u0628\u0627 \u0645\u062f\u06cc\u0631 \u0628\u0631\u0646\u0627\u0645\u0647 \u062f\u0631 \u0645\u06cc\u0627\u0646 \u0628\u06af\u0630\u0627\u0631\u06cc\u062f"),BA.ObjectToCharSequence(""),"\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0645\u062f\u06cc\u0631 \u0628\u0631\u0646\u0627\u0645\u0647","","\u0627\u0646\u0635\u0631\u0627\u0641  ",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null) ,mostCurrent.activityBA);
return "";
}
/**
 * Shows a progress dialog and posts an empty body to the check address. Because the job is named
 * Job1 and targets main, its result arrives in _jobdone, which hides the dialog.
 */
public static String _button6_click() throws Exception{
httpjob _job = new httpjob();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f..."));
_job._initialize(processBA,"Job1",main.getObject());
_job._poststring("http://www.app-host.example/ahkam/check.php?books=hadith","");
return "";
}
/**
 * The same as _button6_click but with a different query on the check address; the result also ends
 * in _jobdone.
 */
public static String _button7_click() throws Exception{
httpjob _job = new httpjob();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f..."));
_job._initialize(processBA,"Job1",main.getObject());
_job._poststring("http://www.app-host.example/ahkam/check.php?telegram=hadith","");
return "";
}
public static String _button8_click() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("\u062f\u0631 \u0635\u0648\u0631\u062a\u06cc \u06a9\u0647 \u062a\u0648\u0627\u0646 \u0645\u0634\u0627\u0648\u0631\u0647 \u062f\u0631 \u0632\u0645\u06cc\u0646\u0647 \u0647\u0627\u06cc \u0645\u062e\u062a\u0644\u0641 \u0631\u0627 \u062f\u0627\u0631\u06cc\u062f \u062a\u0648\u0627\u0646\u0627\u06cc\u06cc \u062e\u0648\u062f \u0631\u0627 \u0628\u0627 \u0645\u062f\u06cc\u0631 \u0628\u0631\u0646\u0627\u0645\u0647 \u062f\u0631 \u0645\u06cc\u0627\u0646 \u0628\u06af\u0630\u0627\u0631\u06cc\u062f"),BA.ObjectToCharSequence(""),"\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0645\u062f\u06cc\u0631 \u0628\u0631\u0646\u0627\u0645\u0647","","\u0627\u0646\u0635\u0631\u0627\u0641  ",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null) ,mostCurrent.activityBA);
return "";
}
public static String _darbareh_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"aboutus");
return "";
}
/**
 * ExitApplication ends the process, so the returned "true" string is not used by anything here.
 */
public static String _exit_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ExitApplication();
return BA.ObjectToString(true);
}
/**
 * Sets the process-wide values once per process. _dir is the image folder under the default
 * external folder and _dir_data is the app data folder under the internal cache; _activity_create
 * splits both when it creates the folders.
 */
public static String _process_globals() throws Exception{
_moshavere_type = "";
_tt = new anywheresoftware.b4a.objects.Timer();
_t2 = new anywheresoftware.b4a.objects.Timer();
_mediaplayer1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_xsize = 0;
_mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_default_path = "";
_active_tag = "";
_active_user = "";
_dir = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/image/";
_dir_fav = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
_dir_data = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache()+"/app data/";
return "";
}
/**
 * Makes new per-screen objects on every creation. It also resets the static _aa and _list_count to
 * 0, so _load_list adds the header row again for the new list.
 */
public static String _globals() throws Exception{
mostCurrent._cn = new barkernetdesign.customnotification.CustomNotification();
mostCurrent._sql1 = new anywheresoftware.b4a.sql.SQL();
mostCurrent._sql2 = new anywheresoftware.b4a.sql.SQL();
_aa = 0;
_list_count = 0;
mostCurrent._cv = new b4a.example.quicklistview();
mostCurrent._zip = new flm.b4a.archiver.ArchiverForB4A();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel6 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlmoshavere = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlplaylist = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlback = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btndonate = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * Reads the tag that _load_list gave the tapped image, a row number from 1 to 12, stores it as
 * text in _active_tag (row 3 gives "3"), and opens the hadis screen.
 */
public static String _img1_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Sender is the image view that raised img1_click, one of the rows built in _load_list.
_img.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_active_tag = BA.ObjectToString(_img.getTag());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._hadis.getObject());
return "";
}
/**
 * Asks the connectivity service for the active network through reflection. No active network gives
 * false; otherwise the result of isConnectedOrConnecting is returned.
 */
public static boolean _isconnectedtointernet() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.GetContext(processBA);
_r.Target = _r.RunMethod2("getSystemService","connectivity","java.lang.String");
_r.Target = _r.RunMethod("getActiveNetworkInfo");
return (_r.Target== null)?false:BA.ObjectToBoolean(_r.RunMethod("isConnectedOrConnecting"));
}
/**
 * Always hides the progress dialog and releases the job, whether or not it succeeded. On success
 * it opens the question screen only when the body is "done" and _aa is 1; on failure it shows a
 * message box.
 */
public static String _jobdone(httpjob _job) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("41310721","JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success),0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._success) { 
if ((_job._getstring()).equals("done") && _aa==1) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._question.getObject());
 };
// The body is read again here, and when it contains "telegram" nothing is done.
if (_job._getstring().contains("telegram")) { 
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f!"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
_job._release();
return "";
}
/**
 * Appends 12 rows to _cv. The zero-height header is added only while _list_count is 0, so a second
 * call on the same screen adds 12 more rows without a new header.
 */
public static String _load_list() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _header = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _fr = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
_header = new anywheresoftware.b4a.objects.PanelWrapper();
_header.Initialize(mostCurrent.activityBA,"pnlx");
if (_list_count==0) { 
mostCurrent._cv._clear();
mostCurrent._cv._dividerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(0);
mostCurrent._cv._defaulttextbackgroundcolor = android.graphics.Color.GRAY;
mostCurrent._cv._add(_header,anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA),0);
};
for (_i = 1; _i <= 12; _i++) {
_list_count = _list_count+1;
_fr = new anywheresoftware.b4a.objects.PanelWrapper();
_fr.Initialize(mostCurrent.activityBA,"fr");
// Each row is 20% of the screen width in height and carries its number i as its value; the row is
// added before the image so _fr already has a size to fit the image to.
mostCurrent._cv._add(_fr,anywheresoftware.b4a.keywords.Common.PerXToCurrent(20,mostCurrent.activityBA),_i);
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"img1");
_fr.AddView(_img.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),_fr.getWidth(),_fr.getHeight());
// Row i shows the asset "list" + i + ".jpg"; for example i = 5 loads list5.jpg.
_img.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"list"+BA.NumberToString(_i)+".jpg").getObject());
_img.setGravity(android.view.Gravity.FILL);
// The tag is the row number that _img1_click reads back.
_img.setTag(_i);
 }
// Hides any progress dialog left open, for example by the panel handlers.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * The wait dialog is hidden right after StartActivity and DoEvents, so it shows only briefly while
 * the next screen starts; _panel3_click and _panel4_click do the same for their screens.
 */
public static String _panel2_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0634\u06a9\u06cc\u0628\u0627 \u0628\u0627\u0634\u06cc\u062f"));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._question.getObject());
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
public static String _panel3_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0634\u06a9\u06cc\u0628\u0627 \u0628\u0627\u0634\u06cc\u062f"));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._list_answer.getObject());
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
public static String _panel4_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0634\u06a9\u06cc\u0628\u0627 \u0628\u0627\u0634\u06cc\u062f"));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._list_all.getObject());
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
public static String _panel5_click() throws Exception{
return "";
}
/**
 * Fades _pnlback out over 1000 ms.
 */
public static String _pnlback_click() throws Exception{
mostCurrent._pnlback.SetVisibleAnimated(1000,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Slides _panel6 over 1000 ms so that its top is at 100% of the screen height, which moves it
 * below the visible area; it keeps the full width and 90% of the height.
 */
public static String _pnlmoshavere_click() throws Exception{
mostCurrent._panel6.SetLayoutAnimated(1000,0,anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(90,mostCurrent.activityBA));
return "";
}
/**
 * Slides _panel6 back so that its top is 80 dip from the top of the screen, with the same width
 * and height as when it was moved away.
 */
public static String _pnlplaylist_click() throws Exception{
mostCurrent._panel6.SetLayoutAnimated(1000,0,anywheresoftware.b4a.keywords.Common.DipToCurrent(80),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(90,mostCurrent.activityBA));
return "";
}
public static String _rahnama_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"rahnama");
return "";
}
public static String _tabligh_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"tabligh");
return "";
}
/**
 * Hides _pnlback and turns the timer off, so each time it is enabled it fires only once.
 */
public static String _tt_tick() throws Exception{
mostCurrent._pnlback.SetVisibleAnimated(1000,anywheresoftware.b4a.keywords.Common.False);
_tt.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
}
