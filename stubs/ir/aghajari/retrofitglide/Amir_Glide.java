// Stand-in for the Amir_Glide B4A library (a wrapper of Glide): loads a file or a URL into an
// ImageView on a background thread. No caching (DiskCacheStrategy is kept only) and no resizing.
package ir.aghajari.retrofitglide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

import anywheresoftware.b4a.BA;

public class Amir_Glide {
    /** The latest request of each view: an older load that finishes later does not replace it. */
    private static final Map<ImageView, Request> latest = new WeakHashMap<ImageView, Request>();

    private BA ba;

    public Amir_Glide Initializer(BA ba) {
        this.ba = ba;
        return this;
    }

    public Amir_Glide Default() {
        return this;
    }

    public Request LoadWith() {
        return new Request();
    }

    public RequestOptions getRO() {
        return new RequestOptions();
    }

    public static class RequestOptions {
        boolean centerCrop;
        String diskCacheStrategy = "AUTOMATIC";

        public RequestOptions CenterCrop() {
            centerCrop = true;
            return this;
        }

        public RequestOptions DiskCacheStrategy(String strategy) {
            diskCacheStrategy = strategy;
            return this;
        }
    }

    public static class Request {
        private String url;
        private File file;
        private RequestOptions options = new RequestOptions();

        public Request URI(String url) {
            this.url = url;
            this.file = null;
            return this;
        }

        public Request File(String dir, String name) {
            this.file = new File(dir, name);
            this.url = null;
            return this;
        }

        public Request Apply(RequestOptions options) {
            this.options = options;
            return this;
        }

        /** Loads on a background thread, then sets the bitmap on the view on the main thread. */
        public void Into(final ImageView view) {
            // This stub only sets the view's scale type. Glide's CenterCrop is a transformation
            // that crops and scales the bitmap itself to the view's size.
            if (options.centerCrop)
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            synchronized (latest) {
                latest.put(view, this);
            }
            // Each call starts a new thread. An older request for the same view is not stopped;
            // its result is only dropped later. Glide runs loads on its own thread pools and
            // clears the earlier request on the view when a new one starts.
            Thread t = new Thread(new Runnable() {
                public void run() {
                    final Bitmap bitmap;
                    try {
                        bitmap = load();
                    } catch (IOException e) {
                        Log.w("Amir_Glide", "load failed: " + (url != null ? url : file), e);
                        return;
                    }
                    if (bitmap == null) {
                        Log.w("Amir_Glide", "not an image: " + (url != null ? url : file));
                        return;
                    }
                    BA.handler.post(new Runnable() {
                        public void run() {
                            synchronized (latest) {
                                if (latest.get(view) != Request.this)
                                    return;
                                latest.remove(view);
                            }
                            view.setImageBitmap(bitmap);
                        }
                    });
                }
            }, "Amir_Glide");
            t.setDaemon(true);
            t.start();
        }

        private Bitmap load() throws IOException {
            InputStream in = url != null ? new URL(url).openStream() : new FileInputStream(file);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; )
                    out.write(buf, 0, n);
                byte[] bytes = out.toByteArray();
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } finally {
                in.close();
            }
        }
    }
}
