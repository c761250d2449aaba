// Stand-in for the Amir_RecyclerView B4A library: Amir_RecyclerView, the wrapper that builds a
// RecyclerView as a list or a grid and holds its adapter.
package com.aghajari.rv;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Amir_RecyclerView extends AbsObjectWrapper<RecyclerView> {
    /** Layout types as _card_mobile_onbind reads them: 1 = list, 2 = grid. */
    public static final int LAYOUT_LIST = 1;
    public static final int LAYOUT_GRID = 2;

    private int layoutType = LAYOUT_LIST;
    private int spanCount = 1;

    public Builder Initializer(BA ba, String eventPrefix) {
        return new Builder(ba);
    }

    public class Builder {
        private final BA ba;
        private int type = LAYOUT_LIST;
        private int span = 1;

        Builder(BA ba) {
            this.ba = ba;
        }

        public Builder GridView(int spanCount) {
            type = LAYOUT_GRID;
            span = Math.max(1, spanCount);
            return this;
        }

        /** Creates the RecyclerView (a list unless GridView was called). */
        public void Build() {
            RecyclerView rv = new RecyclerView(ba.context);
            rv.setSpanCount(span);
            layoutType = type;
            spanCount = span;
            setObject(rv);
        }
    }

    public void RemoveView() {
        ViewGroup parent = (ViewGroup) getObject().getParent();
        if (parent != null)
            parent.removeView(getObject());
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        getObject().setAdapter(adapter);
    }

    /** The Amir_RVAdapter wrapping the adapter that was set, or null while none is set. */
    public Amir_RVAdapter getAdapter2() {
        RecyclerView.Adapter<?> adapter = getObject().getAdapter();
        if (adapter == null)
            return null;
        Amir_RVAdapter a = new Amir_RVAdapter();
        a.setObject(adapter);
        return a;
    }

    public void setColor(int color) {
        getObject().setBackground(new ColorDrawable(color));
    }

    public Amir_RVUtils getUtils() {
        return new Amir_RVUtils();
    }

    public int getLayoutType() {
        return layoutType;
    }

    public int getLayoutSpanCount() {
        return spanCount;
    }
}
