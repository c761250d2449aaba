// Stand-in for B4A's xCustomListView library class: a vertical list of panels in a ScrollView, with
// the members that xuiviewsutils.AddBottomFiller uses and the initializer a caller needs.
package b4a.example3;

import android.widget.FrameLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class customlistview {
    public static class _clvitem {
        public B4XViewWrapper Panel;
        public Object Value;
        public int Offset;
    }

    public B4XViewWrapper _mbase;
    public B4XViewWrapper _sv;
    private BALayout content;
    private final ArrayList<_clvitem> items = new ArrayList<_clvitem>();

    public String _initialize(BA ba, Object callback, String eventName) {
        BALayout base = new BALayout(ba.context);
        ScrollView sv = new ScrollView(ba.context);
        content = new BALayout(ba.context);
        sv.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
        base.addView(sv, new BALayout.LayoutParams(0, 0, -1, -1));
        _mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
        _sv = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), sv);
        return "";
    }

    public B4XViewWrapper _asview() {
        return _mbase;
    }

    public int _getdividersize() {
        // Fixed at 2dip here, while xCustomListView returns its DividerSize property, which the
        // caller can change.
        return Common.DipToCurrent(2);
    }

    /** Adds the panel below the last item, as wide as the list, followed by a divider. */
    public String _add(B4XViewWrapper panel, Object value) {
        _clvitem item = new _clvitem();
        item.Panel = panel;
        item.Value = value;
        item.Offset = _sv.getScrollViewContentHeight();
        content.addView((android.view.View) panel.getObject(),
                new BALayout.LayoutParams(0, item.Offset, _mbase.getWidth(), panel.getHeight()));
        items.add(item);
        _sv.setScrollViewContentHeight(item.Offset + panel.getHeight() + _getdividersize());
        return "";
    }

    public int _getsize() {
        return items.size();
    }

    public _clvitem _getrawlistitem(int index) {
        return items.get(index);
    }
}
