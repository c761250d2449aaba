// Stand-in for the RSImageProcessing B4A library: bitmap rotation.
package com.rootsoft.imageprocessing;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RSImageProcessing {
    public void Initialize() {
    }

    /** A new bitmap: bitmap turned clockwise by degrees (negative turns counter-clockwise). */
    public Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        if (bitmap == null)
            throw new NullPointerException("rotateBitmap: bitmap is null");
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        return new RSImageProcessing().rotateBitmap(bitmap, degrees);
    }
}
