// Stand-in for the AppCompat B4A library (de.amberhome.objects.appcompat.AppCompatBase): the click effect.
package de.amberhome.objects.appcompat;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;
import android.view.View;

import anywheresoftware.b4a.BA;

public class AppCompatBase {
    /** Sets a ripple as the view's foreground; a borderless ripple has no mask, so it is not clipped to the view. */
    public void SetClickEffect(BA ba, View view, boolean borderless) {
        int color = 0x1F000000;
        TypedValue tv = new TypedValue();
        if (view.getContext().getTheme().resolveAttribute(android.R.attr.colorControlHighlight, tv, true)
                && tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT)
            color = tv.data;
        view.setForeground(new RippleDrawable(ColorStateList.valueOf(color), null,
                borderless ? null : new ColorDrawable(Color.WHITE)));
    }
}
