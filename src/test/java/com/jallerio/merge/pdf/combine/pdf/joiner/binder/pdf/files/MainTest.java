package com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainTest extends AppTestBase {
    static final String SHARE = "\ue80d", DELETE = "\ue92b";

    static TextView label(String fileName, String glyph) {
        TextView share = findByTag(main.mostCurrent.layout, fileName, TextView.class);
        ViewGroup card = (ViewGroup) share.getParent();
        return (TextView) card.getChildAt(SHARE.equals(glyph) ? 3 : 4);
    }

    @Test
    public void listsThePdfsOfTheAppFolderWithTheirSizes() throws Exception {
        File a = makePdf(appFolder(), "a.pdf", 2);
        makePdf(appFolder(), "b.pdf", 3);
        main m = startMain();
        List<String> shown = texts(m.layout);
        assertTrue(shown.toString(), shown.contains("Merged files (2)"));
        assertTrue(shown.contains("a.pdf"));
        assertTrue(shown.contains("b.pdf"));
        assertTrue(shown.contains(utilrcpdf._formatfilesize(null, a.length())));
    }

    @Test
    public void tappingACardOpensPageModeOnThatFile() throws Exception {
        makePdf(appFolder(), "a.pdf", 2);
        makePdf(appFolder(), "b.pdf", 3);
        act_modepage page = openPageMode("b.pdf");
        assertEquals("b.pdf", act_modepage.fileName);
        assertEquals(appFolder().getAbsolutePath(), act_modepage.outputFolder);
        assertEquals("b.pdf (3 pages)", page._lbltitlecurrentpdffile.getText());
    }

    @Test
    public void deleteRemovesTheFileAndShareSendsIt() throws Exception {
        File a = makePdf(appFolder(), "a.pdf", 2);
        makePdf(appFolder(), "b.pdf", 3);
        startMain();
        click(label("a.pdf", SHARE));
        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(Uri.fromFile(a), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(DELETE, label("a.pdf", DELETE).getText().toString());
        click(label("a.pdf", DELETE));
        assertFalse(a.exists());
        List<String> shown = texts(main.mostCurrent.layout);
        assertTrue(shown.contains("Merged files (1)"));
        assertFalse(shown.contains("a.pdf"));
    }

    @Test
    public void aSaveInPageModeUpdatesTheListWhenMainRunsAgain() throws Exception {
        File a = makePdf(appFolder(), "a.pdf", 4);
        ActivityController<main> mainScreen = Robolectric.buildActivity(main.class).setup();
        waitUntil(() -> main.afterFirstLayout);
        click(findByTag(main.mostCurrent.layout, "a.pdf", ViewGroup.class));
        mainScreen.pause();
        Robolectric.buildActivity(act_modepage.class, nextStarted()).setup();
        waitUntil(() -> act_modepage.afterFirstLayout);
        act_modepage.mostCurrent._pageitems.RemoveAt(0);
        act_modepage page = act_modepage.mostCurrent;
        click(page._cmdsave_result.getObject());
        waitUntil(page::isFinishing);
        waitUntil(() -> nextStarted() != null);
        mainScreen.resume();
        String size = utilrcpdf._formatfilesize(null, a.length());
        waitUntil(() -> texts(main.mostCurrent.layout).contains(size));
        assertEquals(3, pageSizes(a).size());
    }

    @Test
    public void aSettingsRowClickReachesMenuSetingClick() throws Exception {
        makePdf(appFolder(), "a.pdf", 2);
        main m = startMain();
        assertTrue(texts(m.layout).contains(utilrcpdf._getappfolder(null)));
        makePdf(appFolder(), "c.pdf", 2);
        RecyclerView settings = m._rvsettings.getObject();
        click(settings.findViewHolderForAdapterPosition(0).itemView);
        waitUntil(() -> texts(m.layout).contains("Merged files (2)"));
    }
}
