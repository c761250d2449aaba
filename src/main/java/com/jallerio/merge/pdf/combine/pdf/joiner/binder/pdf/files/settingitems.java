/*
 * Keeps a list of settings rows and a recycler adapter that shows them, each row as an icon, a
 * title and a subtitle. _initialize must run first: it sets up the runtime context, runs
 * _class_globals to create the list and adapter, takes the given items and starts the adapter
 * under the "Amir" event prefix. That prefix routes the adapter's callbacks to the _amir_ methods.
 * _attachadapter hands the adapter to a recycler view, which then asks for the count, builds rows
 * and binds each row by position. A tap posts the row position to MenuSeting_Click on the main
 * module.
 */
package com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class settingitems extends B4AClass.ImplB4AClass
    implements BA.SubDelegator
{
    /**
     * Data for one row. Icon is a single character, drawn in the Material Icons font that
     * _amir_oncreateviewholder sets on the icon label.
     */
    public static class _settingsitem
    {
        public boolean IsInitialized;
        public char Icon;
        public int IconColor;
        public String Title;
        public String Subtitle;
        /**
         * Resets every field to an empty default. An untouched Icon of '\0' shows as a single NUL
         * character.
         */
        public void Initialize() {
            IsInitialized = true;
            Icon = '\0';
            IconColor = 0;
            Title = "";
            Subtitle = "";
        }
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
    }
    /**
     * Static, so every instance shares it. The first instance to initialize fills it by
     * reflection, and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Builds the context only while ba is null, but runs class_globals on every call. A second
     * _initialize therefore replaces _items and _adapter with new objects.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files.settingitems");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode, class_globals is called through reflection instead of being raised as an
        // event.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files.settingitems.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Stays null until _class_globals runs, so every item access depends on _initialize having run
 * first.
 */
public anywheresoftware.b4a.objects.collections.List _items = null;
public com.aghajari.rv.Amir_RVAdapter _adapter = null;
public anywheresoftware.b4a.objects.ConcreteViewWrapper _containerview = null;
public b4a.example.dateutils _dateutils = null;
public com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files.main _main = null;
public com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files.starter _starter = null;
public com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files.utilrcpdf _utilrcpdf = null;
public com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files.act_modepage _act_modepage = null;
public com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files.act_oneview _act_oneview = null;
public com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files.act_filescanner _act_filescanner = null;
public com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files.mergedfilespdf _mergedfilespdf = null;
public com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files.httputils2service _httputils2service = null;
public com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files.xuiviewsutils _xuiviewsutils = null;
/**
 * The row count is just the list size. It throws if _items was never created.
 */
public int  _amir_getitemcount() throws Exception{
return _getitems().getSize();
}
public String  _amir_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _itemview,int _position) throws Exception{
_settingsitem _i = null;
anywheresoftware.b4a.objects.LabelWrapper _icon = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.LabelWrapper _subtitle = null;
// The position indexes the list directly. An element that is not a _settingsitem throws
// ClassCastException here.
_i = (_settingsitem)(_getitems().Get(_position));
_icon = new anywheresoftware.b4a.objects.LabelWrapper();
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_subtitle = new anywheresoftware.b4a.objects.LabelWrapper();
// Item layout: view 0 is the icon, view 1 the title, view 2 the subtitle
_icon = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_itemview.GetView((int) (0)).getObject()));
_title = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_itemview.GetView((int) (1)).getObject()));
_subtitle = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_itemview.GetView((int) (2)).getObject()));
// The icon char is boxed and shown as one-character text.
_icon.setText(BA.ObjectToCharSequence(Character.valueOf(_i.Icon)));
_icon.setTextColor(_i.IconColor);
_title.setText(BA.ObjectToCharSequence(_i.Title));
// Binding runs after creation, so White replaces the Black set in _amir_oncreateviewholder.
// Likewise, LightGray replaces Gray for the subtitle.
_title.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_subtitle.setText(BA.ObjectToCharSequence(_i.Subtitle));
_subtitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
// 67 dip matches the icon label's height, so the icon fills the row vertically.
_itemview.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (67)));
return "";
}
/**
 * The labels are added in the order icon, title, subtitle. _amir_onbindviewholder depends on that
 * order when it fetches children 0, 1 and 2.
 */
public String  _amir_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _itemview,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _icon = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.LabelWrapper _subtitle = null;
_icon = new anywheresoftware.b4a.objects.LabelWrapper();
_icon.Initialize(ba,"");
_itemview.AddView((android.view.View)(_icon.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (76)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (67)));
_icon.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_icon.setTextSize((float) (30));
_icon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_title.Initialize(ba,"");
// The title starts at 76 dip and is 100% of the width minus 94 dip wide. On a 360 dip wide screen
// it is 266 dip wide and ends at 342 dip, which leaves an 18 dip right margin.
_itemview.AddView((android.view.View)(_title.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (76)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (94))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22)));
_title.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_title.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_title.setEllipsize("END");
_title.setTextSize((float) (15));
_title.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("Gilroy-Light.ttf"),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
_title.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_subtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_subtitle.Initialize(ba,"");
// The subtitle starts at 36 dip, right where the title ends (14 + 22). It is 18 dip tall and ends
// at 54, inside the 67 dip row.
_itemview.AddView((android.view.View)(_subtitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (76)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (94))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)));
_subtitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_subtitle.setTextSize((float) (13));
_subtitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("Gilroy-Light.ttf"),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL));
_subtitle.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_subtitle.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_subtitle.setEllipsize("END");
return "";
}
public String  _amir_onitemclick(anywheresoftware.b4a.objects.PanelWrapper _itemview,int _position) throws Exception{
// CallSubDelayed2 queues the call to run after the current event instead of calling it right away.
// The zero-based position is the only argument.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(_main.getObject()),"MenuSeting_Click",(Object)(_position));
return "";
}
public String  _class_globals() throws Exception{
_items = new anywheresoftware.b4a.objects.collections.List();
_adapter = new com.aghajari.rv.Amir_RVAdapter();
_containerview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
return "";
}
public com.aghajari.rv.Amir_RVAdapter  _getadapter() throws Exception{
return _adapter;
}
public anywheresoftware.b4a.objects.collections.List  _getitems() throws Exception{
return _items;
}
/**
 * innerInitialize has to come first, because _items and _adapter are null until it runs
 * _class_globals.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _items1) throws Exception{
innerInitialize(_ba);
_items.Initialize2(_items1);
// With the "Amir" prefix, the adapter's callbacks reach the _amir_ methods of this class.
_adapter.Initialize(ba,"Amir",_adapter.LOOP_NEVER);
// Sets up the press ripple: dark gray at 0.1 alpha with a duration of 100.
_adapter.Ripple().Color(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).Alpha((float) (0.1f)).Duration((int) (100)).Build();
return "";
}
public String  _attachadapter(com.aghajari.rv.Amir_RecyclerView _rv) throws Exception{
// The adapter is cast to the AndroidX RecyclerView adapter type. Calling this before _initialize
// passes an adapter that was never initialized.
_rv.setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter)(_getadapter().getObject()));
return "";
}
/**
 * Records the sender, then returns the not-found marker for every name, so calls fall back to the
 * method table loaded into htSubs.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
