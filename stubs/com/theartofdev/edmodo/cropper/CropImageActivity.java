/* Stand-in for the image cropper library (not served here): takes the picked image whole, as if the
 * user accepted the crop at once. It copies the image into the app's cache and answers its Uri, or
 * 204 and the error when the image can't be read. */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    static final String ERROR = "error";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File cropped = new File(getCacheDir(), "cropped.png");
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData());
             OutputStream out = new FileOutputStream(cropped)) {
            in.transferTo(out);
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(cropped)));
        } catch (Exception e) {
            setResult(204, new Intent().putExtra(ERROR, e));
        }
        finish();
    }
}
