/*
 * Helpers for the XUI view layer: padding a customlistview down to its view's bottom, calling
 * haptic feedback through reflection, and setting a label's bitmap or text. _process_globals
 * clears the initialized flag and creates the shared XUI helper. _initialize only sets that flag,
 * and performHapticFeedback calls it before acting.
 */
package com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files;

import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

public class xuiviewsutils {
    private static xuiviewsutils mostCurrent = new xuiviewsutils();
    public static B4XViewWrapper.XUI xuiHelper = null;
    public static boolean initialized = false;
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public starter _starter = null;
    public utilrcpdf _utilrcpdf = null;
    public act_modepage _act_modepage = null;
    public act_oneview _act_oneview = null;
    public act_filescanner _act_filescanner = null;
    public mergedfilespdf _mergedfilespdf = null;
    public httputils2service _httputils2service = null;

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    // Fills the empty space below the last item so the list reaches the bottom of its view
    public static String AddBottomFiller(BA ba, customlistview clv, int color) throws Exception {
        if (clv._getsize() != 0) {
            customlistview._clvitem item = clv._getrawlistitem(clv._getsize() - 1);
            if (item.Offset + item.Panel.getHeight() < clv._asview().getHeight()) {
                B4XViewWrapper filler = B4XViewWrapper.XUI.CreatePanel(ba.processBA != null ? ba.processBA : ba, "stub");
                filler.setColor(color);
                int height = clv._asview().getHeight() - item.Offset - item.Panel.getHeight() - Common.DipToCurrent(3);
                if (B4XViewWrapper.XUI.getIsB4J()) {
                    height += 5;
                }
                filler.SetLayoutAnimated(0, 0, 0, clv._asview().getWidth(), height);
                clv._add(filler, "");
                clv._sv.setScrollViewContentHeight((int) (clv._sv.getScrollViewContentHeight() - clv._getdividersize()));
            }
        }
        return "";
    }

    /**
     * Sets the flag on the first call. Later calls change nothing until _process_globals resets
     * it.
     */
    public static String _initialize(BA ba) throws Exception {
        if (!initialized) {
            initialized = true;
        }
        return "";
    }

    public static String performHapticFeedback(BA ba, B4XViewWrapper cs) throws Exception {
        _initialize(ba);
        // Runs View.performHapticFeedback through JavaObject with the constant 1.
        AbsObjectWrapper.ConvertToWrapper(new JavaObject(), cs.getObject()).RunMethod("performHapticFeedback", new Object[]{1});
        return "";
    }

    public static String _process_globals() throws Exception {
        // Resets the flag and creates the shared XUI helper.
        initialized = false;
        xuiHelper = new B4XViewWrapper.XUI();
        return "";
    }

    /**
     * The wrapped view is cast to ImageView, so this needs lbl to wrap an ImageView. The bitmap is
     * then centered.
     */
    public static String setBitmapCentered(BA ba, B4XViewWrapper lbl, B4XViewWrapper.B4XBitmapWrapper picture) throws Exception {
        lbl.SetBitmap(picture.getObject());
        AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) lbl.getObject()).setGravity(Gravity.CENTER);
        return "";
    }

    /**
     * Converts any value to a char sequence before setting it as the text.
     */
    public static String setTextValue(BA ba, B4XViewWrapper lbl, Object value) throws Exception {
        lbl.setText(BA.ObjectToCharSequence(value));
        return "";
    }
}
