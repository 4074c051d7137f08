/*
 * Drives TranslateActivity under Robolectric. Typed text goes to the local TranslateServer and its
 * reply lands in outputView; spinner choices go to preferences and to the static
 * TranslatorApplication languages; empty, too-long, offline and failed requests each raise their
 * own toast. It also covers the stored display language, text passed in through the "data" extra,
 * the back button and speech input. Translation runs off the main thread, so the tests that need
 * its outcome wait through TestWait.
 */
package com.talbelor.cameratranslator.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import translate.TranslateServer;

@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest {

    @Before
    public void englishToSpanish() {
        // The languages are statics shared by every test, so each starts from English to Spanish.
        TranslatorApplication.sourceLanguage = "en";
        TranslatorApplication.targetLanguage = "es";
    }

    private static TranslateActivity open(Intent intent) {
        return Robolectric.buildActivity(TranslateActivity.class, intent).setup().get();
    }

    @Test
    public void translatesTypedText() throws Exception {
        TranslateServer.start();
        TranslateActivity activity = open(new Intent());
        activity.inputField.setText("Good morning");
        activity.findViewById(R.id.btnSearch).performClick();
        TestWait.until(() -> activity.outputView.length() > 0);
        // The exact text TranslateServer returns for this phrase from English to Spanish.
        assertEquals("Buenos días", activity.outputView.getText().toString());
    }

    @Test
    public void theSpinnersChooseTheLanguages() {
        TranslateActivity activity = open(new Intent());
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(45);
        ((Spinner) activity.findViewById(R.id.spinner1)).setSelection(48);
        // Spinner selection reaches the listeners through the main looper, so nothing is stored
        // until it idles.
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences preferences = activity.preferences;
        assertEquals("fr", preferences.getString("Left", null));
        assertEquals(45, preferences.getInt("Leftposition", 0));
        assertEquals("fr", TranslatorApplication.sourceLanguage);
        assertEquals("de", preferences.getString("Right", null));
        assertEquals(48, preferences.getInt("Rightposition", 0));
        assertEquals("de", TranslatorApplication.targetLanguage);
    }

    @Test
    public void failedTranslationsAreToldToTheUser() throws Exception {
        // With no server the request fails, giving the connection-fail toast.
        TranslateServer.stop();
        TranslateActivity activity = open(new Intent());
        // Empty text is refused at once with enter_text, before any request.
        assertToast(activity, "", activity.getString(R.string.enter_text));
        // 1500 characters is over the activity's limit, so it is refused at once too.
        assertToast(activity, "a".repeat(1500), activity.getString(R.string.text_limkt_over));
        // Valid text gives no toast at once, as the request runs in the background; the failure
        // toast arrives only after TestWait lets it finish.
        assertToast(activity, "Good morning", null);
        TestWait.until(() -> activity.getString(R.string.connectionfail).equals(ShadowToast.getTextOfLatestToast()));
        // The progress bar must be hidden again after a failure.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the click is refused with a fixed message before anything is
        // sent.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertToast(activity, "Good morning", "Check Internet Connection");
    }

    private static void assertToast(TranslateActivity activity, String text, String toast) {
        // Cleared first, so a toast from an earlier click cannot pass for this one.
        ShadowToast.reset();
        activity.inputField.setText(text);
        activity.findViewById(R.id.btnSearch).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theStoredDisplayLanguageIsApplied() {
        Context application = RuntimeEnvironment.getApplication();
        // firstTime and a stored "Spanish (es)" choice make the activity switch the application's
        // locale on create.
        PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean("firstTime", true)
                .putString(application.getString(R.string.sp_key_selectlanguage), "Spanish (es)").commit();
        TranslateActivity activity = open(new Intent());
        assertEquals("es", application.getResources().getConfiguration().locale.getLanguage());
        Configuration changed = new Configuration(activity.getResources().getConfiguration());
        changed.locale = java.util.Locale.ENGLISH;
        activity.onConfigurationChanged(changed);
        // onConfigurationChanged rewrites the passed Configuration in place, so English handed in
        // comes back as the stored Spanish.
        assertEquals("es", changed.locale.getLanguage());
    }

    @Test
    public void passedInTextPrefillsAndBackLeaves() {
        TranslateActivity activity = open(new Intent().putExtra("data", "scanned text"));
        assertEquals("scanned text", activity.inputField.getText().toString());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSpokenPhraseFillsTheInput() {
        TranslateActivity activity = open(new Intent());
        activity.findViewById(R.id.btnMic).performClick();
        ShadowActivity.IntentForResult speech = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.getAction());
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, speech.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
        // 100 is the request code whose result fills the input field.
        assertEquals(100, speech.requestCode);
        // The first recognised phrase is what ends up in the input.
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("good morning")));
        shadowOf(activity).receiveResult(speech.intent, Activity.RESULT_OK, result);
        assertEquals("good morning", activity.inputField.getText().toString());
    }
}
