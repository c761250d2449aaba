package com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import org.junit.Test;

public class MainTest extends AppTestBase {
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
        assertTrue(shown.toString(), shown.contains("Storage folder"));
    }
}
