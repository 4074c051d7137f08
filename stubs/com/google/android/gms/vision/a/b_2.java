/* Stand-in for Google's text recognition (not served here): something found in a frame, with its
 * bounding box. */
package com.google.android.gms.vision.a;

import android.graphics.Rect;

public interface b_2 {
    Rect b();
}
