/* Stand-in for the image cropper library (not served here): its guideline option and its result. */
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {

    public enum Guidelines { ON }

    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** The cropped image. */
        public Uri g() {
            return uri;
        }

        /** What went wrong, when the image could not be cropped. */
        public Exception c() {
            return error;
        }
    }
}
