/* Stand-in for Google's text recognition (not served here): a block of recognised text. */
package com.google.android.gms.vision.text;

import android.graphics.Rect;

import com.google.android.gms.vision.a.b_2;

public class TextBlock implements b_2 {
    private final String text;
    private final Rect box;

    TextBlock(String text, Rect box) {
        this.text = text;
        this.box = box;
    }

    /** The text: its lines joined by "\n". */
    public String c() {
        return text;
    }

    @Override
    public Rect b() {
        return box;
    }
}
