/*
 * Static helpers for list cards, sizes, paths, colors, text decoding, label measuring and image
 * loading. _card_mobile_oncreate adds each card's child views in a fixed order.
 * _card_mobile_onbind later finds those views by index in the same order, so the two methods must
 * change together. onbind sizes the views by a direction value, hides action labels by a type
 * value, and calls _measuretextheight and _loadimagewithglide. The other methods stand alone and
 * read none of the class's fields.
 */
package com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.object.B4XEncryption;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.aghajari.rv.Amir_RVUtils;

import de.amberhome.objects.appcompat.AppCompatBase;

import ir.aghajari.retrofitglide.Amir_Glide;

public class utilrcpdf {
    /**
     * Single instance of the class. None of the static methods shown read it.
     */
    private static utilrcpdf mostCurrent = new utilrcpdf();

    /**
     * References to the app's other modules. Each starts as null and no method here reads them.
     */
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public starter _starter = null;
    public act_modepage _act_modepage = null;
    public act_oneview _act_oneview = null;
    public act_filescanner _act_filescanner = null;
    public mergedfilespdf _mergedfilespdf = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * The class is used only through its static methods, so asking for it as an object always
     * throws.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Lays out one card for a data map. It reads "username", "full_name" and "profile_pic_url"
     * from the map and stores type under "mode". direction picks the layout: 1 keeps the
     * side-by-side layout from oncreate, while 2, 3 and 4 put a square image on top with the text
     * below it. Any other value skips the layout changes. type 2 leaves the share and delete
     * labels and the image untouched. type 3 hides share, and any other value hides both labels.
     */
    public static String _card_mobile_onbind(BA ba, PanelWrapper card, Map data, int layout,
                                             int direction, int type) throws Exception {
        // Child indexes follow the order used in _card_mobile_oncreate: holder at 0 in the card,
        // then image, title, description, share, delete and the overlay at 0 to 5 in the holder.
        PanelWrapper section_holder = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), ((ViewGroup) (card.GetView((int) (0))).getObject()));
        ImageViewWrapper image = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), ((ImageView) (section_holder.GetView((int) (0))).getObject()));
        LabelWrapper title = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), ((TextView) (section_holder.GetView((int) (1))).getObject()));
        LabelWrapper desc = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), ((TextView) (section_holder.GetView((int) (2))).getObject()));
        LabelWrapper share = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), ((TextView) (section_holder.GetView((int) (3))).getObject()));
        LabelWrapper delete = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), ((TextView) (section_holder.GetView((int) (4))).getObject()));
        PanelWrapper item_action = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), ((ViewGroup) (section_holder.GetView((int) (5))).getObject()));
        title.setText(BA.ObjectToCharSequence(data.Get((Object) ("username"))));
        desc.setText(BA.ObjectToCharSequence(data.Get((Object) ("full_name"))));
        // The image is square at the holder's width less 16dip, so a 300dip wide holder gives a
        // 284dip image at 8,8, with the title 4dip below it.
        if (direction != 1) {
            if (direction == 2 || direction == 3) {
                image.SetLayout(Common.DipToCurrent(8), Common.DipToCurrent(8), (int) (section_holder.getWidth() - Common.DipToCurrent(16)), (int) (section_holder.getWidth() - Common.DipToCurrent(16)));
                title.SetLayout(Common.DipToCurrent(12), (int) (image.getTop() + image.getHeight() + Common.DipToCurrent(4)), (int) (section_holder.getWidth() - Common.DipToCurrent(24)), Common.DipToCurrent(32));
                title.setHeight((int) _measuretextheight(ba, title));
                // The description is 80dip narrower than the title so the two 40dip action labels
                // fit to its right. Only direction 2 then shrinks its height to the measured text,
                // while direction 3 keeps the computed height.
                desc.SetLayout(title.getLeft(), (int) (title.getTop() + title.getHeight() + Common.DipToCurrent(4)), (int) (title.getWidth() - Common.DipToCurrent(80)), (int) (Common.DipToCurrent(76) + image.getWidth() - title.getTop() - title.getHeight()));
                if (direction == 2) {
                    desc.setHeight((int) _measuretextheight(ba, desc));
                }
                // The holder ends 8dip below the description. The share and delete labels are
                // lined up with the description's top, at 80dip and 40dip from the right edge.
                section_holder.setHeight((int) (desc.getTop() + desc.getHeight() + Common.DipToCurrent(8)));
                share.SetLayout((int) (section_holder.getWidth() - Common.DipToCurrent(80)), desc.getTop(), Common.DipToCurrent(40), Common.DipToCurrent(40));
                delete.SetLayout((int) (section_holder.getWidth() - Common.DipToCurrent(40)), desc.getTop(), Common.DipToCurrent(40), Common.DipToCurrent(40));
            } else if (direction == 4) {
                // Direction 4 first fits the holder inside the card with 12dip margins, then uses
                // the description at full title width.
                section_holder.SetLayout(Common.DipToCurrent(12), Common.DipToCurrent(12), (int) (card.getWidth() - Common.DipToCurrent(24)), (int) (card.getHeight() - Common.DipToCurrent(12)));
                image.SetLayout(Common.DipToCurrent(8), Common.DipToCurrent(8), (int) (section_holder.getWidth() - Common.DipToCurrent(16)), (int) (section_holder.getWidth() - Common.DipToCurrent(16)));
                title.SetLayout(Common.DipToCurrent(12), (int) (image.getTop() + image.getHeight() + Common.DipToCurrent(4)), (int) (section_holder.getWidth() - Common.DipToCurrent(24)), Common.DipToCurrent(32));
                title.setHeight((int) _measuretextheight(ba, title));
                desc.SetLayout(title.getLeft(), (int) (title.getTop() + title.getHeight() + Common.DipToCurrent(4)), title.getWidth(), (int) (Common.DipToCurrent(76) + image.getWidth() - title.getTop() - title.getHeight()));
                desc.setHeight((int) _measuretextheight(ba, desc));
                // This height does not depend on the text: it is the full screen height (PerY of
                // 100) less 80dip.
                section_holder.setHeight((int) (Common.PerYToCurrent(100f, ba) - Common.DipToCurrent(56) - Common.DipToCurrent(24)));
                share.SetLayout((int) (section_holder.getWidth() - Common.DipToCurrent(80)), desc.getTop(), Common.DipToCurrent(40), Common.DipToCurrent(40));
                delete.SetLayout((int) (section_holder.getWidth() - Common.DipToCurrent(40)), desc.getTop(), Common.DipToCurrent(40), Common.DipToCurrent(40));
            }
        } else {
            // Each label is shrunk or grown to its measured text height. The description is then
            // moved 4dip below the title's new bottom.
            title.setHeight((int) _measuretextheight(ba, title));
            desc.setHeight((int) _measuretextheight(ba, desc));
            desc.setTop((int) (title.getTop() + title.getHeight() + Common.DipToCurrent(4)));
            // Grow the card only when the text no longer fits the default height
            if (desc.getTop() + desc.getHeight() > Common.DipToCurrent(112)) {
                section_holder.setHeight((int) (desc.getTop() + desc.getHeight() + Common.DipToCurrent(8)));
            }
        }
        // Type 2 skips this block, so neither label is hidden and no image is loaded for it.
        if (type != 2) {
            if (type != 3) {
                share.setVisible(false);
                delete.setVisible(false);
                _loadimagewithglide(ba, image, BA.ObjectToString(data.Get((Object) ("profile_pic_url"))));
            } else {
                share.setVisible(false);
                _loadimagewithglide(ba, image, BA.ObjectToString(data.Get((Object) ("profile_pic_url"))));
            }
        }
        // The same map object is set as the tag on the delete, share and overlay views, so any
        // handler reading a tag sees the "mode" value added here.
        data.Put((Object) ("mode"), (Object) (type));
        delete.setTag(data.getObject());
        share.setTag(data.getObject());
        item_action.setTag(data.getObject());
        // The overlay stops at the description's top. The share and delete labels sit at that top
        // in directions 2 to 4, so the overlay does not cover them.
        item_action.setHeight((int) (desc.getTop()));
        // The card ends 6dip below the holder, matching the 6dip top margin set in oncreate.
        card.setHeight((int) (section_holder.getTop() + section_holder.getHeight() + Common.DipToCurrent(6)));
        return "";
    }

    /**
     * Builds a card's views once. The order of the AddView calls fixes the child indexes that
     * _card_mobile_onbind relies on. The direction parameter is not read.
     */
    public static String _card_mobile_oncreate(BA ba, PanelWrapper card, int direction) throws Exception {
        // The 124dip starting height is the 6dip top margin, the 112dip holder and a 6dip bottom
        // margin.
        card.setHeight((int) (Common.DipToCurrent(124)));
        PanelWrapper section_holder = new PanelWrapper();
        section_holder.Initialize(ba, "SectionHolder");
        // The holder is inset 12dip on each side, so its width is the card width less 24dip. Its
        // 112dip height is the default that onbind compares against for direction 1.
        card.AddView((View) (section_holder.getObject()), (int) (Common.DipToCurrent(12)), (int) (Common.DipToCurrent(6)), (int) (card.getWidth() - Common.DipToCurrent(24)), (int) (Common.DipToCurrent(112)));
        GradientDrawable section_holder_bg = new GradientDrawable();
        // The gradient runs white to white, which gives a flat white background that can have
        // rounded corners.
        section_holder_bg.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "TOP_BOTTOM"), new int[]{Colors.White, Colors.White});
        section_holder_bg.setCornerRadius((float) (Common.DipToCurrent(4)));
        section_holder.setBackground(section_holder_bg.getObject());
        section_holder.setElevation((float) (Common.DipToCurrent(2)));

        ImageViewWrapper image = new ImageViewWrapper();
        image.Initialize(ba, "Image");
        image.setGravity(Gravity.FILL);
        // The image is a fixed 96dip square at 8,8. onbind resizes it for directions 2 to 4.
        section_holder.AddView((View) (image.getObject()), (int) (Common.DipToCurrent(8)), (int) (Common.DipToCurrent(8)), (int) (Common.DipToCurrent(96)), (int) (Common.DipToCurrent(96)));

        LabelWrapper title = new LabelWrapper();
        title.Initialize(ba, "Title");
        title.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
        title.setTextColor(Colors.DarkGray);
        title.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        title.setTextSize(14f);
        // The title starts at 8+96+8 = 112dip. Its width is the holder width less 120dip, which
        // leaves an 8dip right margin.
        section_holder.AddView((View) (title.getObject()), (int) (image.getLeft() + image.getWidth() + Common.DipToCurrent(8)), (int) (Common.DipToCurrent(8)), (int) (section_holder.getWidth() - (image.getLeft() + image.getWidth() + Common.DipToCurrent(16))), (int) (Common.DipToCurrent(32)));

        LabelWrapper description = new LabelWrapper();
        description.Initialize(ba, "Description");
        description.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
        description.setTextColor(Colors.Gray);
        description.setTextSize(12f);
        description.setEllipsize("END");
        // The description starts right under the title, at the same left edge and width.
        section_holder.AddView((View) (description.getObject()), (int) (title.getLeft()), (int) (title.getTop() + title.getHeight()), (int) (title.getWidth()), (int) (Common.DipToCurrent(32)));

        LabelWrapper lblshare = new LabelWrapper();
        lblshare.Initialize(ba, "lblshare");
        lblshare.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
        lblshare.setTextColor(Colors.Gray);
        lblshare.setTextSize(25f);
        lblshare.setTypeface(TypefaceWrapper.getMATERIALICONS());
        lblshare.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59405))));
        lblshare.setEllipsize("END");
        // Placed against the initial 112dip holder height. onbind repositions these labels for
        // directions 2 to 4.
        section_holder.AddView((View) (lblshare.getObject()), (int) (section_holder.getWidth() - Common.DipToCurrent(80)), (int) (section_holder.getHeight() - Common.DipToCurrent(40)), (int) (Common.DipToCurrent(40)), (int) (Common.DipToCurrent(32)));

        LabelWrapper lbldelete = new LabelWrapper();
        lbldelete.Initialize(ba, "lbldelete");
        lbldelete.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
        lbldelete.setTextColor(Colors.Red);
        lbldelete.setTextSize(25f);
        lbldelete.setTypeface(TypefaceWrapper.getMATERIALICONS());
        lbldelete.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59691))));
        lbldelete.setEllipsize("END");
        // The delete label sits directly to the right of share, 40dip from the right edge.
        section_holder.AddView((View) (lbldelete.getObject()), (int) (section_holder.getWidth() - Common.DipToCurrent(40)), (int) (section_holder.getHeight() - Common.DipToCurrent(40)), (int) (Common.DipToCurrent(40)), (int) (Common.DipToCurrent(32)));

        PanelWrapper item_action = new PanelWrapper();
        item_action.Initialize(ba, "ItemAction");
        // The overlay is added last and covers the whole holder, so it is drawn above the other
        // children. onbind later cuts its height to the description's top.
        section_holder.AddView((View) (item_action.getObject()), (int) (0), (int) (0), (int) (section_holder.getWidth()), (int) (section_holder.getHeight()));
        new AppCompatBase().SetClickEffect(ba, item_action.getObject(), true);
        return "";
    }

    /**
     * Base64-decodes the text, decrypts the bytes with B4XEncryption using the password literal,
     * and reads the result as UTF-8.
     */
    public static String _decrypttext(BA ba, String text) throws Exception {
        StringUtils stringUtils = new StringUtils();
        B4XEncryption b4XEncryption = new B4XEncryption();
        byte[] bArrDecrypt = b4XEncryption.Decrypt(stringUtils.DecodeBase64(text), "//");
        return Common.BytesToString(bArrDecrypt, 0, bArrDecrypt.length, "utf8");
    }

    /**
     * Loads the typeface from the app's assets on each call. Nothing is cached.
     */
    public static TypefaceWrapper _loadfontawesome(BA ba) throws Exception {
        return AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("fonts/fontawesome.otf"));
    }

    /**
     * Scales a byte count by powers of 1024. For example, 1536 gives floor(log1024 1536) = 1, then
     * 1536 / 1024 = 1.5, so the result is "1.5 KB". The number keeps at most 3 decimals.
     */
    public static String _formatfilesize(BA ba, float size) throws Exception {
        String[] units = {" Byte", " KB", " MB", " GB", " TB", " PB", " EB", " ZB", " YB"};
        // Zero is handled first because the logarithm of 0 is not finite.
        if (size == 0.0f) {
            return "0 Bytes";
        }
        float absSize = (float) Common.Abs(size);
        double exponent = Common.Floor(Common.Logarithm(absSize, 1024.0d));
        return Common.NumberFormat(absSize / Common.Power(1024.0d, exponent), 1, 3) + units[(int) exponent];
    }

    public static int _picktagcolor(BA ba, int i) throws Exception {
        List list = new List();
        list.Initialize();
        list.Add((Object) (-1618884));
        list.Add((Object) (-932849));
        list.Add((Object) (-13710223));
        list.Add((Object) (-1671646));
        list.Add((Object) (-13350562));
        list.Add((Object) (-13330213));
        list.Add((Object) (-15024996));
        list.Add((Object) (-6596170));
        // Wrap the index around the palette
        while (i > list.getSize() - 1) {
            i -= list.getSize();
        }
        return (int) BA.ObjectToNumber(list.Get(i));
    }

    /**
     * lastIndexOf returns -1 when there is no slash, so the whole string comes back. A path ending
     * in a slash gives an empty name.
     */
    public static String _getfilenamefrompath(BA ba, String path) throws Exception {
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * Joins the external storage root with the folder name held by main.
     */
    public static String _getappfolder(BA ba) throws Exception {
        return File.getDirRootExternal() + "/" + main._appfolder;
    }

    /**
     * Returns the parent directory. For example, "/a/b/" drops its trailing slash to "/a/b", then
     * cuts at index 2 to give "/a". For "/a" the cut index is 0, which is raised to 1, so the
     * result is "/".
     */
    public static String _getparentfolderpath(BA ba, String path) throws Exception {
        if (path.equals("/")) {
            return "/";
        }
        // The index is kept as a string and compared as text against the last index, then parsed
        // back to an int for substring.
        String lastSlash = BA.NumberToString(path.lastIndexOf("/"));
        // Drop a trailing slash before looking for the parent
        String trimmed = lastSlash.equals(BA.NumberToString(path.length() - 1))
                ? path.substring(0, (int) Double.parseDouble(lastSlash))
                : path;
        String cut = BA.NumberToString(trimmed.lastIndexOf("/"));
        // Keep the root slash when the parent is the root
        if (cut.equals(BA.NumberToString(0))) {
            cut = BA.NumberToString(1);
        }
        return trimmed.substring(0, (int) Double.parseDouble(cut));
    }

    /**
     * Measures the label's current text with its own view. onbind calls this only after SetLayout
     * has set the label's width.
     */
    public static float _measuretextheight(BA ba, LabelWrapper text) throws Exception {
        return new Amir_RVUtils().GetTextHeight(text.getObject(), BA.ObjectToCharSequence(text.getText()));
    }

    public static float _measuretextwidth(BA ba, LabelWrapper text) throws Exception {
        return new Amir_RVUtils().GetTextWidth(text.getObject());
    }

    /**
     * Starts an image load into the view and returns at once.
     */
    public static String _loadimagewithglide(BA ba, ImageViewWrapper image, String url) throws Exception {
        Amir_Glide glide = new Amir_Glide();
        // Glide is set up with the process BA when one exists, and otherwise with the BA passed
        // in.
        glide.Initializer(ba.processBA != null ? ba.processBA : ba).Default();
        // The image is center-cropped, and the decoded resource is what goes into the disk cache.
        glide.LoadWith().URI(url).Apply(glide.getRO().CenterCrop().DiskCacheStrategy("RESOURCE")).Into(image.getObject());
        return "";
    }

    public static CSBuilder _makebold(BA ba, String tag, String content) throws Exception {
        CSBuilder builder = new CSBuilder();
        // The tag is rendered in bold and color followed by " : ", then the content in plain black.
        // PopAll closes the remaining spans.
        builder.Initialize().Bold().Color(-14057287).Append(BA.ObjectToCharSequence(tag + " : ")).Pop().Pop();
        // Both spans above were popped, so the content is black but not bold.
        builder.Color(Colors.Black).Append(BA.ObjectToCharSequence(content));
        return builder.PopAll();
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    /**
     * Uses reflection to call setShadowLayer(radius, dx, dy, color) on the wrapped view, so that
     * view must have such a method.
     */
    public static String setShadowLayer(BA ba, ConcreteViewWrapper label, float radius, float dx, float dy, int color) throws Exception {
        AbsObjectWrapper.ConvertToWrapper(new JavaObject(), label.getObject()).RunMethod("setShadowLayer", new Object[]{radius, dx, dy, color});
        return "";
    }

    /**
     * Maps any multiple of 90 to 0, 90, 180 or 270: -90 gives 270, 360 gives 0 and 450 gives 90.
     */
    public static int _normalizedegrees(BA ba, int degrees) throws Exception {
        // Java's % keeps the sign of the dividend, so adding 360 before the second % keeps the
        // result in range: -450 % 360 = -90, then +360 gives 270.
        return ((degrees % 360) + 360) % 360;
    }

    /**
     * Brings an angle into 0 to 360 by steps of 360. For example, -90 gives 270, 720 gives 360 and
     * 360 stays 360, because the upper loop stops at values above 360 only.
     */
    public static int angleWheel(BA ba, int degrees) throws Exception {
        int angle = degrees;
        while (angle < 0) {
            angle += 360;
        }
        while (angle > 360) {
            angle -= 360;
        }
        return angle;
    }
}
