/*
 * Sorts vision boxes into reading order: top to bottom by the top edge of each box's b(), then
 * left to right by its left edge.
 */
package com.talbelor.cameratranslator.pro;

import java.util.Comparator;

class BoxPositionComparator implements Comparator<com.google.android.gms.vision.a.b_2> {

    final FC_StartActivity activity;

    BoxPositionComparator(FC_StartActivity activity) {
        this.activity = activity;
    }

    /**
     * Plain subtraction gives the order. Example: tops 40 and 10 return 30, so box1 sorts after
     * box2. With equal tops, lefts 5 and 20 return -15.
     */
    public int compare(com.google.android.gms.vision.a.b_2 box1, com.google.android.gms.vision.a.b_2 box2) {
        int verticalDifference = box1.b().top - box2.b().top;
        int horizontalDifference = box1.b().left - box2.b().left;
        if (verticalDifference != 0) {
            return verticalDifference;
        }
        return horizontalDifference;
    }
}
