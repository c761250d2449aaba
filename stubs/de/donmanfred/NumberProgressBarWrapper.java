// Stand-in for DonManfred's NumberProgressBar B4A library (NumberProgressBarWrapper), over a plain
// horizontal android.widget.ProgressBar from 0 to 100.
package de.donmanfred;

import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class NumberProgressBarWrapper extends ViewWrapper<ProgressBar> {
    @Override
    protected ProgressBar createView(BA ba) {
        ProgressBar bar = new ProgressBar(ba.context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setIndeterminate(false);
        bar.setMax(100);
        return bar;
    }

    public void setProgress(int progress) {
        getObject().setProgress(progress);
    }
}
