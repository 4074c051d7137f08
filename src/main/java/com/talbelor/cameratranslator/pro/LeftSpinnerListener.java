/*
 * Handles picks in TranslateActivity's source-language spinner. It hides the keyboard, colors the
 * displayed item, saves the chosen code and position under "Left" and "Leftposition", and copies
 * the code into TranslatorApplication.sourceLanguage. translateText later reads that value as the
 * sl parameter.
 */
package com.talbelor.cameratranslator.pro;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class LeftSpinnerListener implements AdapterView.OnItemSelectedListener {

    final TranslateActivity activity;

    LeftSpinnerListener(TranslateActivity translateActivity) {
        this.activity = translateActivity;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.hideKeyboard();
        // Child 0 is the spinner's displayed item view; it is null-checked because the spinner may
        // have no child yet.
        TextView textView = (TextView) parent.getChildAt(0);
        if (textView != null) {
            textView.setTextColor(Color.parseColor("#0000d9"));
        }
        SharedPreferences.Editor editor = this.activity.preferences.edit();
        // The position indexes languageCodes, which lines up with the spinner's name list; for
        // example, position 35 gives "en".
        editor.putString("Left", TranslateActivity.languageCodes[position]);
        editor.putInt("Leftposition", position);
        editor.apply();
        TranslatorApplication.sourceLanguage = TranslateActivity.languageCodes[position];
        // Reads back the value just saved. If it is empty, the code at index 35, "en", is stored
        // instead and the method returns without updating sourceLanguage again.
        String sourceLanguage = this.activity.preferences.getString("Left", "");
        if (sourceLanguage.equalsIgnoreCase("")) {
            editor.putString("Left", TranslateActivity.languageCodes[35]);
            editor.apply();
            return;
        }
        TranslatorApplication.sourceLanguage = sourceLanguage;
        Log.d(sourceLanguage, sourceLanguage);
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
