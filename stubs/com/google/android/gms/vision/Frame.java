/* Stand-in for Google's text recognition (not served here): a frame holding a bitmap. */
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class Frame {
    private final Bitmap bitmap;

    private Frame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {
        private Bitmap bitmap;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Frame a() {
            // A frame without a bitmap is built here, where the real builder throws
            // IllegalStateException.
            return new Frame(bitmap);
        }
    }
}
