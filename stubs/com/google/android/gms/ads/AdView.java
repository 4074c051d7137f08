/* Stand-in for Google Mobile Ads (not served here): a banner that shows a plain placeholder marked
 * as an ad. Loading always succeeds. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xffdddddd);
    }

    public void loadAd(AdRequest request) {
        // Loading never fails here, while the real AdView can report a failed load to its
        // listener.
        AdRequest.later(() -> {
            if (listener != null) {
                listener.d();
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Destroy. */
    public void a() {
    }

    /** Pause. */
    public void b() {
    }

    /** Resume. */
    public void c() {
    }
}
