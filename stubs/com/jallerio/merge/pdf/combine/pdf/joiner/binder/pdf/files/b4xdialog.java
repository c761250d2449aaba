// Stand-in for B4A's B4XDialog (XUI Views library class compiled into the app): shows a template
// over a parent view with up to three buttons; _show completes ("complete" for Wait For) with the
// response of the button pressed.
package com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files;

import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.util.HashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class b4xdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public B4XViewWrapper _mparent;
    public PanelWrapper _background;
    public b4xinputtemplate _template;
    public BA.ResumableSub _showsub;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files.b4xdialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
    }

    public String _initialize(BA _ba, B4XViewWrapper _parent) throws Exception {
        innerInitialize(_ba);
        _mparent = _parent;
        return "";
    }

    /** Shows the template with a button for each non-empty text. */
    public Common.ResumableSubWrapper _show(b4xinputtemplate _content, Object _yes, Object _no, Object _cancel) {
        _template = _content;
        _background = new PanelWrapper();
        _background.Initialize(ba, "background");
        _background.setColor(0x88000000);
        _background.getObject().setClickable(true);
        ((ViewGroup) _mparent.getObject()).addView(_background.getObject(), new BALayout.LayoutParams(0, 0, -1, -1));
        PanelWrapper box = new PanelWrapper();
        box.Initialize(ba, "");
        box.setColor(Common.Colors.White);
        // The box always sits at 20,100 dip and measures 280 by 160 dip, whatever the size of the
        // parent or of the template. B4XDialog sizes the dialog to its content and centers it in
        // the parent.
        _background.AddView(box.getObject(), Common.DipToCurrent(20), Common.DipToCurrent(100), Common.DipToCurrent(280), Common.DipToCurrent(160));
        box.AddView((View) _content._mbase.getObject(), 0, 0, Common.DipToCurrent(280), Common.DipToCurrent(100));
        Object[] texts = {_yes, _no, _cancel};
        int[] results = {Common.DialogResponse.POSITIVE, Common.DialogResponse.NEGATIVE, Common.DialogResponse.CANCEL};
        for (int i = 0; i < 3; i++) {
            if (BA.ObjectToString(texts[i]).length() == 0)
                continue;
            ButtonWrapper b = new ButtonWrapper();
            b.Initialize(ba, "button");
            b.setText(BA.ObjectToCharSequence(texts[i]));
            b.setTag(results[i]);
            box.AddView(b.getObject(), Common.DipToCurrent(190 - 90 * i), Common.DipToCurrent(105), Common.DipToCurrent(85), Common.DipToCurrent(50));
        }
        _showsub = new BA.ResumableSub() {
            public void resume(BA ba, Object[] result) {
            }
        };
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), _showsub);
    }

    /** A dialog button: closes the dialog and completes _show with the button's response. */
    public String _button_click() {
        int result = (Integer) ((View) Common.Sender(ba)).getTag();
        _background.RemoveView();
        _template._dialogclosed(result);
        Common.ReturnFromResumableSub(_showsub, result);
        return "";
    }

    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
