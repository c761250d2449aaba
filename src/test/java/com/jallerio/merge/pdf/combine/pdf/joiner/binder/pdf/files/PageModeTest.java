package com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class PageModeTest extends AppTestBase {
    File doc;
    act_modepage page;

    @Before
    public void openFivePages() throws Exception {
        doc = makePdf(appFolder(), "doc.pdf", 5);
        page = openPageMode("doc.pdf");
    }

    static RecyclerView recycler() {
        return act_modepage.mostCurrent._recyclerview.getObject();
    }

    /** The card of the item at that position: its children are laid out by _card_mobile_oncreate. */
    static ViewGroup card(int position) {
        return (ViewGroup) ((ViewGroup) recycler().findViewHolderForAdapterPosition(position).itemView).getChildAt(0);
    }

    static List<Object> field(String key) {
        List<Object> out = new ArrayList<Object>();
        for (Object m : act_modepage.mostCurrent._pageitems.getObject())
            out.add(((Map.MyMap) m).get(key));
        return out;
    }

    static List<Object> pages() {
        List<Object> out = new ArrayList<Object>();
        for (Object p : field("page"))
            out.add(((Number) p).intValue());
        return out;
    }

    static void save() throws Exception {
        click(act_modepage.mostCurrent._cmdsave_result.getObject());
    }

    @Test
    public void opensWithTitleAndTwoColumnGridOfPageCards() {
        assertEquals("doc.pdf (5 pages)", page._lbltitlecurrentpdffile.getText());
        assertEquals(5, recycler().getAdapter().getItemCount());
        assertEquals(2, page._recyclerview.getLayoutSpanCount());
        assertTrue(texts(card(2)).contains("Page 3"));
        Bitmap thumb = ((android.graphics.drawable.BitmapDrawable) ((ImageView) card(0).getChildAt(0)).getDrawable()).getBitmap();
        assertTrue(thumb.getHeight() > thumb.getWidth());
        assertEquals("\uf162", page._cmd_sortpage.getText());
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), pages());
    }

    @Test
    public void tappingACardOpensThatPageInOneView() throws Exception {
        click(recycler().findViewHolderForAdapterPosition(2).itemView);
        Intent i = nextStarted();
        assertEquals(act_oneview.class.getName(), i.getComponent().getClassName());
        assertEquals(2, act_oneview._pageindex);
        Robolectric.buildActivity(act_oneview.class, i).setup();
        waitUntil(() -> act_oneview.afterFirstLayout);
        assertTrue(texts(act_oneview.mostCurrent.layout).contains("doc.pdf - Page 3"));
        assertNotNull(act_oneview.mostCurrent._imgpage.getBitmap());
    }

    @Test
    public void dragAfterLongPressMovesThePage() throws Exception {
        View from = recycler().findViewHolderForAdapterPosition(0).itemView;
        View to = recycler().findViewHolderForAdapterPosition(3).itemView;
        long down = SystemClock.uptimeMillis();
        touch(down, down, MotionEvent.ACTION_DOWN, from);
        touch(down, down + 1000, MotionEvent.ACTION_MOVE, from);
        touch(down, down + 1100, MotionEvent.ACTION_MOVE, to);
        touch(down, down + 1200, MotionEvent.ACTION_UP, to);
        assertEquals(Arrays.asList(2, 3, 4, 1, 5), pages());
        assertTrue(act_modepage._haschanges());
    }

    static void touch(long down, long time, int action, View over) {
        MotionEvent e = MotionEvent.obtain(down, time, action, over.getLeft() + over.getWidth() / 2f, over.getTop() + over.getHeight() / 2f, 0);
        recycler().dispatchTouchEvent(e);
        e.recycle();
        idle();
    }

    @Test
    public void rotateButtonsAddOrSubtract90AndTurnTheThumbnail() throws Exception {
        click(card(0).getChildAt(5));
        click(card(1).getChildAt(4));
        click(card(1).getChildAt(4));
        assertEquals(Arrays.asList(90, -180, 0, 0, 0), field("rotate"));
        Bitmap thumb = ((android.graphics.drawable.BitmapDrawable) ((ImageView) card(0).getChildAt(0)).getDrawable()).getBitmap();
        assertTrue(thumb.getWidth() > thumb.getHeight());
    }

    @Test
    public void deleteButtonRemovesThatPage() {
        click(card(1).getChildAt(6));
        assertEquals(Arrays.asList(1, 3, 4, 5), pages());
        assertEquals(4, recycler().getAdapter().getItemCount());
    }

    /** Types text into the range dialog and presses a button; the dialog is gone afterwards. */
    void removeRange(String text, String button) {
        click(page._cmdremoverange.getObject());
        View screen = page.layout;
        assertTrue(texts(screen).contains("Range page to delete:(Ex: 2-8)"));
        find(screen, EditText.class, v -> true).setText(text);
        click(find(screen, Button.class, v -> button.equals(v.getText().toString())));
        idle();
        assertEquals(null, find(screen, EditText.class, v -> true));
    }

    @Test
    public void removeRangeTakesOnlyAValidRangeOfCurrentPositions() {
        for (String bad : new String[]{"4-2", "2-99", "x", "", "-5", "5-", "0-2"})
            removeRange(bad, "OK");
        removeRange("2-4", "CANCEL");
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), pages());
        removeRange("2-4", "OK");
        assertEquals(Arrays.asList(1, 5), pages());
    }

    @Test
    public void sortTogglesTheGlyphAndRebuildsTheOrder() throws Exception {
        click(card(0).getChildAt(6));
        click(page._cmd_sortpage.getObject());
        assertEquals("\uf163", page._cmd_sortpage.getText());
        assertEquals(Arrays.asList(5, 4, 3, 2, 1), pages());
        assertTrue(act_modepage._haschanges());
        click(page._cmd_sortpage.getObject());
        assertEquals("\uf162", page._cmd_sortpage.getText());
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), pages());
        assertFalse(act_modepage._haschanges());
    }

    @Test
    public void saveWritesPagesInListOrderWithRotations() throws Exception {
        click(card(0).getChildAt(5));
        click(card(1).getChildAt(4));
        click(card(2).getChildAt(6));
        act_modepage._amir_onmove(null, 3, null, 2);
        page._cmdsave_result.getObject().performClick();
        assertTrue((page._pnlshowmerging.getObject().getVisibility() == android.view.View.VISIBLE));
        waitUntil(page::isFinishing);
        assertFalse((page._pnlshowmerging.getObject().getVisibility() == android.view.View.VISIBLE));
        assertEquals(Arrays.asList("320x220", "340x240", "300x400", "280x380"), pageSizes(doc));
    }

    @Test
    public void aFailedSaveLeavesTheFileAndThePageList() throws Exception {
        click(card(0).getChildAt(6));
        byte[] broken = "%PDF-1.4 cut short".getBytes();
        java.nio.file.Files.write(doc.toPath(), broken);
        save();
        waitUntil(() -> !(page._pnlshowmerging.getObject().getVisibility() == View.VISIBLE));
        for (int i = 0; i < 50; i++) {
            idle();
            Thread.sleep(5);
        }
        assertFalse(page.isFinishing());
        assertEquals(Arrays.asList(2, 3, 4, 5), pages());
        assertEquals(new String(broken), new String(java.nio.file.Files.readAllBytes(doc.toPath())));
    }

    @Test
    public void saveWithoutChangesOnlyFinishesAndWithNoPagesWritesNothing() throws Exception {
        for (int i = 0; i < 5; i++)
            click(card(0).getChildAt(6));
        save();
        idle();
        assertFalse(page.isFinishing());
        assertFalse(new File(appFolder(), "TEMP-doc.pdf").exists());
        click(page._cmd_sortpage.getObject());
        click(page._cmd_sortpage.getObject());
        save();
        assertTrue(page.isFinishing());
        assertFalse(new File(appFolder(), "TEMP-doc.pdf").exists());
    }

    /** Presses the back key and answers the "Save change?" box with that button. */
    void backAnswering(int button) {
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        BA.handler.post(() -> {
            AlertDialog box = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Save change?", org.robolectric.Shadows.shadowOf(box).getTitle().toString());
            box.getButton(button).performClick();
        });
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void exitWithChangesAsksAndYesSaves() throws Exception {
        click(card(0).getChildAt(6));
        backAnswering(DialogInterface.BUTTON_POSITIVE);
        assertFalse(page.isFinishing());
        waitUntil(page::isFinishing);
        assertEquals(4, pageSizes(doc).size());
    }

    @Test
    public void exitWithChangesAndCancelLeavesTheFile() throws Exception {
        click(card(0).getChildAt(6));
        backAnswering(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(page.isFinishing());
        assertEquals(5, pageSizes(doc).size());
    }

    @Test
    public void exitWithoutChangesFinishes() {
        click(page._cmd_exitpagemode.getObject());
        assertTrue(page.isFinishing());
    }
}
