// Stand-in for DonManfred's PdfRenderer B4A library (PDFRendererwrapper): the page count and the
// page sizes (with their rotation) come from the real PDF, read with iText 5's PdfReader. The
// renderer itself is NOT rebuilt: renderPageforDisplay gives a plain white bitmap of the page's
// proportions instead of the page's content.
package de.donmanfred;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;

import java.io.File;
import java.io.IOException;

import anywheresoftware.b4a.BA;

public class PDFRendererwrapper {
    /** Width in pixels of the bitmaps renderPageforDisplay returns. */
    public static final int DISPLAY_WIDTH = 200;

    private float[] pageWidths = new float[0];
    private float[] pageHeights = new float[0];

    public void Initialize(BA ba, String eventName, String dir, String fileName) throws IOException {
        PdfReader reader = new PdfReader(new File(dir, fileName).getPath());
        try {
            int count = reader.getNumberOfPages();
            pageWidths = new float[count];
            pageHeights = new float[count];
            for (int i = 0; i < count; i++) {
                Rectangle size = reader.getPageSizeWithRotation(i + 1);
                pageWidths[i] = size.getWidth();
                pageHeights[i] = size.getHeight();
            }
        } finally {
            reader.close();
        }
    }

    public int getPageCount() {
        return pageWidths.length;
    }

    /** A white bitmap DISPLAY_WIDTH pixels wide with the aspect ratio of page pageIndex (zero-based). */
    public Bitmap renderPageforDisplay(int pageIndex) {
        if (pageIndex < 0 || pageIndex >= pageWidths.length)
            throw new IllegalArgumentException("Invalid page index " + pageIndex + " (" + pageWidths.length + " pages)");
        int height = Math.max(1, Math.round(DISPLAY_WIDTH * pageHeights[pageIndex] / pageWidths[pageIndex]));
        Bitmap bitmap = Bitmap.createBitmap(DISPLAY_WIDTH, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }
}
