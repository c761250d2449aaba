/*
 * Shows the pages of one PDF file as a two-column grid of cards. The user can drag cards to
 * reorder them, rotate a page, delete one page or a range, and switch between ascending and
 * descending order, then save the result back over the same file. The Android lifecycle, key and
 * menu callbacks forward into the event framework through processBA, and creation waits for the
 * first layout before it raises activity_create. Creation opens the PDF at outputFolder/fileName
 * and builds two lists of page maps, each with a page number and a rotation: _originalitems as the
 * baseline and _pageitems as the list that every edit changes and the recycler binds from.
 * _haschanges compares the two lists, and the back key, exit and save use it to decide whether to
 * finish or merge. Saving hands the edited list to Xuly1PDF, which runs on a background thread,
 * writes a TEMP- file and reports progress; on success _mergepdf_finishedmergepdf copies that file
 * over the original and finishes.
 */
package com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4j.object.JavaObject;

import com.itextpdf.text.Document;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfImportedPage;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public class act_modepage extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. onCreate and onResume set it and onPause clears it. The
	 * static handlers below reach views and lists through it, so it is null between a pause and
	 * the next resume.
	 */
	public static act_modepage mostCurrent;
	/**
	 * False from onCreate until WaitForLayout sees a non-zero layout width. While it is true,
	 * further WaitForLayout runs return at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until activity_create has been raised once in this process, so _activity_create
	 * receives True a single time per process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event context. The first onCreate creates it and later instances reuse it;
	 * handler lookups and event raising go through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance if it is still alive and is not the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but does not mark the process paused or clear
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Name and folder of the PDF being edited. Both must be set before the activity is created,
     * because _activity_create opens outputFolder/fileName and saving writes TEMP-fileName in the
     * same folder.
     */
    public static String fileName = "";
public static String outputFolder = "";
/**
 * Display name, shown in the title label and passed on to the single-page view.
 */
public static String _orginal_filename = "";
/**
 * Page count of the opened PDF, read once in _activity_create. _fillpageitems rebuilds the list
 * from 1 up to this value, so deleting cards does not lower it.
 */
public static int pageCount = 0;
/**
 * Working page list in display order. Each element is a map with "page", the 1-based page number
 * in the source file, and "rotate", an angle in degrees kept as a running sum of plus or minus 90
 * steps. The recycler binds from this list and saving writes it.
 */
public anywheresoftware.b4a.objects.collections.List _pageitems = null;
public de.donmanfred.PDFRendererwrapper pdfRenderer = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public com.aghajari.rv.Amir_RecyclerView _recyclerview = null;
public com.aghajari.rvplugins.Amir_RVDragAndSwipe _draganddrop = null;
/**
 * Baseline list, built once in _activity_create as pages 1..pageCount with rotate 0. _haschanges
 * compares _pageitems against it.
 */
public anywheresoftware.b4a.objects.collections.List _originalitems = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmd_sortpage = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdsave_result = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdremoverange = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitlecurrentpdffile = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmd_exitpagemode = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlshowmerging = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblphantrammerging = null;
public de.donmanfred.NumberProgressBarWrapper _phantrammerging = null;
public httputils2service _httputils2service = null;
public main _main = null;
public starter _starter = null;
public utilrcpdf _utilrcpdf = null;
public act_oneview _act_oneview = null;
public act_filescanner _act_filescanner = null;
public mergedfilespdf _mergedfilespdf = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * Looks up the main class by package name and calls its static initializeProcessGlobals through
 * reflection. Any failure is rethrown unchecked, which stops afterFirstLayout before
 * activity_create.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").
                    getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
      }
public static Class<?> getObject() {
		return act_modepage.class;
	}
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * Hooks get the first chance, and a true answer consumes the key. Whether an activity_keypress
	 * handler exists is looked up once and cached in onKeySubExist.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// The back key on API 18 and later is consumed at once and handled on a later
			// message-loop turn by HandleKeyDelayed, so the handler runs after onKeyDown has
			// returned. Other keys are handled directly.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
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
	 * Raises activity_keypress and acts on its answer. A null or True answer consumes the key.
	 * False on back finishes the activity. False on any other key returns false, so Android
	 * handles the key.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
    /**
     * Follows the same pattern as onKeyDown for activity_keyup, without delayed handling: a null
     * or True result consumes the key.
     */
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this intent instead of the one that first
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Only the current, fully created instance reports a pause. A stale instance that pauses
        // after another one has taken over returns here.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (act_modepage) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (act_modepage) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // Clearing mostCurrent makes the ResumeMessage and WaitForLayout runs for this instance do
        // nothing until onResume sets it again.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Kept so that a new instance created later by the system can finish this one in onCreate.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// The activity is gone, so there is no previous instance left for a later onCreate to
		// finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}	 
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted instead of raised directly, and ResumeMessage checks
        	// again that this instance is still current when it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);      
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds only a weak reference, so a posted message does not keep a finished activity alive. It
     * acts only when that activity is still mostCurrent: it marks the process active and raises
     * activity_resume.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            act_modepage mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_modepage) Resume **");
		    if (mc != mostCurrent)
		    	return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The event context gets the result first, so any result callback registered through it
		// can fire. Hooks are then told the codes, without the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals sub, which is _globals below. _globals creates the per-instance list
		// and view objects.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission, paired with True when its
        // grant result is 0, Android's PERMISSION_GRANTED, and False otherwise.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
/**
 * Collects menu items before the options menu exists. onCreateOptionsMenu later turns each one
 * into an Android MenuItem.
 */
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new java.util.ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled through reflection only when an
            // activity_actionbarhomeclick handler exists. A reflection failure is printed and the
            // menu is still built.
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
        // Each item raises its event name in lower case plus "_click" when tapped. Items with
        // addToBar set are asked to show in the action bar on API 11 and later.
        for (final B4AMenuItem bmi : menuItems) {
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
    // The action bar home button raises activity_actionbarhomeclick. Other items go to the default
    // handling, since the items added above carry their own click listeners.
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
	 * Polls every 5 ms until the root layout has a width. It then pins the layout params to the
	 * measured size and runs afterFirstLayout once, so activity_create runs with the real layout
	 * size known.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance event context and activity wrapper, then runs globals,
	 * activity_create and activity_resume in that order. activity_create must follow _globals
	 * because it uses the list, renderer and view objects that _globals creates.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files", "com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files.act_modepage");
		
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files.act_modepage", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (act_modepage) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so a recreated instance receives False.
		isFirst = false;
		// If another instance became current during activity_create, this one skips the resume
		// step.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_modepage) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
        // mostCurrent is set before anything else so that WaitForLayout can find this instance.
        mostCurrent = this; 
        
        // The first instance in the process creates processBA, loads its handler table from this
        // class and sets the display density scale. Later instances reuse processBA and finish any
        // previous instance that is still alive.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files", "com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files.act_modepage");
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_modepage).");
				p.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout or ResumeMessage clears the
        // flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android accepts requestFeature only before content is set, so this has to come before
		// setContentView.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
        // The old activity context is dropped until afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here only when the starter helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
        
	}
/**
 * Opens the PDF, shows the file name with its page count, then builds the baseline list and the
 * working list. Example: a 3-page file named report gives the title "report (3 pages)", and both
 * lists become [{page 1, rotate 0}, {page 2, rotate 0}, {page 3, rotate 0}], so _haschanges starts
 * False.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
mostCurrent._activity.LoadLayout("layout_pagemode",mostCurrent.activityBA);
// The renderer opened here is the one _renderrotatedpage draws every card thumbnail from.
mostCurrent.pdfRenderer.Initialize(processBA,"pdf",act_modepage.outputFolder,act_modepage.fileName);
act_modepage.pageCount = mostCurrent.pdfRenderer.getPageCount();
mostCurrent._lbltitlecurrentpdffile.setText(BA.ObjectToCharSequence(_orginal_filename+" ("+BA.NumberToString(pageCount)+" pages)"));
mostCurrent._originalitems.Initialize();
{
final int step37 = 1;
final int limit37 = pageCount;
for (int _i = (int) (1) ; (step37 > 0 && _i <= limit37) || (step37 < 0 && _i >= limit37); _i = ((int)(0 + _i + step37)) ) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("page"),(Object)(_i));
_m.Put((Object)("rotate"),(Object)(0));
mostCurrent._originalitems.Add((Object)(_m.getObject()));
 }
};
_fillpageitems(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * After Yes the key is consumed, so the activity stays until the save finishes it. Otherwise
 * returning False leaves the key unconsumed, so for back HandleKeyDelayed calls finish() once
 * _confirmexit has returned.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
return (_confirmexit()).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True));
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * The adapter's item count is the working list size, so every change to _pageitems must be
 * followed by an adapter notification.
 */
public static int  _amir_getitemcount() throws Exception{
return mostCurrent._pageitems.getSize();
}
/**
 * The sender is the RecyclerView view holder. Its wrapper goes to _card_mobile_onbind, so the
 * buttons on the card can later read the holder's current adapter position.
 */
public static String  _amir_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _position) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapdata = null;
com.aghajari.rv.ViewHolderData _holderwrapper = null;
_holderwrapper = new com.aghajari.rv.ViewHolderData();
_holderwrapper = (com.aghajari.rv.ViewHolderData) AbsObjectWrapper.ConvertToWrapper(new com.aghajari.rv.ViewHolderData(), (RecyclerView.ViewHolder) anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
_mapdata = new anywheresoftware.b4a.objects.collections.Map();
_mapdata = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) mostCurrent._pageitems.Get(_position));
_card_mobile_onbind(_holder,_mapdata,_position,mostCurrent._recyclerview.getLayoutType(),_holderwrapper);
return "";
}
public static String  _amir_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _viewtype) throws Exception{
_card_mobile_oncreate(_holder,mostCurrent._recyclerview.getLayoutSpanCount());
return "";
}
/**
 * Opens the single-page view on the tapped card's source page and passes along the file name,
 * folder and display name. The 1-based page number becomes a zero-based index: a card for page 5
 * sets _pageindex to 4, whatever the card's place in the grid.
 */
public static String  _amir_onitemclick(anywheresoftware.b4a.objects.PanelWrapper _holder,int _position) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapdata = null;
anywheresoftware.b4a.keywords.Common.LogImpl("16815745",BA.NumberToString(_position),0);
_mapdata = new anywheresoftware.b4a.objects.collections.Map();
_mapdata = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) mostCurrent._pageitems.Get(_position));
mostCurrent._act_oneview._pdfdir = act_modepage.fileName;
mostCurrent._act_oneview._pdfpath = act_modepage.outputFolder;
mostCurrent._act_oneview._orginal_filename = act_modepage._orginal_filename;
mostCurrent._act_oneview._pageindex = (int) ((double)(BA.ObjectToNumber(_mapdata.Get((Object)("page")))-1));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._act_oneview.getObject()));
return "";
}
public static String  _amir_onitemselectedchanged(com.aghajari.rv.ViewHolderData _holder,int _actionstate) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("17733249","Da thay doi2",0);
switch (_actionstate) {
case 2: {
mostCurrent._recyclerview.getUtils().GetParentFromItemObject(mostCurrent._recyclerview.getObject(),_holder.getItemView());
 break; }
}
;
return "";
}
/**
 * Keeps _pageitems in step with each drag step. The item is taken out at frompos and put back at
 * topos, then the adapter animates the move. Example: [A, B, C] with frompos 0 and topos 2 becomes
 * [B, C, A]. Returning True accepts the move.
 */
public static boolean  _amir_onmove(com.aghajari.rv.ViewHolderData _fromholder,int _frompos,com.aghajari.rv.ViewHolderData _toholder,int _topos) throws Exception{
Object _temp = null;
_temp = mostCurrent._pageitems.Get(_frompos);
mostCurrent._pageitems.RemoveAt(_frompos);
mostCurrent._pageitems.InsertAt(_topos,_temp);
mostCurrent._recyclerview.getAdapter2().NotifyItemMoved(_frompos,_topos);
anywheresoftware.b4a.keywords.Common.LogImpl("17667718","Da thay doi1",0);
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * After a drag ends, every card is rebound, which also refreshes the position-based "Page n"
 * labels.
 */
public static String  _amir_onrestoreitem(com.aghajari.rv.ViewHolderData _holder) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("17798785","Da thay doi3",0);
mostCurrent._recyclerview.getUtils().GetParentFromItemObject(mostCurrent._recyclerview.getObject(),_holder.getItemView());
mostCurrent._recyclerview.getAdapter2().NotifyDataSetChanged();
return "";
}
/**
 * Replaces the map at index and notifies that this one item changed. The card is then rebound and
 * its thumbnail is drawn again with the new rotation.
 */
public static String  _updatepageitem(int _index,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
mostCurrent._pageitems.Set(_index,(Object)(_m.getObject()));
mostCurrent._recyclerview.getAdapter2().NotifyDataItemChanged(_index);
return "";
}
/**
 * Fills a card built by _card_mobile_oncreate. Children are fetched by index in the order that
 * method adds them: image 0, lblname 1, lblpage 2, lbldrag 3, cmdright 4, cmdleft 5, cmdremoveitem
 * 6 and itemaction 7. The two methods must keep the same order.
 */
public static String  _card_mobile_onbind(anywheresoftware.b4a.objects.PanelWrapper _holder,anywheresoftware.b4a.objects.collections.Map _mapdata,int _position,int _typemode,com.aghajari.rv.ViewHolderData _holderwrapper) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _view = null;
anywheresoftware.b4a.objects.ImageViewWrapper _image = null;
anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
anywheresoftware.b4a.objects.LabelWrapper _lblpage = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldrag = null;
anywheresoftware.b4a.objects.LabelWrapper _cmdright = null;
anywheresoftware.b4a.objects.LabelWrapper _cmdleft = null;
anywheresoftware.b4a.objects.LabelWrapper _cmdremoveitem = null;
anywheresoftware.b4a.objects.PanelWrapper _itemaction = null;
anywheresoftware.b4a.objects.collections.Map _paramrotate = null;
_view = new anywheresoftware.b4a.objects.PanelWrapper();
_view = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup) _holder.GetView((int) (0)).getObject());
_image = new anywheresoftware.b4a.objects.ImageViewWrapper();
_image = (anywheresoftware.b4a.objects.ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView) _view.GetView((int) (0)).getObject());
_lblname = new anywheresoftware.b4a.objects.LabelWrapper();
_lblname = (anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView) _view.GetView((int) (1)).getObject());
_lblpage = new anywheresoftware.b4a.objects.LabelWrapper();
_lblpage = (anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView) _view.GetView((int) (2)).getObject());
_lbldrag = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldrag = (anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView) _view.GetView((int) (3)).getObject());
// Both rotate buttons get the same tag map, which is all either click handler reads.
_cmdright = new anywheresoftware.b4a.objects.LabelWrapper();
_cmdright = (anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView) _view.GetView((int) (4)).getObject());
_cmdleft = new anywheresoftware.b4a.objects.LabelWrapper();
_cmdleft = (anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView) _view.GetView((int) (5)).getObject());
_cmdremoveitem = new anywheresoftware.b4a.objects.LabelWrapper();
_cmdremoveitem = (anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView) _view.GetView((int) (6)).getObject());
_itemaction = new anywheresoftware.b4a.objects.PanelWrapper();
_itemaction = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup) _view.GetView((int) (7)).getObject());
// The drag handle's tag is the view holder, which _draghandler_longclick passes to StartDrag.
_lbldrag.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbldrag.setTextSize((float) (24));
_lbldrag.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
_lbldrag.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_lbldrag.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe8fe))));
_lbldrag.setTag(_holderwrapper.getObject());
// The map records page and rotate as they were at bind time, and the rotate handlers read the
// angle from it. Each rebind after a rotation therefore gives the next click the updated angle.
_paramrotate = new anywheresoftware.b4a.objects.collections.Map();
_paramrotate.Initialize();
_paramrotate.Put((Object)("image"),(Object)(_image.getObject()));
_paramrotate.Put((Object)("vh"),(Object)(_holderwrapper.getObject()));
_paramrotate.Put((Object)("page"),_mapdata.Get((Object)("page")));
_paramrotate.Put((Object)("rotate"),_mapdata.Get((Object)("rotate")));
_cmdright.setTextSize((float) (24));
_cmdright.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_cmdright.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe419))));
_cmdright.setTag(_paramrotate.getObject());
_cmdright.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_cmdleft.setTextSize((float) (24));
_cmdleft.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_cmdleft.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe41a))));
_cmdleft.setTag(_paramrotate.getObject());
_cmdleft.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_cmdremoveitem.setTextSize((float) (24));
_cmdremoveitem.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_cmdremoveitem.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe92b))));
// The delete button's tag is the holder, so the index to remove is read when the button is
// clicked, not fixed when the card is bound.
_cmdremoveitem.setTag(_holderwrapper.getObject());
_cmdremoveitem.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_lblname.setText(BA.ObjectToCharSequence(""));
// The label shows the card's position, not its source page: once page 3 is dragged to the front,
// its card reads "Page 1".
_lblpage.setText(BA.ObjectToCharSequence("Page "+BA.NumberToString((_position+1))));
// The layout depends on the recycler's layout type. Types 2 and 3 share the grid layout, and only
// type 2 shrinks the page label to its measured text height.
switch (_typemode) {
case 1: {
_lblname.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_lblpage.setHeight((int) (_measurelabelheight(_lblpage)));
_lblpage.setTop(_lblname.getTop()+_lblname.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
// The card grows only when the label would reach past the 112 dip height set at creation.
if (_lblpage.getTop()+_lblpage.getHeight()>anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (112))) {
_view.setHeight(_lblpage.getTop()+_lblpage.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
 };
 break; }
case 2: 
case 3: {
// The thumbnail is square: its width and height are both the card width minus 16 dip, and it
// starts 36 dip down, below the button row.
_image.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),_view.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),_view.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
_lblname.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),_image.getTop()+_image.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),_view.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_lblname.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_lblpage.SetLayout(_lblname.getLeft(),_lblname.getTop()+_lblname.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),_lblname.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_image.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))-_lblname.getTop()-_lblname.getHeight());
if (_typemode==2) {
_lblpage.setHeight((int) (_measurelabelheight(_lblpage)));
 };
_lbldrag.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
// The three buttons are 36 dip wide and placed from the right edge. On a 160 dip card,
// rotate-right, rotate-left and delete start at 49, 86 and 123 dip.
_cmdright.SetLayout(_view.getWidth()-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36))*3+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_cmdleft.SetLayout(_view.getWidth()-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36))*2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_cmdremoveitem.SetLayout(_view.getWidth()-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
// The card ends 8 dip below the page label.
_view.setHeight(_lblpage.getTop()+_lblpage.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
 break; }
case 4: {
_view.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),_holder.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),_holder.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)));
_image.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),_view.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),_view.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
_lblname.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),_image.getTop()+_image.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),_view.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_lblname.setHeight((int) (_measurelabelheight(_lblname)));
_lblpage.SetLayout(_lblname.getLeft(),_lblname.getTop()+_lblname.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),_lblname.getWidth(),_image.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (76))-_lblname.getTop()-_lblname.getHeight());
_lblpage.setHeight((int) (_measurelabelheight(_lblpage)));
// In this mode the card height is the screen height minus 80 dip (56 + 24).
_view.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)));
 break; }
}
;
_lblpage.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("Gilroy-Light.ttf"),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
// The source page is rendered with the stored angle on every bind, so a rebind shows the angle
// that _pageitems now holds.
_renderrotatedpage(_image,(int)(BA.ObjectToNumber(_mapdata.Get((Object)("page")))),(int)(BA.ObjectToNumber(_mapdata.Get((Object)("rotate")))));
_itemaction.setTag((Object)(_position));
_itemaction.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_itemaction.setHeight(_view.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_holder.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (32),(int) (33),(int) (36)));
// The holder's height follows its card plus 6 dip below, so grid rows fit cards of different
// heights.
_holder.setHeight(_view.getTop()+_view.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)));
return "";
}
/**
 * Builds a card's views once per view holder, with placeholder sizes and texts that
 * _card_mobile_onbind replaces. Each view's event prefix selects its handler: CmdRotateright,
 * CmdRotateLeft, CmdRemovePage and DragHandler lead to _cmdrotateright_click,
 * _cmdrotateleft_click, _cmdremovepage_click and _draghandler_longclick.
 */
public static String  _card_mobile_oncreate(anywheresoftware.b4a.objects.PanelWrapper _holder,int _typemode) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _view = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
anywheresoftware.b4a.objects.ImageViewWrapper _image = null;
anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
anywheresoftware.b4a.objects.LabelWrapper _lblpage = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldrag = null;
anywheresoftware.b4a.objects.LabelWrapper _cmdright = null;
anywheresoftware.b4a.objects.LabelWrapper _cmdleft = null;
anywheresoftware.b4a.objects.LabelWrapper _cmdremoveitem = null;
anywheresoftware.b4a.objects.PanelWrapper _itemaction = null;
// The starting holder height of 124 dip is the 112 dip card plus 6 dip above and 6 dip below.
_holder.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (124)));
_view = new anywheresoftware.b4a.objects.PanelWrapper();
_view.Initialize(mostCurrent.activityBA,"SectionHolder");
_holder.AddView((android.view.View)(_view.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),_holder.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (112)));
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
// Both gradient colours are white, so the card is flat white with 4 dip rounded corners.
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.White});
_gd.setCornerRadius((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_view.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
_view.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_image = new anywheresoftware.b4a.objects.ImageViewWrapper();
_image.Initialize(mostCurrent.activityBA,"Image");
_image.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_view.AddView((android.view.View)(_image.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (96)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (96)));
_lblname = new anywheresoftware.b4a.objects.LabelWrapper();
_lblname.Initialize(mostCurrent.activityBA,"Title");
_lblname.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lblname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lblname.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lblname.setTextSize((float) (14));
_view.AddView((android.view.View)(_lblname.getObject()),_image.getLeft()+_image.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),_view.getWidth()-(_image.getLeft()+_image.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_lblpage = new anywheresoftware.b4a.objects.LabelWrapper();
_lblpage.Initialize(mostCurrent.activityBA,"Description");
_lblpage.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lblpage.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lblpage.setTextSize((float) (12));
_lblpage.setEllipsize("END");
_view.AddView((android.view.View)(_lblpage.getObject()),_lblname.getLeft(),_lblname.getTop()+_lblname.getHeight(),_lblname.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_lbldrag = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldrag.Initialize(mostCurrent.activityBA,"DragHandler");
_lbldrag.setText(BA.ObjectToCharSequence("DRAGME"));
_view.AddView((android.view.View)(_lbldrag.getObject()),_lblname.getLeft(),_lblpage.getTop()+_lblpage.getHeight(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
_cmdright = new anywheresoftware.b4a.objects.LabelWrapper();
_cmdright.Initialize(mostCurrent.activityBA,"CmdRotateright");
_cmdright.setText(BA.ObjectToCharSequence("RIGHT"));
_view.AddView((android.view.View)(_cmdright.getObject()),_lbldrag.getLeft()+_lbldrag.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_lbldrag.getTop(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_cmdleft = new anywheresoftware.b4a.objects.LabelWrapper();
_cmdleft.Initialize(mostCurrent.activityBA,"CmdRotateLeft");
_cmdleft.setText(BA.ObjectToCharSequence("LEFT"));
_view.AddView((android.view.View)(_cmdleft.getObject()),_cmdright.getLeft()+_cmdright.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_lbldrag.getTop(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_cmdremoveitem = new anywheresoftware.b4a.objects.LabelWrapper();
_cmdremoveitem.Initialize(mostCurrent.activityBA,"CmdRemovePage");
_cmdremoveitem.setText(BA.ObjectToCharSequence("DELETE"));
_view.AddView((android.view.View)(_cmdremoveitem.getObject()),_cmdleft.getLeft()+_cmdleft.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_lbldrag.getTop(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_itemaction = new anywheresoftware.b4a.objects.PanelWrapper();
_itemaction.Initialize(mostCurrent.activityBA,"ItemAction");
// Added last, so this panel is drawn above the card's other children.
_view.AddView((android.view.View)(_itemaction.getObject()),(int) (0),(int) (0),_view.getWidth(),_view.getHeight());
return "";
}
/**
 * Returns True when the two lists differ in length, or when any position holds a different page or
 * rotate value; equal lists give False. Example: a baseline of pages 1, 2, 3 against 2, 1, 3
 * differs at index 0, and deleting one card differs by size. Values are compared with equals, so a
 * number boxed as a different type counts as a change.
 */
public static boolean  _haschanges() throws Exception{
anywheresoftware.b4a.objects.collections.Map _tmporiginal = null;
anywheresoftware.b4a.objects.collections.Map _tmpspecials = null;
int _ii = 0;
if (mostCurrent._originalitems.getSize()!=mostCurrent._pageitems.getSize()) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._originalitems.getSize()-1);
for (_ii = (int) (0) ; (step2 > 0 && _ii <= limit2) || (step2 < 0 && _ii >= limit2); _ii = ((int)(0 + _ii + step2)) ) {
_tmporiginal = new anywheresoftware.b4a.objects.collections.Map();
_tmporiginal = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) mostCurrent._originalitems.Get(_ii));
_tmpspecials = new anywheresoftware.b4a.objects.collections.Map();
_tmpspecials = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) mostCurrent._pageitems.Get(_ii));
if ((_tmporiginal.Get((Object)("page"))).equals(_tmpspecials.Get((Object)("page"))) == false || (_tmporiginal.Get((Object)("rotate"))).equals(_tmpspecials.Get((Object)("rotate"))) == false) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Validates a range typed as "start-end". It returns a Map holding "trangdau" and "trangsau" as
 * the original strings, or Null. Example: "2-8" with 10 items gives {trangdau: "2", trangsau:
 * "8"}, while "8-2", "0-2", "2-12", "2a-8" and "5" all give Null.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _checkrange(String _dauvao) throws Exception{
// No step of the state machine waits, so it runs to its end inside this call. Callers still
// receive the value through WaitFor "complete".
ResumableSub_Checkrange rsub = new ResumableSub_Checkrange(null,_dauvao);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Each case is one step: state selects the next step, and catchState names the step that runs when
 * a step throws. Steps 9 through 21 run with catchState 23, so a failed split or parse there
 * returns Null instead of throwing.
 */
public static class ResumableSub_Checkrange extends BA.ResumableSub {
public ResumableSub_Checkrange(act_modepage parent,String _dauvao) {
this.parent = parent;
this._dauvao = _dauvao;
}
act_modepage parent;
String _dauvao;
String _tmpdauvao = "";
String _trangdau = "";
String _trangsau = "";
anywheresoftware.b4a.objects.collections.Map _maptmp = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 30;
// Input without a dash goes to step 29 and returns Null.
if (_dauvao.contains("-")) { 
this.state = 3;
}else {
this.state = 29;
}if (true) break;

case 3:
this.state = 4;
_tmpdauvao = "";
// All dashes are removed so that IsNumber checks the digits as one number. "2-8" becomes "28" and
// passes, while "2a-8" becomes "2a8" and goes to step 26.
_tmpdauvao = _dauvao.replace("-","");
if (true) break;

case 4:
this.state = 27;
if (anywheresoftware.b4a.keywords.Common.IsNumber(_tmpdauvao)) { 
this.state = 6;
}else {
this.state = 26;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 24;
this.catchState = 23;
this.state = 9;
if (true) break;

case 9:
this.state = 10;
this.catchState = 23;
_trangdau = "";
_trangsau = "";
// Only the first two parts of the split are read. For "2--8" the digit check passes on "28", but
// the second part is empty, so parseDouble throws and catch step 23 returns Null.
_trangdau = anywheresoftware.b4a.keywords.Common.Regex.Split("\\-",_dauvao)[(int) (0)];
_trangsau = anywheresoftware.b4a.keywords.Common.Regex.Split("\\-",_dauvao)[(int) (1)];
 if (true) break;

case 10:
this.state = 21;
// A start greater than the end, or below 1, is rejected.
if ((double)(Double.parseDouble(_trangdau))>(double)(Double.parseDouble(_trangsau)) || (double)(Double.parseDouble(_trangdau))<1) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 21;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.Null);
return;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 20;
// The end may equal the list size: with 10 items "3-10" passes and "3-11" returns Null.
if ((double)(Double.parseDouble(_trangsau))>mostCurrent._pageitems.getSize()) { 
this.state = 17;
}else {
this.state = 19;
}if (true) break;

case 17:
this.state = 20;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.Null);
return;

case 19:
this.state = 20;
_maptmp = new anywheresoftware.b4a.objects.collections.Map();
_maptmp.Initialize();
// The values stay the typed strings, and the caller converts them; "02-8" yields "02" and "8".
_maptmp.Put((Object)("trangdau"),(Object)(_trangdau));
_maptmp.Put((Object)("trangsau"),(Object)(_trangsau));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_maptmp);
return;

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = 24;
if (true) break;

case 23:
this.state = 24;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.Null);
return;

case 24:
this.state = 27;
this.catchState = 0;
if (true) break;

case 26:
this.state = 27;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.Null);
return;

case 27:
this.state = 30;
if (true) break;

case 29:
this.state = 30;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.Null);
return;

case 30:
this.state = -1;
if (true) break;
            }
        } catch (Exception e) {
            // With catchState 0 the exception propagates to the caller. Otherwise it is recorded
            // as the last exception and the loop resumes at the catch step.
            if (catchState == 0)
                throw e;
            state = catchState;
            processBA.setLastException(e);
        }
    }
}
}
public static String  _cmd_exitpagemode_click() throws Exception{
_confirmexit();
return "";
}
/**
 * Toggles the order by comparing the button's glyph with one of two code points and switching to
 * the other. Either way _fillpageitems rebuilds the list from pageCount with rotation 0, so
 * earlier moves, rotations and deletions are discarded.
 */
public static String  _cmd_sortpage_click() throws Exception{
if (mostCurrent._cmd_sortpage.getText().equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf162))))) { 
mostCurrent._cmd_sortpage.setTag((Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._cmd_sortpage.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf163))));
_fillpageitems(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._cmd_sortpage.setTag((Object)(anywheresoftware.b4a.keywords.Common.True));
mostCurrent._cmd_sortpage.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf162))));
_fillpageitems(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Removes the card's current item. The tag holds the holder, and getAdapterPosition gives its
 * index now, so the removal stays correct after earlier moves or deletions. Any exception, such as
 * one from a position of -1 for a holder that has left the list, is recorded and not thrown.
 */
public static String  _cmdremovepage_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _cmdremoveitem = null;
com.aghajari.rv.ViewHolderData _vh = null;
try {
anywheresoftware.b4a.keywords.Common.LogImpl("18323074","Click xoa",0);
_cmdremoveitem = new anywheresoftware.b4a.objects.LabelWrapper();
_cmdremoveitem = (anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView) anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
_vh = new com.aghajari.rv.ViewHolderData();
_vh = (com.aghajari.rv.ViewHolderData) AbsObjectWrapper.ConvertToWrapper(new com.aghajari.rv.ViewHolderData(), (RecyclerView.ViewHolder) _cmdremoveitem.getTag());
anywheresoftware.b4a.keywords.Common.LogImpl("18323079",BA.NumberToString(_vh.getAdapterPosition()),0);
mostCurrent._pageitems.RemoveAt(_vh.getAdapterPosition());
// The whole data set is notified, which also renumbers the "Page n" labels of the cards after the
// removed one.
mostCurrent._recyclerview.getAdapter2().NotifyDataSetChanged();
} catch (Exception e) {
processBA.setLastException(e);
}
return "";
}
/**
 * Asks for a range, checks it with _checkrange and removes that range from _pageitems. Positions
 * are those of the current list, not source page numbers. Each removal shifts later items down, so
 * the code removes index trangdau-1 (trangsau-trangdau+1) times: "2-8" removes index 1 seven
 * times, taking out what were the second through eighth cards.
 */
public static void  _cmdremoverange_click() throws Exception{
ResumableSub_cmdremoverange_Click rsub = new ResumableSub_cmdremoverange_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_cmdremoverange_Click extends BA.ResumableSub {
public ResumableSub_cmdremoverange_Click(act_modepage parent) {
this.parent = parent;
}
act_modepage parent;
b4xdialog _dialog = null;
b4xinputtemplate _input = null;
int _result = 0;
String _res = "";
anywheresoftware.b4a.objects.collections.Map _ketqua = null;
int _trangdau = 0;
int _trangsau = 0;
int _i = 0;
int step19;
int limit19;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_dialog = new b4xdialog();
_dialog._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), mostCurrent._activity.getObject()));
_input = new b4xinputtemplate();
_input._initialize(mostCurrent.activityBA);
_input._lbltitle.setText(BA.ObjectToCharSequence("Range page to delete:(Ex: 2-8)"));
// The sub stops here and resumes at state 15 when the dialog raises complete with the button
// result.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _dialog._show(_input,"OK","","CANCEL"));
this.state = 15;
return;
case 15:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 14;
// Any answer other than OK ends the sub with nothing changed.
if (_result==mostCurrent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_res = _input._text;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _checkrange(_res));
this.state = 16;
return;
case 16:
this.state = 4;
_ketqua = (anywheresoftware.b4a.objects.collections.Map) result[0];
if (true) break;

case 4:
this.state = 13;
// A Null from _checkrange goes to step 12, which logs and removes nothing.
if (_ketqua != null) { 
this.state = 6;
}else {
this.state = 12;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("18519693","Tien hanh xoa trang o day nhe",0);
_trangdau = (int) (0);
_trangsau = (int) (0);
// The validated range strings become whole numbers here.
_trangdau = (int)(BA.ObjectToNumber(_ketqua.Get((Object)("trangdau"))));
_trangsau = (int)(BA.ObjectToNumber(_ketqua.Get((Object)("trangsau"))));
anywheresoftware.b4a.keywords.Common.LogImpl("18519699",BA.NumberToString(_trangdau),0);
anywheresoftware.b4a.keywords.Common.LogImpl("18519700",BA.NumberToString(_trangsau),0);
anywheresoftware.b4a.keywords.Common.LogImpl("18519701",BA.NumberToString((_trangsau-_trangdau)),0);
if (true) break;

case 7:
this.state = 10;
step19 = 1;
limit19 = (int) (_trangsau-_trangdau);
_i = (int) (0) ;
this.state = 17;
if (true) break;

case 17:
this.state = 10;
// i counts from 0 to trangsau-trangdau inclusive; it only counts the removals and is not itself
// used as an index.
if ((step19 > 0 && _i <= limit19) || (step19 < 0 && _i >= limit19)) this.state = 9;
if (true) break;

case 18:
this.state = 17;
_i = ((int)(0 + _i + step19)) ;
if (true) break;

case 9:
this.state = 18;
mostCurrent._pageitems.RemoveAt((int) (_trangdau-1));
if (true) break;

case 10:
this.state = 13;
// The adapter is notified once, after all removals.
mostCurrent._recyclerview.getAdapter2().NotifyDataSetChanged();
if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.LogImpl("18519710","Bao loi so trang o day",0);
if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
this.state = -1;
if (true) break;
}
}
}
}
public static void  _complete(int _result) throws Exception{
}
/**
 * Adds 90 to the stored angle. The bitmap shown now is rotated at once, then the new map goes to
 * _updatepageitem, whose rebind draws the page again from the PDF at the new angle. The angle is
 * not wrapped, so four clicks from 0 store 360; saving passes it through _normalizedegrees.
 */
public static String  _cmdrotateleft_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _cmdleft = null;
anywheresoftware.b4a.objects.collections.Map _param = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgview = null;
com.aghajari.rv.ViewHolderData _vh = null;
com.rootsoft.imageprocessing.RSImageProcessing _rs = null;
anywheresoftware.b4a.objects.collections.Map _maptmp = null;
anywheresoftware.b4a.keywords.Common.LogImpl("18257537","Click xoay trai",0);
_cmdleft = new anywheresoftware.b4a.objects.LabelWrapper();
_cmdleft = (anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView) anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
_param = new anywheresoftware.b4a.objects.collections.Map();
_param = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) _cmdleft.getTag());
_imgview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_vh = new com.aghajari.rv.ViewHolderData();
_imgview = (anywheresoftware.b4a.objects.ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView) _param.Get((Object)("image")));
_vh = (com.aghajari.rv.ViewHolderData) AbsObjectWrapper.ConvertToWrapper(new com.aghajari.rv.ViewHolderData(), (RecyclerView.ViewHolder) _param.Get((Object)("vh")));
_rs = new com.rootsoft.imageprocessing.RSImageProcessing();
_rs.Initialize();
_imgview.setBitmap(_rs.rotateBitmap(_imgview.getBitmap(),(float) (BA.ObjectToNumber(_param.Get((Object)("rotate")))+90)));
_maptmp = new anywheresoftware.b4a.objects.collections.Map();
_maptmp.Initialize();
_maptmp.Put((Object)("page"),_param.Get((Object)("page")));
_maptmp.Put((Object)("rotate"),(Object)((int)(BA.ObjectToNumber(_param.Get((Object)("rotate")))+90)));
anywheresoftware.b4a.keywords.Common.LogImpl("18257558",BA.ObjectToString(_maptmp.Get((Object)("rotate"))),0);
// getAdapterPosition gives the card's current index, which can differ from its bind-time position
// after moves.
_updatepageitem(_vh.getAdapterPosition(),_maptmp);
anywheresoftware.b4a.keywords.Common.LogImpl("18257560","Cap nhat vao mang xoay",0);
return "";
}
/**
 * Works like _cmdrotateleft_click but subtracts 90, so clicks starting from 0 store -90, -180 and
 * so on. Each value is normalized only when saving.
 */
public static String  _cmdrotateright_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _cmdright = null;
anywheresoftware.b4a.objects.collections.Map _param = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgview = null;
com.aghajari.rv.ViewHolderData _vh = null;
com.rootsoft.imageprocessing.RSImageProcessing _rs = null;
anywheresoftware.b4a.objects.collections.Map _maptmp = null;
anywheresoftware.b4a.keywords.Common.LogImpl("18192001","Click xoay trai",0);
_cmdright = new anywheresoftware.b4a.objects.LabelWrapper();
_cmdright = (anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView) anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
_param = new anywheresoftware.b4a.objects.collections.Map();
_param = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) _cmdright.getTag());
_imgview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_vh = new com.aghajari.rv.ViewHolderData();
_imgview = (anywheresoftware.b4a.objects.ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView) _param.Get((Object)("image")));
_vh = (com.aghajari.rv.ViewHolderData) AbsObjectWrapper.ConvertToWrapper(new com.aghajari.rv.ViewHolderData(), (RecyclerView.ViewHolder) _param.Get((Object)("vh")));
_rs = new com.rootsoft.imageprocessing.RSImageProcessing();
_rs.Initialize();
_imgview.setBitmap(_rs.rotateBitmap(_imgview.getBitmap(),(float) (BA.ObjectToNumber(_param.Get((Object)("rotate")))-90)));
_maptmp = new anywheresoftware.b4a.objects.collections.Map();
_maptmp.Initialize();
_maptmp.Put((Object)("page"),_param.Get((Object)("page")));
_maptmp.Put((Object)("rotate"),(Object)((int)(BA.ObjectToNumber(_param.Get((Object)("rotate")))-90)));
anywheresoftware.b4a.keywords.Common.LogImpl("18192017",BA.ObjectToString(_maptmp.Get((Object)("rotate"))),0);
_updatepageitem(_vh.getAdapterPosition(),_maptmp);
anywheresoftware.b4a.keywords.Common.LogImpl("18192019","Cap nhat vao mang xoay",0);
return "";
}
/**
 * With no changes the activity just finishes. Otherwise each item becomes a map of page and
 * normalized rotate, in display order, and _mergepages writes them to TEMP-fileName beside the
 * original. An empty list, left after every card was deleted, is only logged: nothing is written
 * and the activity stays.
 */
public static String  _cmdsave_result_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _pagemaps = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _pagemap = null;
if (_haschanges()) { 
if (mostCurrent._pageitems.getSize()>0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("18454148","Tien hanh merge 1 file o day",0);
_pagemaps = new anywheresoftware.b4a.objects.collections.List();
_pagemaps.Initialize();
{
final int step12 = 1;
final int limit12 = (int) (mostCurrent._pageitems.getSize()-1);
for (int _i = (int) (0) ; (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12)) ) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) mostCurrent._pageitems.Get(_i));
_pagemap = new anywheresoftware.b4a.objects.collections.Map();
_pagemap.Initialize();
_pagemap.Put((Object)("pathpdf"),(Object)(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache()+"/"+act_modepage.fileName));
_pagemap.Put((Object)("page"),(Object)((int)(BA.ObjectToNumber(_m.Get((Object)("page"))))));
// Angles are normalized here because Xuly1PDF draws a page only for the exact values 0, 90, 180
// and 270.
_pagemap.Put((Object)("rotate"),(Object)(mostCurrent._utilrcpdf._normalizedegrees(mostCurrent.activityBA,(int)(BA.ObjectToNumber(_m.Get((Object)("rotate")))))));
_pagemaps.Add((Object)(_pagemap.getObject()));
 }
};
if (_pagemaps.getSize()>0) { 
_mergepages(_pagemaps,act_modepage.outputFolder+"/"+"TEMP-"+act_modepage.fileName);
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("18454200","Ko co trang nao ca",0);
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("18454204","You dont saved any thing!",0);
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Starts a drag on the holder stored in the handle's tag, in addition to the long-press drag that
 * _buildrecycler enables.
 */
public static String  _draghandler_longclick() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _sender = null;
_sender = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_sender = (anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View) anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
mostCurrent._draganddrop.StartDrag((RecyclerView.ViewHolder) _sender.getTag());
anywheresoftware.b4a.keywords.Common.LogImpl("17536643","Da thay doi4",0);
return "";
}
/**
 * Creates a fresh object for each per-instance field and resets pageCount to 0. It runs from
 * afterFirstLayout, before activity_create uses these objects.
 */
public static String  _globals() throws Exception{
mostCurrent.pdfRenderer = new de.donmanfred.PDFRendererwrapper();
pageCount = 0;
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._recyclerview = new com.aghajari.rv.Amir_RecyclerView();
mostCurrent._draganddrop = new com.aghajari.rvplugins.Amir_RVDragAndSwipe();
mostCurrent._pageitems = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._originalitems = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._cmd_sortpage = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cmdsave_result = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cmdremoverange = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbltitlecurrentpdffile = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cmd_exitpagemode = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlshowmerging = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblphantrammerging = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._phantrammerging = new de.donmanfred.NumberProgressBarWrapper();
return "";
}
/**
 * There are three outcomes. With no changes the activity finishes at once. Cancel, or closing the
 * dialog any other way, finishes it without saving. Yes starts the save and returns "true",
 * leaving the activity open until the merge finishes it. Msgbox2 waits until the dialog is
 * answered.
 */
public static String  _confirmexit() throws Exception{
int _result = 0;
if (_haschanges()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("17077890","Hoi lai co muon luu thay doi khogn da nhe",0);
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Do you want to save changes?"),BA.ObjectToCharSequence("Save change?"),"Yes","Cancel","",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.LogImpl("17077895","tien hanh luu",0);
_cmdsave_result_click();
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._activity.Finish();
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("17077905","khong co thay doi cai gi ca",0);
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Pages in the lists are 1-based and the renderer is 0-based, so page 3 renders index 2. The
 * rendered bitmap is rotated by the stored angle before it is shown.
 */
public static String  _renderrotatedpage(anywheresoftware.b4a.objects.ImageViewWrapper _imgview,int _pagenum,int _rotate) throws Exception{
com.rootsoft.imageprocessing.RSImageProcessing _rs = null;
_rs = new com.rootsoft.imageprocessing.RSImageProcessing();
_rs.Initialize();
_imgview.setBitmap(com.rootsoft.imageprocessing.RSImageProcessing.rotate(mostCurrent.pdfRenderer.renderPageforDisplay(_pagenum-1),_rotate));
return "";
}
public static String  _loadimage_ready(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap,anywheresoftware.b4a.objects.ImageViewWrapper _imageview) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("18126465","Xoing",0);
return "";
}
/**
 * Shows the progress panel and starts the merge on a background thread. The input is
 * outputFolder/fileName and the output is the temporary file, so the original is only read while
 * the new file is written.
 */
public static String  _mergepages(anywheresoftware.b4a.objects.collections.List _pagemaps,String _tempfile) throws Exception{
JavaObject _jo = null;
mostCurrent._pnlshowmerging.setVisible(anywheresoftware.b4a.keywords.Common.True);
_jo = new JavaObject();
_jo.InitializeContext(processBA);
// Runs InitializeAsyncXuLy1PDF on the activity instance; progress and completion arrive as mergepdf_* events
_jo.RunMethod("InitializeAsyncXuLy1PDF",new Object[]{(Object)(_getprocessbaobject().getObject()),(Object)("mergepdf"),(Object)(_pagemaps.getObject()),(Object)(act_modepage.outputFolder+"/"+act_modepage.fileName),(Object)(_tempfile)});
return "";
}
/**
 * Called when the background merge ends; _thanhcong is False when Xuly1PDF threw. The progress
 * panel is hidden and reset before anything else.
 */
public static void  _mergepdf_finishedmergepdf(boolean _thanhcong) throws Exception{
ResumableSub_mergepdf_finishedmergepdf rsub = new ResumableSub_mergepdf_finishedmergepdf(null,_thanhcong);
rsub.resume(processBA, null);
}
public static class ResumableSub_mergepdf_finishedmergepdf extends BA.ResumableSub {
public ResumableSub_mergepdf_finishedmergepdf(act_modepage parent,boolean _thanhcong) {
this.parent = parent;
this._thanhcong = _thanhcong;
}
act_modepage parent;
boolean _thanhcong;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
mostCurrent._lblphantrammerging.setText(BA.ObjectToCharSequence(""));
mostCurrent._phantrammerging.setProgress((int) (0));
mostCurrent._pnlshowmerging.setVisible(anywheresoftware.b4a.keywords.Common.False);
// A failed merge leaves a partial temporary file, so the original stays and so does this activity.
if (_thanhcong==anywheresoftware.b4a.keywords.Common.False) { 
return;
 };
// Replaces the original file with the merged temporary file
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, anywheresoftware.b4a.keywords.Common.File.CopyAsync(processBA,act_modepage.outputFolder,"TEMP-"+act_modepage.fileName,act_modepage.outputFolder,act_modepage.fileName));
this.state = 1;
return;
case 1:
this.state = -1;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("18847370","Success: "+BA.ObjectToString(_success),0);
anywheresoftware.b4a.keywords.Common.DoEvents();
// The short sleep lets the message loop run before the activity finishes and main is asked to run
// CapNhatLaiThayDoiFileMode.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (10));
this.state = 2;
return;
case 2:
this.state = -1;
mostCurrent._activity.Finish();
// CallSubDelayed queues the call on main, which runs it once main is active.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(main.getObject()),"CapNhatLaiThayDoiFileMode");
if (true) break;
}
}
}
}
/**
 * Progress is the whole-number percentage of pages handled: page 3 of 8 shows "Merging page 3/8
 * ...." and 37, because the int cast truncates 37.5.
 */
public static String  _mergepdf_process(int _currentitem,int _total) throws Exception{
mostCurrent._lblphantrammerging.setText(BA.ObjectToCharSequence("Merging page "+BA.NumberToString(_currentitem)+"/"+BA.NumberToString(_total)+" ...."));
mostCurrent._phantrammerging.setProgress((int) ((_currentitem/(double)_total)*100));
return "";
}
/**
 * Resets the file name, folder and display name to empty for the process.
 */
public static String  _process_globals() throws Exception{
fileName = "";
outputFolder = "";
_orginal_filename = "";
return "";
}
/**
 * _thuan True lists pages 1..pageCount and False lists pageCount..1; in both cases every rotate is
 * 0 and the recycler is rebuilt. Example: with 4 pages, False gives pages 4, 3, 2, 1, which
 * _haschanges reports as changed. With 1 page, both orders match the baseline.
 */
public static String  _fillpageitems(boolean _thuan) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
if (_thuan) { 
mostCurrent._pageitems.Initialize();
mostCurrent._pageitems.Clear();
{
final int step4 = 1;
final int limit4 = pageCount;
_i = (int) (1) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4);_i = ((int)(0 + _i + step4))) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("page"),(Object)(_i));
_m.Put((Object)("rotate"),(Object)(0));
mostCurrent._pageitems.Add((Object)(_m.getObject()));
 }
};
_buildrecycler();
 }else {
mostCurrent._pageitems.Initialize();
mostCurrent._pageitems.Clear();
{
final int step14 = -1;
final int limit14 = (int) (1);
_i = pageCount ;
for (;(step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14);_i = ((int)(0 + _i + step14))) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("page"),(Object)(_i));
_m.Put((Object)("rotate"),(Object)(0));
mostCurrent._pageitems.Add((Object)(_m.getObject()));
 }
};
_buildrecycler();
 };
return "";
}
/**
 * Replaces any existing recycler with a new two-column grid below the 110 dip header, then
 * connects drag and drop and a new adapter. Both use the event prefix Amir, which routes events to
 * the _amir_ handlers above. The sort button is brought to the front so the newly added recycler
 * does not cover it.
 */
public static String  _buildrecycler() throws Exception{
com.aghajari.rv.Amir_RVAdapter _adapter = null;
if (mostCurrent._recyclerview.IsInitialized()) { 
mostCurrent._recyclerview.RemoveView();
 };
mostCurrent._recyclerview.Initializer(mostCurrent.activityBA,"Amir").GridView((int) (2)).Build();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._recyclerview.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110)));
mostCurrent._cmd_sortpage.BringToFront();
mostCurrent._draganddrop.Initialize(processBA,"Amir",mostCurrent._recyclerview.getObject());
// A long press anywhere on a card drags it. Swiping is off, so a card cannot be swiped away.
mostCurrent._draganddrop.setLongPressDragEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._draganddrop.setSwipeEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._draganddrop.setCustomSwipeChildDraw(anywheresoftware.b4a.keywords.Common.False);
_adapter = new com.aghajari.rv.Amir_RVAdapter();
_adapter.Initialize(processBA,"Amir",_adapter.LOOP_NEVER);
_adapter.Ripple().Color(anywheresoftware.b4a.keywords.Common.Colors.LightGray).Build();
mostCurrent._recyclerview.setAdapter((RecyclerView.Adapter)(_adapter.getObject()));
mostCurrent._recyclerview.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (32),(int) (33),(int) (36)));
return "";
}
/**
 * getObject() prints as "class " followed by the full class name, so stripping that prefix leaves
 * the name to load statically. The result is this class's static processBA field, which the merge
 * uses to raise its events.
 */
public static JavaObject  _getprocessbaobject() throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo.InitializeStatic(BA.ObjectToString(getObject()).substring("class ".length()));
return _jo.GetFieldJO("processBA");
}
/**
 * Measures the height the label's current text needs at the label's width and font.
 */
public static float  _measurelabelheight(anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
return new com.aghajari.rv.Amir_RVUtils().GetTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_lbl.getText()));
}
    /**
     * Runs Xuly1PDF on a background thread through BA.runAsync. On a normal return {true} is
     * raised as EventName plus "_finishedmergepdf"; if it throws, the given {false} is raised
     * instead, and _mergepdf_finishedmergepdf treats that as failure. With "mergepdf" the event is
     * mergepdf_finishedmergepdf.
     */
    public void InitializeAsyncXuLy1PDF(BA ba, String EventName, ArrayList listmappdfpageinput, String pathfilepdf,
            String outputpdf) {
        BA.runAsync(ba, this, EventName + "_finishedmergepdf", new Object[]{false}, new Callable<Object[]>() {
            @Override
            public Object[] call() throws Exception {
                act_modepage.this.Xuly1PDF(ba, EventName, listmappdfpageinput, pathfilepdf, outputpdf);
                return new Object[]{true};
            }
        });
    }
    // Writes the listed pages of inputPath to outputPath in list order, applying each page's rotation (0, 90, 180 or 270)
    public void Xuly1PDF(BA ba, String eventName, ArrayList pageMaps, String inputPath, String outputPath) throws Exception {
        // Runs on the background thread and touches no views; progress goes out through _process
        // events raised from this thread. Callers pass a non-empty list, which
        // _cmdsave_result_click checks.
        Document document = new Document();
        FileOutputStream stream = new FileOutputStream(outputPath);
        PdfReader reader = null;
        try {
        PdfWriter writer = PdfWriter.getInstance(document, stream);
        // Full compression makes the writer store cross-references and objects in compressed
        // streams.
        writer.setFullCompression();
        document.open();
        reader = new PdfReader(inputPath);
        for (int i = 0; i < pageMaps.size(); i++) {
            // The progress event fires before each page with a 1-based count, so the first of 5
            // pages reports 1/5.
            ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_process", false, new Object[]{i + 1, pageMaps.size()});
            anywheresoftware.b4a.objects.collections.Map.MyMap pageMap = (anywheresoftware.b4a.objects.collections.Map.MyMap) pageMaps.get(i);
            String pageText = pageMap.get("page").toString();
            String rotateText = pageMap.get("rotate").toString();
            PdfImportedPage importedPage = writer.getImportedPage(reader, Integer.parseInt(pageText));
            Rectangle pageSizeWithRotation = reader.getPageSizeWithRotation(Integer.parseInt(pageText));
            PdfContentByte directContent = writer.getDirectContent();
            // Each branch sets the page size and places the imported page with a transform a, b,
            // c, d, e, f, which maps a source point (x, y) to (a·x + c·y + e, b·x + d·y + f).
            // Rotation 0 copies the page unchanged, at the size that includes any rotation the
            // source page already declares.
            if (Integer.parseInt(rotateText) == 0) {
                document.setPageSize(pageSizeWithRotation);
                document.newPage();
                directContent.addTemplate(importedPage, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
            }
            if (Integer.parseInt(rotateText) == 90) {
                // For 90, width and height swap and (x, y) maps to (y, w − x). On a 612 by 792
                // page, corner (612, 0) lands at (0, 0) and (0, 792) at (792, 612), so the turned
                // page fills the new 792 by 612 page.
                document.setPageSize(new Rectangle(importedPage.getHeight(), importedPage.getWidth()));
                document.newPage();
                directContent.addTemplate(importedPage, 0.0F, -1.0F, 1.0F, 0.0F, 0.0F, importedPage.getWidth());
            }
            if (Integer.parseInt(rotateText) == 180) {
                // For 180, (x, y) maps to (w − x, h − y), which turns the page upside down within
                // the same size.
                document.setPageSize(pageSizeWithRotation);
                document.newPage();
                directContent.addTemplate(importedPage, -1.0F, 0.0F, 0.0F, -1.0F, importedPage.getWidth(),
                        importedPage.getHeight());
            }
            if (Integer.parseInt(rotateText) == 270) {
                // For 270, width and height swap and (x, y) maps to (h − y, x). On a 612 by 792
                // page, (0, 792) lands at (0, 0) and (612, 0) at (792, 612).
                document.setPageSize(new Rectangle(importedPage.getHeight(), importedPage.getWidth()));
                document.newPage();
                directContent.addTemplate(importedPage, 0.0F, 1.0F, -1.0F, 0.0F, importedPage.getHeight(), 0.0F);
            }
            // Freeing the reader after each page writes out what was imported from it and releases
            // that memory before the next page. flush then pushes the written bytes to the file.
            writer.freeReader(reader);
            writer.flush();
        }
        } catch (Exception e) {
            // A failure part way closes the reader and the output here, so no file stays open.
            if (reader != null) reader.close();
            stream.close();
            throw e;
        }
        // Closing the document writes the end of the PDF, so the output is not a complete file
        // until this step runs.
        reader.close();
        document.close();
        stream.flush();
        stream.close();
    }
}
