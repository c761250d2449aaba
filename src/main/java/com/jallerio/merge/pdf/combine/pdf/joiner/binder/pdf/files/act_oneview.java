/*
 * Displays a single PDF page as a bitmap below a title line. It reads the file, folder, display
 * name and zero-based page index from static fields, which must be set before the activity starts.
 * onCreate sets up the process-wide processBA once, installs an empty BALayout and polls with
 * WaitForLayout until the layout has a width. afterFirstLayout then builds activityBA, runs the
 * process and instance globals, and raises activity_create and activity_resume, which processBA
 * dispatches to the static underscore methods. onPause, onResume and ResumeMessage keep
 * mostCurrent on the live instance, and every static handler reaches its views through
 * mostCurrent.
 */
package com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Shows one page of a PDF, opened from page mode. The back key closes it.
 */
public class act_oneview extends Activity implements B4AActivity{
	/**
	 * The instance the static handlers work on. It is set in onCreate and onResume and cleared by
	 * onPause, so it is null while the activity is paused.
	 */
	public static act_oneview mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until the process raises its first activity_create; afterFirstLayout passes it as
	 * _firsttime and then clears it.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * An instance that was paused without finishing. The next onCreate finishes it so only one
     * copy stays alive, and onDestroy drops the reference.
     */
    public static WeakReference<Activity> previousOne;
public static String _pdfdir = "";
public static String _pdfpath = "";
public static String _orginal_filename = "";
public static int _pageindex = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public de.donmanfred.PDFRendererwrapper _pdfrenderer = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgpage = null;

/**
 * Calls initializeProcessGlobals of the main class in the application package, by reflection;
 * main's guard flag lets the process globals run only once. That run includes
 * act_oneview._process_globals, which clears the four static fields, so values set by the caller
 * survive only when the flag is already set. A failed lookup or call is rethrown unchecked.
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
		return act_oneview.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Pause is reported only by an instance that has finished creation and is still the
        // current one.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
        BA.LogInfo("** Activity (act_oneview) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Kept so a later onCreate can finish this hidden instance; an instance that is finishing
        // needs no such cleanup.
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
        	// The resume event is posted rather than raised here, so it runs after the current
        	// lifecycle callback has returned.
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
            act_oneview mc = mostCurrent;
			// The message is dropped when the activity was paused or replaced between the post and
			// the run.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_oneview) Resume **");
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	private static void initializeGlobals() {
		// The globals event runs _globals, which gives the current instance fresh view wrappers.
		// It must run after mostCurrent is set and before activity_create uses those fields.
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
			// Not measured yet, so poll again in 5 ms; the loop ends once the layout has a width.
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
		// activityBA must exist first, because _activity, the view wrappers and the PerX/PerY
		// sizes in activity_create all use it.
		activityBA = new BA(this, layout, processBA, "com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files", "com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files.act_oneview");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        // Process globals, then instance globals, then create, because _activity_create reads the
        // static fields and the fresh wrappers.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (act_oneview) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create left another instance current or paused this one, resume is not
		// raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_oneview) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // For the first activity of the process, this builds processBA, registers the event subs
        // of this class and stores the display density in BALayout. Otherwise, an older hidden
        // instance is finished.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files", "com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files.act_oneview");
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_oneview).");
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
        // wl is handed to the starter helper, and the layout poll is posted here only when that
        // helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
/**
 * _pdfdir is the file name and _pdfpath its folder, as page mode sets them; _pageindex is zero-based.
 */
public static String  _process_globals() throws Exception{
_pdfdir = "";
_pdfpath = "";
_orginal_filename = "";
_pageindex = (int) (0);
return "";
}
public static String  _globals() throws Exception{
// New wrappers are made on every creation, so a recreated activity does not reuse the views of an
// earlier instance.
mostCurrent._pdfrenderer = new de.donmanfred.PDFRendererwrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgpage = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (32),(int) (33),(int) (36)));
mostCurrent._lbltitle.Initialize(mostCurrent.activityBA,"lbltitle");
mostCurrent._lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbltitle.setTextSize((float) (16));
// The page number is shown one-based: with _pageindex 0, the title reads "name - Page 1".
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_orginal_filename+" - Page "+BA.NumberToString((_pageindex+1))));
// The title sits 12 dip from the left and 8 dip from the top, is 24 dip narrower than the screen
// so both sides keep 12 dip, and is 32 dip high.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
mostCurrent._imgpage.Initialize(mostCurrent.activityBA,"imgpage");
mostCurrent._imgpage.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The image fills the full width and the height below the 48 dip title band; for example, a 640 px
// screen at density 1 gives a 592 px high view starting at y 48.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._imgpage.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
// Folder first, then file name, as the existing comment describes the two fields; the renderer
// must be initialized before a page is rendered.
mostCurrent._pdfrenderer.Initialize(processBA,"pdf",_pdfpath,_pdfdir);
// Renders the zero-based page index into the bitmap shown by the image view.
mostCurrent._imgpage.setBitmap(mostCurrent._pdfrenderer.renderPageforDisplay(_pageindex));
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
}
