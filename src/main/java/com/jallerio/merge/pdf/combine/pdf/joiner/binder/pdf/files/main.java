/*
 * The launcher activity lists the PDF files of the app folder in one recycler view, with two
 * settings rows in a second one below it. _activity_create makes the folder if needed, builds both
 * lists and fills _mergedfiles through _loadmergedfiles. The merged list raises Amir events, which
 * the _amir_ methods answer from _mergedfiles, while mergedfilespdf creates and binds each card.
 * Card clicks find their file through the clicked view's tag: the overlay opens page mode, the
 * delete label removes the file and the share label sends it through SharePdf. Deletes, settings
 * clicks and the page-mode callback all end in _loadmergedfiles, which refreshes the list and the
 * count in the title.
 */
package com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;

/**
 * The launcher: the merged-files list of the app folder and the settings list. Static fields hold
 * process-wide state, and mostCurrent points at the live instance, or is null while paused.
 */
public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    /**
     * Set by the first initializeProcessGlobals call; AppTestBase resets it through reflection so
     * that each test starts as a new process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    public static WeakReference<Activity> previousOne;
public static String _appfolder = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public com.aghajari.rv.Amir_RecyclerView _rvmergedfiles = null;
public com.aghajari.rv.Amir_RecyclerView _rvsettings = null;
public settingitems _settings = null;
/**
 * File names shown in the merged list. The Amir count and bind handlers read it by position, so it
 * must be refilled before the adapter is notified.
 */
public anywheresoftware.b4a.objects.collections.List _mergedfiles = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public starter _starter = null;
public utilrcpdf _utilrcpdf = null;
public act_modepage _act_modepage = null;
public act_oneview _act_oneview = null;
public act_filescanner _act_filescanner = null;
public mergedfilespdf _mergedfilespdf = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * Runs every module's process globals once per process.
 */
public static void initializeProcessGlobals() {
    // The flag is set before the calls, so a module that throws is not run again on a later call,
    // and its exception is rethrown unchecked. act_oneview reaches this method through reflection.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
act_modepage._process_globals();
act_oneview._process_globals();
utilrcpdf._process_globals();
mergedfilespdf._process_globals();
xuiviewsutils._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static Class<?> getObject() {
		return main.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Only an instance that has finished creation and is still current reports activity_pause,
        // passing isFinishing as UserClosed.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A hidden instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posted so the resume event runs after onResume returns; ResumeMessage drops it if a
        	// pause or a newer instance came first.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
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
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	private static void initializeGlobals() {
		// The globals event runs _globals, which writes into mostCurrent, so mostCurrent must
		// already be set.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public void addMenuItem(B4AMenuItem item) {
}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// Polls every 5 ms until the layout has been measured; once the afterFirstLayout flag
			// is set, further runs stop.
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
        if (this != mostCurrent)
			return;
		// activityBA wraps the measured layout, and every event raised below runs against it.
		activityBA = new BA(this, layout, processBA, "com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files", "com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        // Process globals, then instance globals, then create, because _activity_create reads
        // _appfolder and the fresh wrappers.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If create left another instance current, resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // For the first activity of the process, this builds processBA, registers this class's
        // event subs and stores the display density in BALayout; otherwise, an older hidden
        // instance is finished.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files", "com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files.main");
            processBA.loadHtSubs(this.getClass());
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
        processBA.setActivityPaused(true);
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is also given to the starter helper, and it is posted here only when that helper
        // returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
/**
 * The folder under File.DirRootExternal that holds the merged PDFs.
 */
public static String  _process_globals() throws Exception{
_appfolder = "MergedPDF";
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers are made for each created instance, so no views carry over from an earlier one.
mostCurrent._rvmergedfiles = new com.aghajari.rv.Amir_RecyclerView();
mostCurrent._rvsettings = new com.aghajari.rv.Amir_RecyclerView();
mostCurrent._settings = new settingitems();
mostCurrent._mergedfiles = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Builds the title, the merged-files list and the settings list, then fills the first from the app
 * folder.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
com.aghajari.rv.Amir_RVAdapter _adapter = null;
anywheresoftware.b4a.objects.collections.List _rows = null;
// The folder is made before its files are listed or its path is shown in the settings.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_appfolder)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_appfolder);
 };
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (32),(int) (33),(int) (36)));
mostCurrent._lbltitle.Initialize(mostCurrent.activityBA,"lbltitle");
mostCurrent._lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbltitle.setTextSize((float) (20));
mostCurrent._lbltitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
// The settings rows take the bottom 140 dip; the merged files fill the space between.
_rows = new anywheresoftware.b4a.objects.collections.List();
_rows.Initialize();
// Row order matters: _menuseting_click treats position 1 as the storage-folder row and any other
// position as a plain reload.
_rows.Add((Object)(_createsettingsitem(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe2c7)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (193),(int) (7)),"Merged files","Reload the list of merged PDF files")));
// The subtitle is the full folder path returned by utilrcpdf.
_rows.Add((Object)(_createsettingsitem(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe2c8)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (33),(int) (150),(int) (243)),"Storage folder",mostCurrent._utilrcpdf._getappfolder(mostCurrent.activityBA))));
mostCurrent._settings._initialize(mostCurrent.activityBA,_rows);
// A one-column grid, so each row takes the full width.
mostCurrent._rvsettings.Initializer(mostCurrent.activityBA,"rvsettings").GridView((int) (1)).Build();
// Pinned to the bottom, with its top at 100%y minus 140 dip and a height of 140 dip.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._rvsettings.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)));
mostCurrent._settings._attachadapter(mostCurrent._rvsettings);
// The event prefix Amir ties this list to the _amir_ handlers below.
mostCurrent._rvmergedfiles.Initializer(mostCurrent.activityBA,"Amir").GridView((int) (1)).Build();
// The list starts below the 48 dip title and is 188 dip shorter than the screen (48 for the title
// plus 140 for the settings), so it ends where the settings begin; on an 800 px screen at density
// 1, it spans y 48 to 660.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._rvmergedfiles.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (188)));
mostCurrent._rvmergedfiles.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (32),(int) (33),(int) (36)));
_adapter = new com.aghajari.rv.Amir_RVAdapter();
// The adapter uses the same Amir prefix, so its count, create and bind events go to the _amir_
// methods; LOOP_NEVER is passed as its loop mode.
_adapter.Initialize(processBA,"Amir",_adapter.LOOP_NEVER);
// The list is filled before the adapter is attached, so the adapter's first count already includes
// every file.
_loadmergedfiles();
mostCurrent._rvmergedfiles.setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter)(_adapter.getObject()));
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Packs the icon character, its color, the title and the subtitle into one settings row item for
 * settingitems.
 */
public static settingitems._settingsitem  _createsettingsitem(char _icon,int _iconcolor,String _title,String _subtitle) throws Exception{
settingitems._settingsitem _item = null;
_item = new settingitems._settingsitem();
_item.Initialize();
_item.Icon = _icon;
_item.IconColor = _iconcolor;
_item.Title = _title;
_item.Subtitle = _subtitle;
return _item;
}
/**
 * Fills _mergedfiles with the PDF files of the app folder, sorted by name, and redraws the list.
 */
public static String  _loadmergedfiles() throws Exception{
anywheresoftware.b4a.objects.collections.List _files = null;
// Initialize empties the list, so each call rebuilds it from the folder rather than appending to
// it.
mostCurrent._mergedfiles.Initialize();
_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._utilrcpdf._getappfolder(mostCurrent.activityBA));
// Ascending name order, which is the order the cards appear in.
_files.Sort(anywheresoftware.b4a.keywords.Common.True);
for (int _i = 0; _i < _files.getSize(); _i++) {
String _f = BA.ObjectToString(_files.Get(_i));
// The .pdf check ignores case but the TEMP- check does not: "a.PDF" is listed, "TEMP-a.pdf" is
// skipped and "temp-a.pdf" is listed.
if (_f.toLowerCase().endsWith(".pdf") && _f.startsWith("TEMP-")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mergedfiles.Add((Object)(_f));
 };
}
// Three files give "Merged files (3)", and an empty folder gives "Merged files (0)".
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Merged files ("+BA.NumberToString(mostCurrent._mergedfiles.getSize())+")"));
// The call from _activity_create comes before setAdapter, so the notify only runs once an adapter
// is attached.
if (mostCurrent._rvmergedfiles.IsInitialized() && mostCurrent._rvmergedfiles.getAdapter2() != null) { 
mostCurrent._rvmergedfiles.getAdapter2().NotifyDataSetChanged();
 };
return "";
}
public static int  _amir_getitemcount() throws Exception{
return mostCurrent._mergedfiles.getSize();
}
public static String  _amir_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _viewtype) throws Exception{
// mergedfilespdf builds the card views, and _viewtype is passed through unchanged.
mostCurrent._mergedfilespdf._card_mobile_oncreate(mostCurrent.activityBA,_holder,_viewtype);
return "";
}
public static String  _amir_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _position) throws Exception{
// Binds the file name at this position; the kind argument is always 1 here, and the list size is
// passed along.
mostCurrent._mergedfilespdf._card_mobile_onbind(mostCurrent.activityBA,_holder,BA.ObjectToString(mostCurrent._mergedfiles.Get(_position)),_position,(int) (1),mostCurrent._mergedfiles.getSize());
return "";
}
/**
 * Opens page mode on the card's file. The overlay's tag is the file name.
 */
public static String  _itemactionsaved_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _pnl = null;
_pnl = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Sender is the view that raised the click; it is wrapped as a plain view so its tag can be read.
_pnl = (anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View) anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
// All three page-mode fields are set before StartActivity: the tag supplies both the file name and
// the original name, and the folder is the app folder.
mostCurrent._act_modepage.fileName = BA.ObjectToString(_pnl.getTag());
mostCurrent._act_modepage.outputFolder = mostCurrent._utilrcpdf._getappfolder(mostCurrent.activityBA);
mostCurrent._act_modepage._orginal_filename = BA.ObjectToString(_pnl.getTag());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._act_modepage.getObject()));
return "";
}
public static String  _lbldelete_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView) anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
// The tag holds a file name inside the app folder; the reload afterwards removes that file from
// the list and lowers the title count.
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._utilrcpdf._getappfolder(mostCurrent.activityBA),BA.ObjectToString(_lbl.getTag()));
_loadmergedfiles();
return "";
}
public static String  _lblshare_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
JavaObject _jo = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView) anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
_jo = new JavaObject();
// InitializeContext binds the JavaObject to the current activity, so RunMethod can reach SharePdf
// below by name; the path is the folder, a slash and the tag's file name.
_jo.InitializeContext(processBA);
_jo.RunMethod("SharePdf",new Object[]{(Object)(mostCurrent._utilrcpdf._getappfolder(mostCurrent.activityBA)+"/"+BA.ObjectToString(_lbl.getTag()))});
return "";
}
/**
 * Called by page mode after it saved a file: the list is read again, so the new size shows.
 */
public static String  _capnhatlaithaydoifilemode() throws Exception{
_loadmergedfiles();
return "";
}
/**
 * A settings row was clicked. Row 0 reloads the merged files; row 1 makes the storage folder if it
 * is missing, then reloads.
 */
public static String  _menuseting_click(int _position) throws Exception{
// Any position other than 1, including row 0, only reloads the list.
switch (_position) {
case 1: {
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_appfolder)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_appfolder);
 };
_loadmergedfiles();
 break; }
default: {
_loadmergedfiles();
 break; }
}
;
return "";
}
    public void SharePdf(String path) {
        // Sends the file as a PDF stream with a file Uri built from the given path; the intent is
        // started directly, with no chooser.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("application/pdf");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new java.io.File(path)));
        startActivity(share);
    }
}
