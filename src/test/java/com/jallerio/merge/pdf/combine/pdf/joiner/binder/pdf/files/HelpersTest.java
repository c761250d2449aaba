/*
 * Calls the static helpers of utilrcpdf, mergedfilespdf and xuiviewsutils with the activityBA of a
 * running main, outside any activity flow. Setup writes a 4 x 4 PNG into the app folder, so file
 * and URL image loads have a real file to read. Card tests build a 300 dip panel, run the module's
 * create and bind, and check the inner views by index: 0 is the image, 1 and 2 are the two texts,
 * 3 is share, 4 is delete and 5 is the tap overlay. Image loads that finish off the main thread
 * are awaited with waitUntil.
 */
package com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example3.customlistview;

import org.junit.Before;
import org.junit.Test;

/** The helper modules called as a library, with the BA of the running main activity. */
public class HelpersTest extends AppTestBase {
    /**
     * The activityBA of the main activity started for each test; the helpers need it to create and
     * size views.
     */
    BA ba;
    File png;

    @Before
    public void runningActivity() throws Exception {
        ba = startMain().activityBA;
        // Placed in the app folder, so mergedfilespdf's file loader can find it by the bare name
        // pic.png.
        png = new File(appFolder(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * A card root 300 dip wide and 0 high, to which the create helpers add their views.
     */
    PanelWrapper item() {
        PanelWrapper p = new PanelWrapper();
        p.Initialize(ba, "");
        p.SetLayout(0, 0, Common.DipToCurrent(300), 0);
        return p;
    }

    LabelWrapper label(String text) {
        LabelWrapper l = new LabelWrapper();
        l.Initialize(ba, "");
        // A fixed 200 x 40 px label, so text measurements are compared at the same size.
        l.SetLayout(0, 0, 200, 40);
        l.setText(text);
        return l;
    }

    static ImageViewWrapper image() {
        ImageViewWrapper i = new ImageViewWrapper();
        // Wraps a bare ImageView directly, without initializing it through ba.
        i.setObject(new ImageView(BA.applicationContext));
        return i;
    }

    static View child(PanelWrapper item, int index) {
        // The card helpers put their views in one inner panel, the card's first child, and index
        // picks a view inside that panel.
        return ((ViewGroup) ((ViewGroup) item.getObject()).getChildAt(0)).getChildAt(index);
    }

    /** Share (3) and delete (4) sit side by side, below the tap overlay (5) that would take their taps. */
    static void assertShareAndDeleteClearOfTheOverlay(PanelWrapper item) {
        BALayout.LayoutParams share = (BALayout.LayoutParams) child(item, 3).getLayoutParams();
        // The same top means share and delete sit on one row.
        assertEquals(share.top, ((BALayout.LayoutParams) child(item, 4).getLayoutParams()).top);
        // The overlay ends at or above that row, so it does not cover the labels.
        assertTrue(((BALayout.LayoutParams) child(item, 5).getLayoutParams()).height <= share.top);
    }

    @Test
    public void utilCardsShowTheMapForEveryDirectionAndType() throws Exception {
        // Covers every direction from 1 to 4 with types 2, 3 and 5.
        for (int direction = 1; direction <= 4; direction++)
            for (int type : new int[]{2, 3, 5}) {
                PanelWrapper card = item();
                utilrcpdf._card_mobile_oncreate(ba, card, direction);
                Map data = new Map();
                data.Initialize();
                data.Put("username", "ann");
                data.Put("full_name", "Ann Lee");
                data.Put("profile_pic_url", png.toURI().toString());
                utilrcpdf._card_mobile_onbind(ba, card, data, 0, direction, type);
                assertEquals("ann", ((TextView) child(card, 1)).getText().toString());
                assertEquals("Ann Lee", ((TextView) child(card, 2)).getText().toString());
                // Only type 2 shows share, and only type 5 hides delete; bind also writes the type
                // into the map under mode.
                assertEquals(type == 2, child(card, 3).getVisibility() == View.VISIBLE);
                assertEquals(type != 5, child(card, 4).getVisibility() == View.VISIBLE);
                assertEquals(type, data.Get("mode"));
                // Share, delete and the overlay are all tagged with the map's underlying object
                // itself.
                for (int i = 3; i <= 5; i++)
                    assertSame(data.getObject(), child(card, i).getTag());
                assertShareAndDeleteClearOfTheOverlay(card);
                ImageView img = (ImageView) child(card, 0);
                // For types 3 and 5 the picture loads off the main thread, so it is awaited; with
                // type 2, no picture is set.
                if (type != 2)
                    waitUntil(() -> img.getDrawable() != null);
                else
                    assertNull(img.getDrawable());
            }
    }

    @Test
    public void utilTextAndPathRules() throws Exception {
        // Zero reads "0 Bytes" and 500 reads "500 Byte"; 1536 / 1024 = 1.5 gives "1.5 KB", and 3 x
        // 1024 x 1024 gives "3 MB" without decimals.
        assertEquals("0 Bytes", utilrcpdf._formatfilesize(ba, 0));
        assertEquals("500 Byte", utilrcpdf._formatfilesize(ba, 500));
        assertEquals("1.5 KB", utilrcpdf._formatfilesize(ba, 1536));
        assertEquals("3 MB", utilrcpdf._formatfilesize(ba, 3 * 1024 * 1024));
        assertEquals(-1618884, utilrcpdf._picktagcolor(ba, 0));
        assertEquals(-13710223, utilrcpdf._picktagcolor(ba, 10));
        // The name is whatever follows the last slash: a bare name comes back unchanged, and a
        // trailing slash gives an empty name.
        assertEquals("c.pdf", utilrcpdf._getfilenamefrompath(ba, "/a/b/c.pdf"));
        assertEquals("c.pdf", utilrcpdf._getfilenamefrompath(ba, "c.pdf"));
        assertEquals("", utilrcpdf._getfilenamefrompath(ba, "/a/"));
        assertEquals(appFolder().getAbsolutePath(), utilrcpdf._getappfolder(ba));
        // The root is its own parent, and a trailing slash is ignored, so /a/b/ and /a/b both give
        // /a.
        assertEquals("/", utilrcpdf._getparentfolderpath(ba, "/"));
        assertEquals("/", utilrcpdf._getparentfolderpath(ba, "/a"));
        assertEquals("/a", utilrcpdf._getparentfolderpath(ba, "/a/b/"));
        assertEquals("/a", utilrcpdf._getparentfolderpath(ba, "/a/b"));
        // -30 wraps to 330, and 360 and 720 both give 360, so a full turn ends on 360 rather than
        // 0.
        assertEquals(330, utilrcpdf.angleWheel(ba, -30));
        assertEquals(360, utilrcpdf.angleWheel(ba, 360));
        assertEquals(360, utilrcpdf.angleWheel(ba, 720));
        Spanned bold = utilrcpdf._makebold(ba, "Size", "3 MB").getObject();
        // Label and value are joined with " : "; the bold style and the label color end after
        // "Size : " (7 characters), and the value is black.
        assertEquals("Size : 3 MB", bold.toString());
        assertEquals(Typeface.BOLD, bold.getSpans(0, 1, StyleSpan.class)[0].getStyle());
        ForegroundColorSpan tag = bold.getSpans(0, 1, ForegroundColorSpan.class)[0];
        assertEquals(-14057287, tag.getForegroundColor());
        assertEquals("Size : ".length(), bold.getSpanEnd(tag));
        assertEquals(Common.Colors.Black, bold.getSpans(8, 9, ForegroundColorSpan.class)[0].getForegroundColor());
    }

    @Test
    public void utilViewHelpers() throws Exception {
        LabelWrapper shortText = label("ab"), longText = label("a much longer text");
        // Only relative checks: within the same label size, a longer text must measure wider.
        assertTrue(utilrcpdf._measuretextheight(ba, shortText) > 0);
        assertTrue(utilrcpdf._measuretextwidth(ba, longText) > utilrcpdf._measuretextwidth(ba, shortText));
        ImageViewWrapper img = image();
        // Glide loads the PNG asynchronously, and the view is set to center crop.
        utilrcpdf._loadimagewithglide(ba, img, png.toURI().toString());
        waitUntil(() -> img.getObject().getDrawable() != null);
        assertEquals(ImageView.ScaleType.CENTER_CROP, img.getObject().getScaleType());
        assertNotNull(utilrcpdf._loadfontawesome(ba).getObject());
        utilrcpdf.setShadowLayer(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), shortText.getObject()), 2f, 1f, 1f, Common.Colors.Red);
        // The shadow radius and color are applied to the TextView itself.
        assertEquals(2f, shortText.getObject().getShadowRadius(), 0);
        assertEquals(Common.Colors.Red, shortText.getObject().getShadowColor());
    }

    @Test
    public void mergedCardsShowTheFileForEveryKind() throws Exception {
        // A real 2-page PDF, so the size shown comes from an actual byte count.
        File pdf = makePdf(appFolder(), "m.pdf", 2);
        for (int kind = 1; kind <= 4; kind++) {
            PanelWrapper card = item();
            mergedfilespdf._card_mobile_oncreate(ba, card, 0);
            // Covers every kind from 1 to 4, at position 0 with a list size of 1.
            mergedfilespdf._card_mobile_onbind(ba, card, "m.pdf", 0, kind, 1);
            assertEquals("m.pdf", ((TextView) child(card, 1)).getText().toString());
            // The second text is the file size, formatted by utilrcpdf.
            assertEquals(utilrcpdf._formatfilesize(ba, pdf.length()), ((TextView) child(card, 2)).getText().toString());
            // Here, all three tap targets are tagged with the file name string.
            for (int i = 3; i <= 5; i++)
                assertEquals("m.pdf", child(card, i).getTag());
            assertShareAndDeleteClearOfTheOverlay(card);
            // The card picture is already set when bind returns, unlike the utilrcpdf cards.
            assertNotNull(((ImageView) child(card, 0)).getDrawable());
        }
    }

    @Test
    public void mergedHelpers() throws Exception {
        assertEquals(-932849, mergedfilespdf._getcolorbyindex(ba, 9));
        assertEquals("c.pdf", mergedfilespdf._getfilenamefrompath(ba, "/a/c.pdf"));
        Map file = new Map();
        file.Initialize();
        file.Put("filename", "x.pdf");
        assertEquals("x.pdf", mergedfilespdf._getfilenamefrommap(ba, file));
        assertEquals(appFolder().getAbsolutePath(), mergedfilespdf._getstoragefolderpath(ba));
        ImageViewWrapper missing = image(), found = image(), url = image();
        // A missing file leaves the view empty, while pic.png is found in the app folder by name.
        mergedfilespdf._loadimagefile(ba, missing, "none.png");
        mergedfilespdf._loadimagefile(ba, found, "pic.png");
        url.setTag("old");
        // Loading a URL clears the view's tag first.
        mergedfilespdf._loadimageurl(ba, url, png.toURI().toString());
        assertNull(url.getTag());
        waitUntil(() -> found.getObject().getDrawable() != null && url.getObject().getDrawable() != null);
        // One more idle lets any late work on the missing file run before the test checks that the
        // view stayed empty.
        idle();
        assertNull(missing.getObject().getDrawable());
        // The same "Label : value" text that utilrcpdf._makebold produces.
        assertEquals("Size : 3 MB", mergedfilespdf._build_values(ba, "Size", "3 MB").toString());
        LabelWrapper l = label("text"), longer = label("longer text here");
        mergedfilespdf._applyshadowlayer(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), l.getObject()), 3f, 0f, 0f, Common.Colors.Black);
        assertEquals(3f, l.getObject().getShadowRadius(), 0);
        assertTrue(mergedfilespdf._gettextheight(ba, l) > 0);
        assertTrue(mergedfilespdf._gettextwidth(ba, longer) > mergedfilespdf._gettextwidth(ba, l));
    }

    /**
     * A list 300 px wide and of the given height, holding items 100 px high.
     */
    customlistview list(int height, int items) {
        customlistview clv = new customlistview();
        clv._initialize(ba, null, "clv");
        main.mostCurrent._activity.AddView((View) clv._asview().getObject(), 0, 0, 300, height);
        for (int i = 0; i < items; i++) {
            B4XViewWrapper p = B4XViewWrapper.XUI.CreatePanel(ba, "");
            p.SetLayoutAnimated(0, 0, 0, 300, 100);
            clv._add(p, i);
        }
        return clv;
    }

    @Test
    public void addBottomFillerFillsOnlyAShortList() throws Exception {
        customlistview shortList = list(400, 2);
        // Two 100 px items in a 400 px list leave room, so a third item is added as filler.
        xuiviewsutils.AddBottomFiller(ba, shortList, Common.Colors.Red);
        assertEquals(3, shortList._getsize());
        customlistview._clvitem filler = shortList._getrawlistitem(2);
        // The filler takes the space left below the second item, minus 3 dip: with o as the second
        // item's offset, its height is 400 − o − 100 − 3 dip, and the content ends at the filler's
        // bottom.
        assertEquals(400 - shortList._getrawlistitem(1).Offset - 100 - Common.DipToCurrent(3), filler.Panel.getHeight());
        assertEquals(filler.Offset + filler.Panel.getHeight(), shortList._sv.getScrollViewContentHeight());
        customlistview fullList = list(150, 2);
        // Two 100 px items already overflow a 150 px list, so no filler is added.
        xuiviewsutils.AddBottomFiller(ba, fullList, Common.Colors.Red);
        assertEquals(2, fullList._getsize());
    }

    @Test
    public void xuiViewHelpers() throws Exception {
        LabelWrapper l = label("");
        B4XViewWrapper view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), l.getObject());
        // The feedback recorded is the virtual key kind.
        xuiviewsutils.performHapticFeedback(ba, view);
        assertEquals(HapticFeedbackConstants.VIRTUAL_KEY, shadowOf(l.getObject()).lastHapticFeedbackPerformed());
        // An int value is written as its decimal text.
        xuiviewsutils.setTextValue(ba, view, 5);
        assertEquals("5", l.getText());
        ImageView iv = new ImageView(BA.applicationContext);
        B4XViewWrapper.B4XBitmapWrapper bmp = new B4XViewWrapper.B4XBitmapWrapper();
        bmp.setObject(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        // The bitmap is set on the view, which then scales it to fit and centers it.
        xuiviewsutils.setBitmapCentered(ba, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), iv), bmp);
        assertNotNull(iv.getDrawable());
        assertEquals(ImageView.ScaleType.FIT_CENTER, iv.getScaleType());
    }
}
