// Stand-in for B4A's runtime: the base of the view wrappers. Positions are the BALayout params that
// AddView and SetLayout set; Initialize(ba, "Name") makes clicks and long clicks raise
// name_click / name_longclick when the module has those subs.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /** Creates the Android view that this wrapper holds. */
    protected abstract T createView(BA ba);

    public void Initialize(BA ba, String eventName) {
        setObject(createView(ba));
        innerInitialize(ba, eventName.toLowerCase(BA.cul));
    }

    /** Wires the view's clicks to the subs eventName_click and eventName_longclick. */
    public void innerInitialize(final BA ba, final String eventName) {
        final View v = getObject();
        if (v.getId() == View.NO_ID)
            v.setId(++lastId);
        if (ba.subExists(eventName + "_click"))
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ba.raiseEvent(view, eventName + "_click");
                }
            });
        if (ba.subExists(eventName + "_longclick"))
            v.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    ba.raiseEvent(view, eventName + "_longclick");
                    return true;
                }
            });
    }

    private BALayout.LayoutParams params() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp instanceof BALayout.LayoutParams)
            return (BALayout.LayoutParams) lp;
        BALayout.LayoutParams p = lp == null ? new BALayout.LayoutParams(0, 0, 0, 0)
                : new BALayout.LayoutParams(0, 0, lp.width, lp.height);
        getObject().setLayoutParams(p);
        return p;
    }

    private void apply(BALayout.LayoutParams p) {
        getObject().setLayoutParams(p);
    }

    private BALayout.LayoutParams placed() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp instanceof BALayout.LayoutParams ? (BALayout.LayoutParams) lp : null;
    }

    public int getLeft() {
        BALayout.LayoutParams p = placed();
        return p == null ? getObject().getLeft() : p.left;
    }

    public int getTop() {
        BALayout.LayoutParams p = placed();
        return p == null ? getObject().getTop() : p.top;
    }

    public int getWidth() {
        BALayout.LayoutParams p = placed();
        return p == null || p.width < 0 ? getObject().getWidth() : p.width;
    }

    public int getHeight() {
        BALayout.LayoutParams p = placed();
        return p == null || p.height < 0 ? getObject().getHeight() : p.height;
    }

    public void setTop(int top) {
        BALayout.LayoutParams p = params();
        p.top = top;
        apply(p);
    }

    public void setHeight(int height) {
        BALayout.LayoutParams p = params();
        p.height = height;
        apply(p);
    }

    public void SetLayout(int left, int top, int width, int height) {
        apply(new BALayout.LayoutParams(left, top, width, height));
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    /**
     * Always replaces the background with a plain ColorDrawable, so corners from an earlier
     * GradientDrawable background are lost. B4A keeps the rounded corners when the current
     * background is a ColorDrawable or GradientDrawable.
     */
    public void setColor(int color) {
        getObject().setBackground(new ColorDrawable(color));
    }

    public void setBackground(Drawable drawable) {
        getObject().setBackground(drawable);
    }

    public void setElevation(float elevation) {
        getObject().setElevation(elevation);
    }

    public void BringToFront() {
        getObject().bringToFront();
    }

    public void RemoveView() {
        ViewGroup parent = (ViewGroup) getObject().getParent();
        if (parent != null)
            parent.removeView(getObject());
    }
}
