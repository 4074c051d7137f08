/* Stand-in for the image cropper library (not served here): starts CropImageActivity, and reads
 * back what it returned. */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CropImage {

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The crop result in the activity's answer, or null when there is none. */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new CropImageView.CropResult(data.getData(), (Exception) data.getSerializableExtra(CropImageActivity.ERROR));
    }

    public static class ActivityBuilder {
        private final Uri uri;

        ActivityBuilder(Uri uri) {
            this.uri = uri;
        }

        /** Sets the colour of the crop frame; the stand-in draws no frame. */
        public ActivityBuilder a(int color) {
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            // Guidelines are ignored because this stub shows no crop view, while the real cropper
            // draws them over the image.
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(activity, CropImageActivity.class).setData(uri), 203);
        }
    }
}
