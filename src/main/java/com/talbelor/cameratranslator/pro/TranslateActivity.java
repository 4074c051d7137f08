/*
 * Text translation screen: the user types or dictates text, picks source and target languages in
 * two spinners and taps search. Search builds a query URL for translate.googleapis.com, fetches it
 * in a background AsyncTask and writes the joined translated segments into the output view.
 * Language codes pass through static TranslatorApplication fields: LeftSpinnerListener sets
 * sourceLanguage, and translateText reads both sourceLanguage and targetLanguage; the choices are
 * also saved in default SharedPreferences. Banner and interstitial ads run unless the launching
 * Intent carries booleannoads, and updateCounter paces interstitials through the shared
 * clickCount. onCreate assigns the views, vibrator, preferences and ad fields that the other
 * methods rely on, so it must run first.
 */
package com.talbelor.cameratranslator.pro;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;

public class TranslateActivity extends AppCompatActivity implements
        View.OnClickListener, TextWatcher,
        TextView.OnEditorActionListener {

    /**
     * Display names for both spinners. languageNames and languageCodes each hold 161 entries and
     * are matched by index, because the spinner listeners turn a position into a code by indexing
     * languageCodes. For example, 35 is English/"en" and 132 is Spanish/"es".
     */
    private static final String[] languageNames = new String[]
            {"Afrikaans", "Aghem", "Akan", "Amharic", "Albanian", "Arabic",
                    "Armenian", "Assamese", "Asu", "Bafia", "Azerbaijani",
                    "Basaa", "Bemba", "Bena", "Bambara", "Basque", "Bengali",
                    "Breton", "Bodo", "Bosnian", "Belarusian", "Bulgarian",
                    "Burmese", "Catalan", "Chiga", "Cherokee", "Chinese Simplified",
                    "Chinese Traditional", "Central Morocco Tamazight", "Cornish",
                    "Croatian", "Czech", "Danish", "Dutch", "Duala", "English",
                    "Embu", "Ewe", "Ewondo", "Esperanto", "Estonian", "Filipino",
                    "Finnish", "Fulah", "Faroese", "French", "Galician", "Georgian",
                    "German", "Greek", "Gujarati", "Ganda", "Gusii", "Haitian Creole",
                    "Hebrew", "Hindi", "Hausa", "Hawaiian", "Hungarian",
                    "Icelandic", "Indonesian", "Igbo", "Irish", "Italian",
                    "Lingala", "Langi", "Jola-Fonyi", "Japanese", "Kannada",
                    "Korean", "Kwasio", "Konkani", "Khmer", "Kalenjin",
                    "Kalaallisut", "Kazakh", "Kikuyu", "Koyra Chiini", "Kabuverdianu",
                    "Kabyle", "Kamba", "Latin", "Latvian", "Lithuanian",
                    "Luba-Katanga", "Luo", "Luyia", "Marathi",
                    "Malayalam", "Mundang", "Makhuwa-Meetto", "Malagasy", "Morisyen",
                    "Meru", "Masai", "Makonde", "Machame", "Manx",
                    "Macedonian", "Malay", "Maltese", "Nama", "North Ndebele",
                    "Nepali", "Nuer", "Nyankole", "Norwegian", "Oromo", "Oriya",
                    "Punjabi", "Persian", "Polish", "Pashto", "Portuguese",
                    "Romansh", "Rundi", "Rombo", "Romanian", "Russian",
                    "Rwanda", "Rwa", "Samburu", "Sangu", "Sena",
                    "Sango", "Sinhala", "Shona", "Somali", "Swiss German",
                    "Serbian", "Slovak", "Slovenian", "Spanish", "Shambala",
                    "Sichuan Yi", "Swahili", "Swedish", "Teso", "Tigrinya",
                    "Tongan", "Tamil", "Telugu", "Thai", "Turkish",
                    "Tasawaq", "Tachelhit", "Taita", "Tibetan", "Ukrainian",
                    "Urdu", "Uzbek", "Uganda", "Vai",
                    "Vietnamese", "Vunjo", "Welsh", "Yiddish",
                    "Yangben", "Yoruba", "Zarma", "Zulu"};
    /**
     * Codes sent as sl and tl in the request URL and saved to preferences. The array is
     * package-visible so the spinner listeners can look up a code by position.
     */
    static final String[] languageCodes = new String[]
            {"af", "agq", "ak", "am", "sq", "ar",
                    "hy", "as", "asa", "ksf", "az",
                    "bas", "bem", "bez", "bm", "eu",
                    "bn", "br", "brx", "bs", "be",
                    "bg", "my", "ca", "cgg", "chr",
                    "zh-CN", "zh-TW", "tzm", "kw", "hr",
                    "cs", "da", "nl", "dua", "en",
                    "ebu", "ee", "ewo", "eo", "et",
                    "fil", "fi", "ff", "fo", "fr",
                    "gl", "ka", "de", "el", "gu",
                    "lg", "guz", "ht", "iw", "hi",
                    "ha", "haw", "hu", "is", "id",
                    "ig", "ga", "it", "ln", "lag",
                    "dyo", "ja", "kn", "ko", "nmg",
                    "kok", "km", "kln", "kl", "kk",
                    "ki", "khq", "kea", "kab", "kam",
                    "la", "lv", "lt", "lu", "luo",
                    "luy", "mr", "ml", "mua", "mgh",
                    "mg", "mfe", "mer", "mas", "kde",
                    "jmc", "gv", "mk", "ms", "mt",
                    "naq", "nd", "ne", "nus", "nyn",
                    "nb", "om", "or", "pa", "fa",
                    "pl", "ps", "pt", "rm", "rn",
                    "rof", "ro", "ru", "rw_RW", "rwk",
                    "saq", "sbp", "seh", "sg", "si",
                    "sn", "so", "gsw", "sr", "sk",
                    "sl", "es", "ksb", "ii", "sw",
                    "sv", "teo", "ti", "to", "ta",
                    "te", "th", "tr", "twq", "shi",
                    "dav", "bo", "uk", "ur", "uz",
                    "xog", "vai", "vi", "vun", "cy",
                    "yi", "yav", "yo", "dje", "zu"};
    /**
     * Ties the speech-recognition launch in onClick to its result in onActivityResult.
     */
    private final int speechRequestCode = 100;
    /**
     * Set from the booleannoads extra. When it is true, onCreate creates no interstitial and skips
     * the second banner request, and both updateCounter calls are skipped.
     */
    boolean noAds;
    ImageView searchButton;
    EditText inputField;
    TextView outputView;
    ProgressBar progressBar;
    private ClipboardManager clipboardManager;
    private Context appContext;
    /**
     * Default shared preferences, assigned in applyStoredLocale and again in onCreate.
     * LeftSpinnerListener reads this field, so onCreate must have run before any spinner callback.
     */
    SharedPreferences preferences;
    private Vibrator vibrator;
    /**
     * Null when noAds is set. updateCounter and loadInterstitialAd use it without a check, so
     * their callers guard on noAds.
     */
    InterstitialAd interstitialAd;
    private AdView adView;
    private TextToSpeech textToSpeech;
    /**
     * Locale built from the stored language label. It stays null if applyStoredLocale throws
     * before assigning it, and in that case onConfigurationChanged leaves the configuration alone.
     */
    private Locale locale;


    private void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Steps through a three-state cycle on the shared TranslatorApplication.clickCount. At 0 it
     * only counts up to 1. At 1 it requests an interstitial and counts up to 2. Above 1 it resets
     * to 0 and calls c() if b() holds.
     */
    private void updateCounter() {
        // Trace for one successful search from 0: the button press moves 0 to 1, and onPostExecute
        // requests the ad and moves 1 to 2. The next press resets to 0 and may call c(), and that
        // search's onPostExecute moves 0 to 1.
        if (TranslatorApplication.clickCount > 1) {
            TranslatorApplication.clickCount = 0;
            if (interstitialAd.b()) {
                interstitialAd.c();
            }
            Log.d(".count", "....." + TranslatorApplication.clickCount);
        } else if (TranslatorApplication.clickCount > 0) {
            loadInterstitialAd();
            TranslatorApplication.clickCount += 1;
            Log.d(".count", "....." + TranslatorApplication.clickCount);
        } else {
            TranslatorApplication.clickCount += 1;
            Log.d(".count", "....." + TranslatorApplication.clickCount);
        }
    }

    /**
     * Takes the text between the first "(" and the following ")" of the stored language label and
     * applies it as the app's resource locale. For example, the default "English (en)" yields
     * "en". A label with no parentheses makes indexOf return -1: the first substring keeps the
     * whole label, and substring(0, -1) then throws, which onCreate catches.
     */
    private void applyStoredLocale() {
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String selectedlanguage = preferences.getString(getString(R.string.sp_key_selectlanguage), "English (en)");
        String openParen = "(";
        String closeParen = ")";
        TranslatorApplication.selectedLanguage = selectedlanguage.substring(selectedlanguage.indexOf(openParen) + 1);
        TranslatorApplication.selectedLanguage = TranslatorApplication.selectedLanguage.substring(0, TranslatorApplication.selectedLanguage.indexOf(closeParen));
        System.out.println(TranslatorApplication.selectedLanguage);
        Resources res = getApplicationContext().getResources();
        Configuration conf = res.getConfiguration();
        conf.locale = new Locale(TranslatorApplication.selectedLanguage);
        locale = new Locale(TranslatorApplication.selectedLanguage);
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    /**
     * Returns true only when an active network exists and reports itself connected. With no active
     * network, getActiveNetworkInfo gives null and the method returns false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && cm.getActiveNetworkInfo().isConnected();
    }

    public void afterTextChanged(Editable editable) {

    }

    /**
     * Builds the GET URL with the text percent-encoded as UTF-8 in q, the shared source and target
     * codes as sl and tl, and dt=t. It then starts a new TranslationTask and returns at once,
     * while the request runs off the UI thread.
     */
    public void translateText(String text) throws UnsupportedEncodingException {


        String escapedText = URLEncoder.encode(text, "UTF-8");
        String baseUrl = "https://translate.googleapis.com/translate_a/single?client=gtx";
        String sourceLangParam = "&sl=" + TranslatorApplication.sourceLanguage;
        String targetLangParam = "&tl=" + TranslatorApplication.targetLanguage;
        String optionsParam = "&dt=t&ie=UTF-8&oe=UTF-8";
        // Example: "hi there" from en to es ends in
        // &sl=en&tl=es&dt=t&ie=UTF-8&oe=UTF-8&q=hi+there, since URLEncoder turns spaces into "+".
        String fullUrl = baseUrl + sourceLangParam + targetLangParam + optionsParam + "&q=" + escapedText;

        new TranslationTask().execute(fullUrl);


    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Blocking GET called from TranslationTask.doInBackground. On status 200 it returns the body
     * with its lines joined and no line breaks. On any other status it returns an empty string. If
     * an exception is thrown, it appends the marker ["ERROR"] after whatever was already read.
     */
    public String fetchResponse(String apiUrl) {

        StringBuilder response = new StringBuilder();

        try {
            DefaultHttpClient client = new DefaultHttpClient();
            HttpGet requestCall = new HttpGet(apiUrl);
            HttpResponse responseMsg = client.execute(requestCall);
            StatusLine statusLine = responseMsg.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if (statusCode == 200) {
                HttpEntity entity = responseMsg.getEntity();
                InputStream jsonStream = entity.getContent();

                BufferedReader reader = new BufferedReader(new InputStreamReader(jsonStream));
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                jsonStream.close();
            } else {
                Log.d("JSON", "Failed to download file");
            }
        } catch (Exception e) {
            Log.d("readJSONFeed", e.getLocalizedMessage());
            // This exact string is the marker that onPostExecute tests for to show the
            // connection-failure toast. Output that was partly read before the marker will not
            // equal it.
            response.append("[\"ERROR\"]");
        }
        return response.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the speech-input request is handled. The first EXTRA_RESULTS entry is
        // the recognizer's top match.
        if (requestCode == speechRequestCode && resultCode == RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            inputField.setText(result.get(0));
        }
    }

    /**
     * Hides the keyboard while the focused view still exists, then finishes before the base call.
     */
    @Override
    public void onBackPressed() {
        hideKeyboard();
        finish();
        super.onBackPressed();
    }

    /**
     * Shared handler for the search and mic buttons. Every click first hides the keyboard and
     * vibrates for 30 ms.
     */
    public void onClick(View view) {

        hideKeyboard();
        this.vibrator.vibrate(30);

        // On a search press, updateCounter runs before validation when noAds is false, so a press
        // on empty or over-long text still advances the ad cycle.
        if (view.getId() == R.id.btnSearch) {
            if (this.noAds) {
                Log.d("noads", "one day not completed");
            } else {
                updateCounter();
            }
            // Only text of 1 to 1499 characters is sent. Empty text shows enter_text, and 1500 or
            // more shows text_limkt_over. Valid text without a network shows a toast, and an
            // exception from translateText returns with no message.
            if (this.inputField.getText().toString().length() <= 0) {
                showToast(getString(R.string.enter_text));
            } else if (this.inputField.getText().toString().length() < 1500) {

                if (isNetworkAvailable(this)) {
                    try {
                        this.translateText(this.inputField.getText().toString());
                        return;
                    } catch (Exception e) {
                        return;
                    }
                } else {
                    showToast("Check Internet Connection");
                    return;
                }
            } else {
                showToast(getString(R.string.text_limkt_over));
            }
        }
        // Starts free-form speech recognition under speechRequestCode; onActivityResult puts the
        // top match into the input field.
        if (view.getId() == R.id.btnMic) {
            Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            startActivityForResult(speechIntent, speechRequestCode);
        }
    }

    /**
     * Reapplies the stored locale and sets it as the JVM default, so a new configuration keeps the
     * chosen app language.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.locale != null) {
            newConfig.locale = locale;
            Locale.setDefault(locale);
            getBaseContext().getResources().updateConfiguration(newConfig,
                    getBaseContext().getResources().getDisplayMetrics());
        }
    }

    /**
     * The order of steps matters here: the first-run reset, then the locale, then the layout, then
     * the ads, and finally the spinners and input wiring.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // On the first launch, when firstTime is missing, all stored preferences are cleared.
        // firstTime is then written so later launches keep them. Both editors write to the same
        // default preferences.
        if (!prefs.getBoolean("firstTime", false)) {
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editingAgent = this.preferences.edit();
            editingAgent.clear();
            editingAgent.commit();
            // record the fact
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            editor.commit();
        }

        try {
            // Runs before setContentView so the layout inflates with the stored locale's
            // resources. Any failure is ignored, and the current locale stays in place.
            applyStoredLocale();
        } catch (Exception exception) {
        }
        setContentView(R.layout.activity_trans);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Requests a banner into adViewLearn and attaches BannerAdListener. This happens even when
        // noAds is true.
        AdLoaderActivity loaderActivity = new AdLoaderActivity(this);
        loaderActivity.loadAdView(R.id.adViewLearn);


        ImageView backImg = findViewById(R.id.back);
        backImg.setOnClickListener(new BackClickListener(this));

        appContext = getApplicationContext();
        Intent intent = getIntent();
        // A missing booleannoads extra counts as false, so ads run by default.
        noAds = intent.getBooleanExtra("booleannoads", false);
        if (noAds) {
            Log.d("noads", "one day not completed");
        } else {

            adView = findViewById(R.id.adViewLearn);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.b("Test");
            AdRequest adRequest = adRequestBuilder.a();
            adView.loadAd(adRequest);

            //Interstitial


            interstitialAd = new InterstitialAd(this);
            // No interstitial request is made here. The first one comes from updateCounter's
            // middle step through loadInterstitialAd.
            interstitialAd.a(getResources().getString(R.string.ab_trans_page_interstitial));

        }

        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        Spinner spinLeft = findViewById(R.id.spinner);
        LanguageSpinnerAdapter leftSpinnerAdapter = new LanguageSpinnerAdapter(this, android.R.layout.simple_dropdown_item_1line, languageNames);
        spinLeft.setAdapter(leftSpinnerAdapter);
        // A missing saved position defaults to 35 ("en"), which matches TranslatorApplication's
        // initial sourceLanguage.
        spinLeft.setSelection(preferences.getInt("Leftposition", 35));
        spinLeft.setOnItemSelectedListener(new LeftSpinnerListener(this));
        Spinner spinRight = findViewById(R.id.spinner1);
        LanguageAdapter rightAdapter = new LanguageAdapter(this, android.R.layout.simple_dropdown_item_1line, languageNames);
        spinRight.setAdapter(rightAdapter);
        // A missing saved position defaults to 132 ("es"), which matches TranslatorApplication's
        // initial targetLanguage.
        spinRight.setSelection(preferences.getInt("Rightposition", 132));
        spinRight.setOnItemSelectedListener(new RightSpinnerListener(this));
        this.searchButton = findViewById(R.id.btnSearch);
        this.inputField = findViewById(R.id.etInput);
        // Prefills the input from the "data" extra. With no extra, setText(null) shows empty text.
        inputField.setText(getIntent().getStringExtra("data"));
        outputView = findViewById(R.id.tvOutput);
        this.progressBar = findViewById(R.id.progressBar1);
        this.searchButton.setOnClickListener(this);
        findViewById(R.id.btnMic).setOnClickListener(this);
        this.inputField.addTextChangedListener(this);
        this.inputField.setOnEditorActionListener(this);
        this.clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * The banner is only touched when it exists, since noAds leaves adView unset. Both releases
     * run before the base teardown.
     */
    @Override
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.a();
        }
        if (this.textToSpeech != null) {
            this.textToSpeech.stop();
            this.textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {


        return false;
    }

    @Override
    public void onPause() {
        // adView is null under noAds, so these screens skip the banner call.
        if (this.adView != null) {
            this.adView.b();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause: the banner call is made only when adView was set.
        if (this.adView != null) {
            this.adView.c();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        c.b.a.g.d(this);
        c.b.a.g.f(this);
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Adapter for the target-language spinner. getDropDownView reuses getView's row, so the closed
     * spinner and every dropdown row use the simple_dropdown_item_1line layout with black text.
     */
    private class LanguageAdapter extends ArrayAdapter<String> {

        LanguageAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
        }

        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            TextView textView = view.findViewById(android.R.id.text1);
            textView.setTextColor(Color.BLACK);
            return view;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            TextView textView = view.findViewById(android.R.id.text1);
            textView.setTextColor(Color.BLACK);
            return view;
        }
    }

    /**
     * Adapter for the source-language spinner; it behaves the same as LanguageAdapter.
     */
    private class LanguageSpinnerAdapter extends ArrayAdapter<String> {


        LanguageSpinnerAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
        }

        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            TextView textView = view.findViewById(android.R.id.text1);
            textView.setTextColor(Color.BLACK);
            return view;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            TextView textView = view.findViewById(android.R.id.text1);

            textView.setTextColor(Color.BLACK);
            return view;
        }
    }

    /**
     * Does nothing when no view has focus, because hiding the keyboard needs that view's window
     * token.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager;
        View view = getCurrentFocus();
        if (view != null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Called only from updateCounter's middle step. The request therefore goes out one call before
     * the step that checks b().
     */
    public void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().a());
    }

    /**
     * onPreExecute shows the progress bar and doInBackground runs fetchResponse off the UI thread.
     * onPostExecute then parses the reply on the UI thread and hides the progress bar on every
     * path.
     */
    private class TranslationTask extends AsyncTask<String, Void, String> {
        private TranslationTask() {
        }

        protected String doInBackground(String... urls) {
            return TranslateActivity.this.fetchResponse(urls[0]);
        }

        /**
         * Response shape: element 0 is an array of segments, and each segment's index 0 holds
         * translated text. "" or malformed JSON throws here, and the failure is logged and shown.
         */
        protected void onPostExecute(String response) {
            // Matches only the exact marker from fetchResponse's catch block; in that case the
            // method shows a toast, hides the bar and returns.
            if (response.equals("[\"ERROR\"]")) {
                Toast.makeText(TranslateActivity.this.getBaseContext(), TranslateActivity.this.getResources().getString(R.string.connectionfail), Toast.LENGTH_LONG).show();
                TranslateActivity.this.progressBar.setVisibility(View.GONE);
                return;
            }
            try {
                JSONArray responseArray = new JSONArray(response);
                String translatedText = "";
                // Join the first field of every translated segment
                for (int n = 0; n < responseArray.getJSONArray(0).length(); n++) {
                    // Example: [[["Hola ","Hello "],["mundo","world"]],...] yields "Hola mundo".
                    translatedText = translatedText + responseArray.getJSONArray(0).getJSONArray(n).getString(0);
                }
                TranslateActivity.this.vibrator.vibrate(100);
                TranslateActivity.this.outputView.setText(translatedText);
                // Counts a successful translation toward the interstitial cycle, in addition to
                // the count taken on the button press; with noAds neither is counted.
                if (!TranslateActivity.this.noAds) {
                    TranslateActivity.this.updateCounter();
                }
            } catch (Exception e) {
                Log.d("JSONFeedTask", e.getLocalizedMessage());
                Toast.makeText(TranslateActivity.this.getBaseContext(), TranslateActivity.this.getResources().getString(R.string.connectionfail), Toast.LENGTH_LONG).show();
            }
            TranslateActivity.this.progressBar.setVisibility(View.GONE);
        }

        protected void onPreExecute() {
            TranslateActivity.this.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
