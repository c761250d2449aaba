// Stand-in for B4A's runtime: File, the folders and file calls of the app.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.BA;

public class File {
    /** The marker folder of the app's assets. */
    public static final String ContentDir = "AssetsDir";

    public static String getDirAssets() {
        return ContentDir;
    }

    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getDirInternalCache() {
        return BA.applicationContext.getCacheDir().getAbsolutePath();
    }

    /**
     * For File.DirAssets this checks a plain path named after the marker, so assets read as
     * missing, unlike B4A, which looks them up among the app's assets.
     */
    public static boolean Exists(String dir, String fileName) {
        return new java.io.File(dir, fileName).exists();
    }

    public static long Size(String dir, String fileName) {
        return new java.io.File(dir, fileName).length();
    }

    public static boolean Delete(String dir, String fileName) {
        return new java.io.File(dir, fileName).delete();
    }

    public static void MakeDir(String parent, String dir) {
        new java.io.File(parent, dir).mkdirs();
    }

    /** The names of the files in dir. */
    public static anywheresoftware.b4a.objects.collections.List ListFiles(String dir) {
        anywheresoftware.b4a.objects.collections.List list = new anywheresoftware.b4a.objects.collections.List();
        list.Initialize();
        // For File.DirAssets this lists a plain folder named after the marker, which gives an
        // empty list rather than the asset names that B4A returns.
        String[] names = new java.io.File(dir).list();
        if (names != null)
            for (String n : names)
                list.Add(n);
        return list;
    }

    public static InputStream OpenInput(String dir, String fileName) throws IOException {
        if (ContentDir.equals(dir))
            return BA.applicationContext.getAssets().open(fileName);
        return new FileInputStream(new java.io.File(dir, fileName));
    }

    /** Copies on another thread; the returned sender completes ("complete") with True or False. */
    public static Object CopyAsync(final BA ba, final String dirSource, final String fileSource, final String dirTarget,
                                   final String fileTarget) {
        final Object sender = new Object();
        new Thread(new Runnable() {
            public void run() {
                boolean success;
                try (InputStream in = OpenInput(dirSource, fileSource);
                     OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; )
                        out.write(buffer, 0, n);
                    success = true;
                } catch (IOException e) {
                    success = false;
                }
                final boolean result = success;
                BA.handler.post(new Runnable() {
                    public void run() {
                        BA.complete(sender, result);
                    }
                });
            }
        }).start();
        return sender;
    }
}
