/*
 * Reacts to a choice in the target-language spinner. It hides the keyboard, colours the shown
 * item, stores the language code and the spinner position in the activity's preferences, and sets
 * the static TranslatorApplication.targetLanguage. The code is read from
 * TranslateActivity.languageCodes at the chosen position, so the spinner's items must keep that
 * array's order.
 */
package com.talbelor.cameratranslator.pro;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * The twin of LeftSpinnerListener for the target language.
 */
class RightSpinnerListener implements AdapterView.OnItemSelectedListener {

    final TranslateActivity activity;

    RightSpinnerListener(TranslateActivity translateActivity) {
        this.activity = translateActivity;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.hideKeyboard();
        // Child 0 is the view showing the chosen item; it can be null when the spinner has no
        // child view yet.
        TextView textView = (TextView) parent.getChildAt(0);
        if (textView != null) {
            textView.setTextColor(Color.parseColor("#0000d9"));
        }
        SharedPreferences.Editor editor = this.activity.preferences.edit();
        editor.putString("Right", TranslateActivity.languageCodes[position]);
        editor.putInt("Rightposition", position);
        editor.apply();
        TranslatorApplication.targetLanguage = TranslateActivity.languageCodes[position];
        // apply updates the in-memory preferences at once, so this read already sees the code put
        // just above.
        String targetLanguage = this.activity.preferences.getString("Right", "");
        if (targetLanguage.equalsIgnoreCase("")) {
            // Falls back to Spanish (index 132) for the stored code.
            editor.putString("Right", TranslateActivity.languageCodes[132]);
            editor.apply();
            return;
        }
        // Example from TranslateActivityTest: position 48 stores "de" and 48, and targetLanguage
        // ends as "de".
        TranslatorApplication.targetLanguage = targetLanguage;
        Log.d(targetLanguage, targetLanguage);
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
