// Stand-in for B4A's runtime: B4XView, the cross-platform view wrapper, with XUI and B4XBitmap.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private View view() {
        return (View) getObject();
    }

    public int getWidth() {
        View v = view();
        return v.getLayoutParams() instanceof BALayout.LayoutParams && v.getLayoutParams().width >= 0 ? v.getLayoutParams().width : v.getWidth();
    }

    public int getHeight() {
        View v = view();
        return v.getLayoutParams() instanceof BALayout.LayoutParams && v.getLayoutParams().height >= 0 ? v.getLayoutParams().height : v.getHeight();
    }

    public void setColor(int color) {
        view().setBackground(new ColorDrawable(color));
    }

    /**
     * The duration is ignored and the view moves at once, unlike B4XView, which animates to the
     * new layout over that many milliseconds.
     */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        view().setLayoutParams(new BALayout.LayoutParams(left, top, width, height));
    }

    public void setText(CharSequence text) {
        ((TextView) view()).setText(text);
    }

    public void SetBitmap(Bitmap bitmap) {
        if (view() instanceof ImageView)
            ((ImageView) view()).setImageBitmap(bitmap);
        else
            view().setBackground(new BitmapDrawable(view().getResources(), bitmap));
    }

    /** The height of a ScrollView's content panel. */
    public int getScrollViewContentHeight() {
        return ((android.view.ViewGroup) view()).getChildAt(0).getLayoutParams().height;
    }

    public void setScrollViewContentHeight(int height) {
        View content = ((android.view.ViewGroup) view()).getChildAt(0);
        android.view.ViewGroup.LayoutParams lp = content.getLayoutParams();
        lp.height = height;
        content.setLayoutParams(lp);
    }

    public static class XUI {
        public final int DialogResponse_Positive = DialogResponse.POSITIVE;

        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.getObject());
        }

        public static boolean getIsB4J() {
            return false;
        }
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }
}
