/*
 * A base class for Robolectric tests of the app. Before each test, it resets the static process
 * state of main, act_modepage and act_oneview, so every test starts as a new process. Its helpers
 * build PDFs with iText whose page sizes encode their page numbers, and read those sizes back.
 * They also run the main looper until a condition holds, start main or open page mode through a
 * card tap, and search the view tree.
 */
package com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app's activities under Robolectric on PDFs made with iText. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** Robolectric keeps the app's classes between tests: the process state starts anew. */
    @Before
    public void newProcess() throws Exception {
        // Clearing processBA makes the next onCreate build a new one, and isFirst and
        // afterFirstLayout get their starting values back. The three nullable fields are written
        // through getField, which finds public fields; the flags go through set, which also
        // reaches private fields.
        for (Class<?> c : new Class<?>[]{main.class, act_modepage.class, act_oneview.class}) {
            for (String f : new String[]{"processBA", "mostCurrent", "previousOne"})
                c.getField(f).set(null, null);
            set(c, "isFirst", true);
            set(c, "afterFirstLayout", false);
        }
        set(main.class, "processGlobalsRun", false);
    }

    /**
     * Writes a static field even when it is private.
     */
    private static void set(Class<?> c, String name, Object value) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    static File appFolder() {
        // The same folder name as main's _appfolder, under the emulated external storage; it is
        // created so tests can write files into it.
        File f = new File(Environment.getExternalStorageDirectory(), "MergedPDF");
        f.mkdirs();
        return f;
    }

    /** Page k is (200 + 20k) x (300 + 20k) points, so a page tells its number by its size. */
    static File makePdf(File folder, String name, int pages) throws Exception {
        File file = new File(folder, name);
        // The document starts at page 1's size, 220 x 320, and each setPageSize before newPage
        // sizes the next page, so 3 pages give 220x320, 240x340 and 260x360.
        Document d = new Document(new Rectangle(220, 320));
        PdfWriter.getInstance(d, new FileOutputStream(file));
        d.open();
        for (int k = 1; k <= pages; k++) {
            d.setPageSize(new Rectangle(200 + 20 * k, 300 + 20 * k));
            d.newPage();
            d.add(new Paragraph("Page " + k));
        }
        d.close();
        return file;
    }

    /** The page sizes of a PDF as "WxH" strings, in order. */
    static List<String> pageSizes(File file) throws Exception {
        PdfReader r = new PdfReader(file.getAbsolutePath());
        List<String> sizes = new ArrayList<String>();
        // iText numbers pages from 1; the size includes rotation, and the point values are
        // truncated to whole numbers.
        for (int i = 1; i <= r.getNumberOfPages(); i++) {
            Rectangle p = r.getPageSizeWithRotation(i);
            sizes.add((int) p.getWidth() + "x" + (int) p.getHeight());
        }
        r.close();
        return sizes;
    }

    static void idle() {
        // Advances the main looper by 20 ms, which is enough to run tasks posted with the 5 ms
        // delays that WaitForLayout uses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main thread, and lets background threads work, until the condition holds. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds, each of 20 ms looper time plus 5 ms of real sleep (about 5 s of real
        // time), before the test fails.
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.getAsBoolean())
                return;
            Thread.sleep(5);
        }
        fail("condition not reached");
    }

    static main startMain() throws Exception {
        Robolectric.buildActivity(main.class).setup();
        // WaitForLayout sets the flag and then calls afterFirstLayout on the same thread, so by
        // the time this check passes, activity_create has run.
        waitUntil(() -> main.mostCurrent != null && main.afterFirstLayout);
        return main.mostCurrent;
    }

    static Intent nextStarted() {
        // The next intent the app started, or null once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens page mode as main does: by a tap on the file's card. */
    static act_modepage openPageMode(String fileName) throws Exception {
        startMain();
        // The share and delete labels carry the same tag but are TextViews, so asking for a
        // ViewGroup finds the tap overlay, whose click starts page mode.
        click(findByTag(main.mostCurrent.layout, fileName, ViewGroup.class));
        // Page mode is built from the intent that main started.
        Robolectric.buildActivity(act_modepage.class, nextStarted()).setup();
        waitUntil(() -> act_modepage.mostCurrent != null && act_modepage.afterFirstLayout);
        return act_modepage.mostCurrent;
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    /** The first view of that type, in tree order, that passes the test. */
    static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        // Depth-first, checking a parent before its children, so the first match in tree order
        // wins; returns null when no view passes.
        if (type.isInstance(root) && test.test(type.cast(root)))
            return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, test);
                if (found != null)
                    return found;
            }
        return null;
    }

    static <T extends View> T findByTag(View root, Object tag, Class<T> type) {
        // The tag must not be null, because equals is called on it.
        return find(root, type, v -> tag.equals(v.getTag()));
    }

    /** The texts of the visible TextViews under root, in tree order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<String>();
        // A hidden view hides its whole subtree, and empty texts are skipped.
        if (root.getVisibility() != View.VISIBLE)
            return out;
        if (root instanceof TextView && ((TextView) root).getText().length() > 0)
            out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        return out;
    }
}
