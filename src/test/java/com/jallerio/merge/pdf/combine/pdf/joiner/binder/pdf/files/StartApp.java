package com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Starts the app under Robolectric on the PDFs of the folder given as -Dpdfs=... and prints what
 * main's screen shows (README, "Start the app"). Not one of the tests: surefire runs it only when
 * named with -Dtest=StartApp.
 */
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        File[] pdfs = new File(System.getProperty("pdfs", ".")).listFiles((d, n) -> n.toLowerCase().endsWith(".pdf"));
        for (File pdf : pdfs == null ? new File[0] : pdfs)
            Files.copy(pdf.toPath(), new File(appFolder(), pdf.getName()).toPath());
        main m = startMain();
        System.out.println("== main's screen ==");
        for (String line : texts(m.layout))
            System.out.println(line);
    }
}
