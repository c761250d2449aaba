/*
 * Static code module that builds and fills the cards in a list of saved PDF files, with small
 * helpers for colours, file names, text measuring, image loading and styled text.
 * _card_mobile_oncreate builds a row's view tree once, and _card_mobile_onbind then fills it for
 * one file name and lays it out by a kind number. _card_mobile_onbind finds its views by child
 * index, so it depends on the exact order in which oncreate adds them. The static methods reach
 * other modules through the mostCurrent instance. Its module fields start as null, so _utilrcpdf
 * and _main must be assigned before onbind or _getstoragefolderpath runs.
 */
package com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import com.aghajari.rv.Amir_RVUtils;

import ir.aghajari.retrofitglide.Amir_Glide;

public class mergedfilespdf {
	/**
	 * Single shared instance; every static method that needs another module reads it through this
	 * object.
	 */
	private static mergedfilespdf mostCurrent = new mergedfilespdf();
/**
 * Module references used by the static methods. Each starts as null here.
 */
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public utilrcpdf _utilrcpdf = null;
public act_modepage _act_modepage = null;
public act_oneview _act_oneview = null;
public act_filescanner _act_filescanner = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

public static Object getObject() {
		// The module has no instance object, so any call to this throws at once.
		throw new RuntimeException("Code module does not support this method.");
}
/**
 * Fills a row built by _card_mobile_oncreate for one file and resizes it to the measured text. The
 * item's child 0 is the card. The card's children 0 to 5 are the image, title, size label, share
 * label, delete label and click panel, in the order oncreate adds them. A kind other than 1 to 4
 * sets only the title and size text.
 */
public static String  _card_mobile_onbind(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _item,String _filename,int _index,int _kind,int _size) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _cardview = null;
anywheresoftware.b4a.objects.ImageViewWrapper _image = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsize = null;
anywheresoftware.b4a.objects.LabelWrapper _lblshare = null;
anywheresoftware.b4a.objects.LabelWrapper _deletelabel = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlbtn = null;
_cardview = new anywheresoftware.b4a.objects.PanelWrapper();
_cardview = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_item.GetView((int) (0)).getObject()));
_image = new anywheresoftware.b4a.objects.ImageViewWrapper();
_image = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_cardview.GetView((int) (0)).getObject()));
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_title = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cardview.GetView((int) (1)).getObject()));
_lblsize = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsize = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cardview.GetView((int) (2)).getObject()));
_lblshare = new anywheresoftware.b4a.objects.LabelWrapper();
_lblshare = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cardview.GetView((int) (3)).getObject()));
_deletelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_deletelabel = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cardview.GetView((int) (4)).getObject()));
_pnlbtn = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbtn = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_cardview.GetView((int) (5)).getObject()));
_title.setText(BA.ObjectToCharSequence(_filename));
// Size text is the formatted byte size of the file in the app folder. The file name is the same
// value shown as the title.
_lblsize.setText(BA.ObjectToCharSequence(mostCurrent._utilrcpdf._formatfilesize(_ba,Common.File.Size(mostCurrent._utilrcpdf._getappfolder(_ba),_filename))));
// Layout depends on the list kind
if (_kind==1) { 
// Kind 1 keeps oncreate's side-by-side layout and only fits the label heights. Example: title top
// 8dip and height 40dip put the size label at 52dip; a size height of 70dip ends at 122dip. That
// is past 112, so the card grows to 130dip. Otherwise the card keeps its 112dip height.
_title.setHeight((int) (_gettextheight(_ba,_title)));
_lblsize.setHeight((int) (_gettextheight(_ba,_lblsize)));
_lblsize.setTop((int) (_title.getTop()+_title.getHeight()+Common.DipToCurrent((int) (4))));
if (_lblsize.getTop()+_lblsize.getHeight()>Common.DipToCurrent((int) (112))) { 
_cardview.setHeight((int) (_lblsize.getTop()+_lblsize.getHeight()+Common.DipToCurrent((int) (8))));
 };
 }else if(_kind==2 || _kind==3) { 
// Grid layouts turn the image into a square as wide as the card minus 8dip each side. Example: a
// 200dip card gives a 184dip image at (8,8), so the title starts at 196dip.
_image.SetLayout(Common.DipToCurrent((int) (8)),Common.DipToCurrent((int) (8)),_cardview.getWidth()-Common.DipToCurrent((int) (16)),_cardview.getWidth()-Common.DipToCurrent((int) (16)));
_title.SetLayout(Common.DipToCurrent((int) (12)),(int) (_image.getTop()+_image.getHeight()+Common.DipToCurrent((int) (4))),(int) (_cardview.getWidth()-Common.DipToCurrent((int) (24))),(int) (_gettextheight(_ba,_title)));
// The height argument above was measured before SetLayout applied the new width, so it is measured
// again at the final width.
_title.setHeight((int) (_gettextheight(_ba,_title)));
// The size label is 80dip narrower than the title, leaving room for the two 40dip icons on its
// row.
_lblsize.SetLayout(_title.getLeft(),(int) (_title.getTop()+_title.getHeight()+Common.DipToCurrent((int) (4))),_title.getWidth()-Common.DipToCurrent((int) (80)),(int) (_image.getWidth()+Common.DipToCurrent((int) (76))-_title.getTop()-_title.getHeight()));
_lblsize.setHeight((int) (_gettextheight(_ba,_lblsize)));
if (_kind==3) { 
_lblsize.setHeight((int) (_gettextheight(_ba,_lblsize)));
 };
// The card ends 18dip below the size text, so its height follows the measured text rather than a
// fixed value.
_cardview.setHeight((int) (_lblsize.getTop()+_lblsize.getHeight()+Common.DipToCurrent((int) (18))));
// Share and delete move onto the size label's row, 80dip and 40dip in from the card's right edge.
_lblshare.SetLayout((int) (_cardview.getWidth()-Common.DipToCurrent((int) (80))),_lblsize.getTop(),Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (40)));
_deletelabel.SetLayout((int) (_cardview.getWidth()-Common.DipToCurrent((int) (40))),_lblsize.getTop(),Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (40)));
 }else if(_kind==4) { 
// Kind 4 also places the card inside the item, with a 12dip margin on the left, right and top.
_cardview.SetLayout(Common.DipToCurrent((int) (12)),Common.DipToCurrent((int) (12)),(int) (_item.getWidth()-Common.DipToCurrent((int) (24))),(int) (_item.getHeight()-Common.DipToCurrent((int) (12))));
_image.SetLayout(Common.DipToCurrent((int) (8)),Common.DipToCurrent((int) (8)),_cardview.getWidth()-Common.DipToCurrent((int) (16)),_cardview.getWidth()-Common.DipToCurrent((int) (16)));
_title.SetLayout(Common.DipToCurrent((int) (12)),(int) (_image.getTop()+_image.getHeight()+Common.DipToCurrent((int) (4))),(int) (_cardview.getWidth()-Common.DipToCurrent((int) (24))),Common.DipToCurrent((int) (32)));
_title.setHeight((int) (_gettextheight(_ba,_title)));
// Unlike kinds 2 and 3, the size label here spans the full title width.
_lblsize.SetLayout(_title.getLeft(),(int) (_title.getTop()+_title.getHeight()+Common.DipToCurrent((int) (4))),_title.getWidth(),(int) (_image.getWidth()+Common.DipToCurrent((int) (76))-_title.getTop()-_title.getHeight()));
_lblsize.setHeight((int) (_gettextheight(_ba,_lblsize)));
// Card height is replaced by 100% of the activity height minus 80dip (56 plus 24), whatever the
// text measured.
_cardview.setHeight((int) (Common.PerYToCurrent((float) (100),_ba)-Common.DipToCurrent((int) (56))-Common.DipToCurrent((int) (24))));
_lblshare.SetLayout((int) (_cardview.getWidth()-Common.DipToCurrent((int) (80))),_lblsize.getTop(),Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (40)));
_deletelabel.SetLayout((int) (_cardview.getWidth()-Common.DipToCurrent((int) (40))),_lblsize.getTop(),Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (40)));
 };
// Every kind shows the same asset image, loaded again on each bind.
_image.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"pdffilelist.png").getObject()));
// The file name is stored as the tag on each clickable view, so their event handlers can tell
// which file a tap refers to.
_deletelabel.setTag((Object)(_filename));
_lblshare.setTag((Object)(_filename));
_pnlbtn.setTag((Object)(_filename));
// The click panel was added last and so lies on top. In kinds 2 to 4, cutting it off at the size
// label's top keeps it from covering the share and delete labels on that row.
_pnlbtn.setHeight(_lblsize.getTop());
// The row is 6dip taller than the card's bottom. Example: card top 6dip and height 130dip give a
// 142dip row.
_item.setHeight((int) (_cardview.getTop()+_cardview.getHeight()+Common.DipToCurrent((int) (6))));
return "";
}
/**
 * Builds one row's views once, at default sizes. The item is 124dip tall: a 6dip top gap, a 112dip
 * card and a 6dip bottom gap. The names passed to Initialize are the event prefixes the views
 * raise their events under.
 */
public static String  _card_mobile_oncreate(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _item,int _index) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _cardview = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gradb = null;
anywheresoftware.b4a.objects.ImageViewWrapper _image = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsize = null;
anywheresoftware.b4a.objects.LabelWrapper _lblshare = null;
anywheresoftware.b4a.objects.LabelWrapper _deletelabel = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlbtn = null;
de.amberhome.objects.appcompat.AppCompatBase _appbase = null;
_item.setHeight(Common.DipToCurrent((int) (124)));
_cardview = new anywheresoftware.b4a.objects.PanelWrapper();
_cardview.Initialize(_ba,"SectionHolderSaved");
_item.AddView((android.view.View)(_cardview.getObject()),Common.DipToCurrent((int) (12)),Common.DipToCurrent((int) (6)),(int) (_item.getWidth()-Common.DipToCurrent((int) (24))),Common.DipToCurrent((int) (112)));
_gradb = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
// Both gradient stops are the same colour, so the card gets a solid background with 4dip rounded
// corners.
_gradb.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Common.Colors.RGB((int) (25),(int) (27),(int) (31)),Common.Colors.RGB((int) (25),(int) (27),(int) (31))});
_gradb.setCornerRadius((float) (Common.DipToCurrent((int) (4))));
_cardview.setBackground((android.graphics.drawable.Drawable)(_gradb.getObject()));
_cardview.setElevation((float) (Common.DipToCurrent((int) (2))));
_image = new anywheresoftware.b4a.objects.ImageViewWrapper();
_image.Initialize(_ba,"Image");
_image.setGravity(Common.Gravity.FILL);
// The image is 96dip square at (8,8) inside the card; the title starts 8dip to its right.
_cardview.AddView((android.view.View)(_image.getObject()),Common.DipToCurrent((int) (8)),Common.DipToCurrent((int) (8)),Common.DipToCurrent((int) (96)),Common.DipToCurrent((int) (96)));
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_title.Initialize(_ba,"Title");
_title.setGravity(Common.Bit.Or(Common.Gravity.TOP,Common.Gravity.LEFT));
_title.setTextColor(Common.Colors.White);
_title.setTypeface(Common.Typeface.DEFAULT_BOLD);
_title.setTextSize((float) (14));
// Title left is 8+96+8 = 112dip, and its width is the card width minus 120dip, leaving an 8dip
// right margin.
_cardview.AddView((android.view.View)(_title.getObject()),(int) (_image.getLeft()+_image.getWidth()+Common.DipToCurrent((int) (8))),Common.DipToCurrent((int) (8)),(int) (_cardview.getWidth()-(_image.getLeft()+_image.getWidth()+Common.DipToCurrent((int) (16)))),Common.DipToCurrent((int) (32)));
_lblsize = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsize.Initialize(_ba,"Description");
_lblsize.setGravity(Common.Bit.Or(Common.Gravity.TOP,Common.Gravity.LEFT));
_lblsize.setTextColor(Common.Colors.LightGray);
_lblsize.setTextSize((float) (12));
_lblsize.setEllipsize("END");
// The size label sits directly under the title with the same left edge and width, cut off with an
// ellipsis.
_cardview.AddView((android.view.View)(_lblsize.getObject()),_title.getLeft(),(int) (_title.getTop()+_title.getHeight()),_title.getWidth(),Common.DipToCurrent((int) (32)));
_lblshare = new anywheresoftware.b4a.objects.LabelWrapper();
_lblshare.Initialize(_ba,"lblshare");
_lblshare.setGravity(Common.Bit.Or(Common.Gravity.TOP,Common.Gravity.LEFT));
_lblshare.setTextColor(Common.Colors.White);
_lblshare.setTextSize((float) (25));
_lblshare.setTypeface(Common.Typeface.getMATERIALICONS());
// Glyph from the Material Icons typeface set on the line above.
_lblshare.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe80d))));
_lblshare.setEllipsize("END");
// Share and delete sit side by side, 80dip and 40dip in from the card's right edge and 40dip up
// from its bottom.
_cardview.AddView((android.view.View)(_lblshare.getObject()),(int) (_cardview.getWidth()-Common.DipToCurrent((int) (80))),(int) (_cardview.getHeight()-Common.DipToCurrent((int) (40))),Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (32)));
_deletelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_deletelabel.Initialize(_ba,"lbldelete");
_deletelabel.setGravity(Common.Bit.Or(Common.Gravity.TOP,Common.Gravity.LEFT));
_deletelabel.setTextColor(Common.Colors.Red);
_deletelabel.setTextSize((float) (25));
_deletelabel.setTypeface(Common.Typeface.getMATERIALICONS());
// Glyph from the Material Icons typeface, drawn in red.
_deletelabel.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe92b))));
_deletelabel.setEllipsize("END");
_cardview.AddView((android.view.View)(_deletelabel.getObject()),(int) (_cardview.getWidth()-Common.DipToCurrent((int) (40))),(int) (_cardview.getHeight()-Common.DipToCurrent((int) (40))),Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (32)));
_pnlbtn = new anywheresoftware.b4a.objects.PanelWrapper();
// A full-card panel with a click effect, added last so it sits on top. onbind later shortens it.
_pnlbtn.Initialize(_ba,"ItemActionSaved");
_cardview.AddView((android.view.View)(_pnlbtn.getObject()),Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (0)),_cardview.getWidth(),_cardview.getHeight());
_appbase = new de.amberhome.objects.appcompat.AppCompatBase();
_appbase.SetClickEffect(_ba,(android.view.View)(_pnlbtn.getObject()),Common.True);
return "";
}
/**
 * Returns one of eight fixed colours for a position, reusing them in a cycle.
 */
public static int  _getcolorbyindex(anywheresoftware.b4a.BA _ba,int _index) throws Exception{
anywheresoftware.b4a.objects.collections.List _mappingarray = null;
_mappingarray = new anywheresoftware.b4a.objects.collections.List();
_mappingarray.Initialize();
_mappingarray.Add((Object)(-1618884));
_mappingarray.Add((Object)(-932849));
_mappingarray.Add((Object)(-13710223));
_mappingarray.Add((Object)(-1671646));
_mappingarray.Add((Object)(-13350562));
_mappingarray.Add((Object)(-13330213));
_mappingarray.Add((Object)(-15024996));
_mappingarray.Add((Object)(-6596170));
// Wrap the index around the size of the colour list
while (_index>_mappingarray.getSize()-1) {
// Example: index 19 becomes 11, then 3. A negative index is not adjusted.
_index = (int) (_index-_mappingarray.getSize());
 }
;
return (int) (BA.ObjectToNumber(_mappingarray.Get(_index)));
}
/**
 * Returns the text after the last "/". A path without "/" comes back whole, because lastIndexOf
 * gives -1. A path ending in "/" gives an empty string. Example: "a/b/c.pdf" gives "c.pdf".
 */
public static String  _getfilenamefrompath(anywheresoftware.b4a.BA _ba,String _path) throws Exception{
return _path.substring((int) (_path.lastIndexOf("/")+1));
}
/**
 * Reads the "filename" entry of a file map and converts it to a string.
 */
public static String  _getfilenamefrommap(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _fileitem) throws Exception{
return BA.ObjectToString(_fileitem.Get((Object)("filename")));
}
public static float  _gettextheight(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _label) throws Exception{
// Measures the label's current text with the label's own view, so its font and width affect the
// result. Width must be set before calling.
return new Amir_RVUtils().GetTextHeight(_label.getObject(),BA.ObjectToCharSequence(_label.getText()));
}
public static float  _gettextwidth(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _label) throws Exception{
// Asks Amir_RVUtils for a text width, passing only the label's view.
return new Amir_RVUtils().GetTextWidth(_label.getObject());
}
public static String  _getstoragefolderpath(anywheresoftware.b4a.BA _ba) throws Exception{
// Path is the external storage root joined by "/" to main's app folder name.
return Common.File.getDirRootExternal()+"/"+mostCurrent._main._appfolder;
}
public static String  _loadimagefile(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ImageViewWrapper _img,String _filename) throws Exception{
Amir_Glide _gl = null;
// When the file is missing, nothing is loaded and the image keeps what it showed before.
if (Common.File.Exists(_getstoragefolderpath(_ba),_filename)) {
_gl = new Amir_Glide();
// Glide is set up with the process BA when one exists, otherwise with the given BA.
_gl.Initializer(_ba.processBA==null ? _ba : _ba.processBA).Default();
_gl.LoadWith().File(_getstoragefolderpath(_ba),_filename).Apply(_gl.getRO().DiskCacheStrategy("RESOURCE")).Into(_img.getObject());
 };
return "";
}
public static String  _loadimageurl(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ImageViewWrapper _img,String _link) throws Exception{
Amir_Glide _gl = null;
// Tag and background colour are cleared before the load starts. Glide then fills the view from the
// link.
_img.setTag(Common.Null);
_img.setColor(Common.Colors.Transparent);
_gl = new Amir_Glide();
_gl.Initializer(_ba.processBA!=null ? _ba.processBA : _ba).Default();
_gl.LoadWith().URI(_link).Apply(_gl.getRO().DiskCacheStrategy("RESOURCE")).Into(_img.getObject());
return "";
}
/**
 * Returns styled text for a label. Example: tag "Size" and value "2 MB" give "Size : 2 MB", with
 * only "Size : " bold and coloured.
 */
public static anywheresoftware.b4a.objects.CSBuilder  _build_values(anywheresoftware.b4a.BA _ba,String _tag,String _value) throws Exception{
anywheresoftware.b4a.objects.CSBuilder _builder = null;
_builder = new anywheresoftware.b4a.objects.CSBuilder();
// Builds "tag : value", with the tag and separator in bold colour and the value in plain black. PopAll
// closes every span that is still open.
_builder.Initialize().Bold().Color((int) (0xff2980b9)).Append(BA.ObjectToCharSequence(_tag+" : ")).Pop().Pop().Color(Common.Colors.Black).Append(BA.ObjectToCharSequence(_value));
return _builder.PopAll();
}
/**
 * Holds no process-wide state, so there is nothing to initialise.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Calls setShadowLayer on the wrapped Android view by reflection, passing the radius, offsets and
 * colour unchanged. The view's class must have a setShadowLayer method, such as a TextView, or
 * RunMethod fails.
 */
public static String  _applyshadowlayer(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _view,float _blurradius,float _dx,float _dy,int _shadowcolor) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _view.getObject());
_jo.RunMethod("setShadowLayer",new Object[]{(Object)(_blurradius),(Object)(_dx),(Object)(_dy),(Object)(_shadowcolor)});
return "";
}
}
