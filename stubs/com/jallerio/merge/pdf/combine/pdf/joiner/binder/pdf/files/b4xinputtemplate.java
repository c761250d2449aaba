// Stand-in for B4A's B4XInputTemplate (XUI Views library class compiled into the app): a title
// label over a text field. _text holds what the user typed once the dialog closed with OK.
package com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files;

import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xinputtemplate {
    public B4XViewWrapper _mbase;
    public B4XViewWrapper _lbltitle;
    public B4XViewWrapper _tftext;
    public String _text = "";

    public String _initialize(BA _ba) {
        BALayout base = new BALayout(_ba.context);
        TextView title = new TextView(_ba.context);
        EditText field = new EditText(_ba.context);
        field.setSingleLine(true);
        base.addView(title, new BALayout.LayoutParams(Common.DipToCurrent(10), Common.DipToCurrent(10), Common.DipToCurrent(260), Common.DipToCurrent(30)));
        base.addView(field, new BALayout.LayoutParams(Common.DipToCurrent(10), Common.DipToCurrent(45), Common.DipToCurrent(260), Common.DipToCurrent(50)));
        base.setLayoutParams(new BALayout.LayoutParams(0, 0, Common.DipToCurrent(280), Common.DipToCurrent(100)));
        _mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
        _lbltitle = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), title);
        _tftext = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), field);
        return "";
    }

    /** Called by b4xdialog when it closes: OK keeps the typed text. */
    public String _dialogclosed(int _result) {
        if (_result == Common.DialogResponse.POSITIVE)
            _text = ((TextView) _tftext.getObject()).getText().toString();
        return "";
    }
}
