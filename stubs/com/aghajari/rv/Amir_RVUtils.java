// Stand-in for the Amir_RecyclerView B4A library: Amir_RVUtils, text measuring helpers.
package com.aghajari.rv;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class Amir_RVUtils {
    /** The height textView needs to show text at its current width, text size and typeface. */
    public float GetTextHeight(Object textView, CharSequence text) {
        TextView tv = (TextView) textView;
        if (text == null)
            text = "";
        TextPaint paint = tv.getPaint();
        ViewGroup.LayoutParams lp = tv.getLayoutParams();
        int width = lp != null && lp.width >= 0 ? lp.width : tv.getWidth();
        width -= tv.getCompoundPaddingLeft() + tv.getCompoundPaddingRight();
        if (width <= 0) // no width yet: the text's own width, so it is measured on one line per paragraph
            width = Math.max(1, (int) Math.ceil(Layout.getDesiredWidth(text, paint)));
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
                .setIncludePad(tv.getIncludeFontPadding())
                .build();
        return layout.getHeight() + tv.getCompoundPaddingTop() + tv.getCompoundPaddingBottom();
    }

    /** The width of textView's current text (its widest line). */
    public float GetTextWidth(Object textView) {
        TextView tv = (TextView) textView;
        TextPaint paint = tv.getPaint();
        float max = 0;
        for (String line : String.valueOf(tv.getText()).split("\n", -1))
            max = Math.max(max, paint.measureText(line));
        return max;
    }

    /** The parent of the item view (the recycler while the item is shown). */
    public View GetParentFromItemObject(Object recyclerView, View itemView) {
        ViewParent p = itemView.getParent();
        return p instanceof View ? (View) p : null;
    }
}
