/*
 * Home screen that turns a translator, gallery or camera choice into an action, sometimes preceded
 * by an interstitial ad, and feeds a picked or captured image through cropping and text
 * recognition into TranslateActivity. A granted permission sets a pending flag, and
 * continueAfterPermission then either runs the action directly when noAds is true or hands it to
 * runFlowStep, where the static TranslatorApplication.adPacingCount decides whether an ad goes
 * first. Gallery (request 11) and camera (request 10) results are sent to the CropImage activity,
 * whose result is downsampled by decodeSampledBitmap and read by scanText. interstitialAd is
 * created only when noAds is false, and the ad paths are reached only behind
 * continueAfterPermission's noAds check.
 */
package com.talbelor.cameratranslator.pro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.google.firebase.crash.FirebaseCrash;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class FC_StartActivity extends AppCompatActivity {

    private RelativeLayout translatorCard;
    private RelativeLayout cameraCard;
    private RelativeLayout galleryCard;
    private ImageView rateUsButton;
    private ImageView moreAppsButton;
    SharedPreferences preferences;
    /**
     * Boxed copy of the "locked" preference, read once in onCreate; later preference writes do not
     * update it.
     */
    Boolean noAds;
    ProgressDialog progressDialog;
    Vibrator vibrator;
    /**
     * Created only in onCreate's ads branch, so it stays null while noAds is true.
     */
    InterstitialAd interstitialAd;
    /**
     * At most one pending flag is acted on per step, checked in the order translate, gallery,
     * camera; each action method clears its own flag before starting.
     */
    boolean pendingTranslate = false;
    private boolean pendingGallery = false;
    private boolean pendingCamera = false;
    private Uri photoUri;
    /**
     * Long-lived recognizer used only for the b() check on crop results; scanText builds its own
     * detector, and onDestroy calls a() on this one.
     */
    private TextRecognizer mTextRecognizer;
    private String TAG = "Low Storage";
    /**
     * 24*60*60*1000 = 86,400,000 ms, which fits in an int; onCreate declares a local with the same
     * name and value that shadows this field.
     */
    private final long ONE_DAY_INM_MILLIS = 24 * 60 * 60 * 1000;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    void openTranslator() {
        // Cleared first so that a later flow step does not reopen the translator.
        pendingTranslate = false;
        Intent intent = new Intent(this, TranslateActivity.class);
        intent.putExtra("booleannoads", noAds);
        startActivity(intent);
    }

    // Counter-based ad pacing: above 3 the interstitial is shown first, above 2 the next one is preloaded.
    private void runFlowStep() {
        // Worked cycle: at 3 the action runs, the next ad is preloaded and the count becomes 4; at
        // 4 the count drops to 2 and the ad is tried before the action; at 2 the action runs and
        // the count becomes 3. From then on, one action in three is preceded by an ad, and the
        // static counter carries across instances of this activity.
        if (TranslatorApplication.adPacingCount > 3) {
            // The reset goes to 2, not 0, so the next two steps run directly and the third reaches
            // the ad again.
            TranslatorApplication.adPacingCount = 2;
            if (pendingTranslate) {
                showAdThenTranslate();
            } else if (pendingGallery) {
                showAdThenGallery();
            } else if (pendingCamera) {
                showAdThenCamera();
            }
        } else if (TranslatorApplication.adPacingCount > 2) {
            if (pendingTranslate) {
                openTranslator();
            } else if (pendingGallery) {
                pickImageFromGallery();
            } else if (pendingCamera) {
                launchCamera();
            }
            // The preload happens one step ahead of the step that may show the ad.
            loadInterstitialAd();
            TranslatorApplication.adPacingCount++;
        } else {
            if (pendingTranslate) {
                openTranslator();
            } else if (pendingGallery) {
                pickImageFromGallery();
            } else if (pendingCamera) {
                launchCamera();
            }
            TranslatorApplication.adPacingCount++;
        }
        Log.d(".firstcount", "....." + TranslatorApplication.adPacingCount);
    }

    private void loadInterstitialAd() {
        // Requests a new ad into the same interstitialAd, both at startup and one step before an
        // ad may be shown.
        interstitialAd.loadAd(new AdRequest.Builder().b("Test").a());
    }

    public void continueAfterPermission() {
        // With noAds true, the pending action runs without touching interstitialAd, which is null
        // in that mode.
        if (noAds) {
            Log.d("noads", "one day not completed");
            if (pendingTranslate) {
                openTranslator();
            } else if (pendingGallery) {
                pickImageFromGallery();
            } else if (pendingCamera) {
                launchCamera();
            }
        } else {
            runFlowStep();
        }
    }

    void launchCamera() {
        pendingCamera = false;
        Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Every capture writes to the same picture.jpg at the external storage root, replacing the
        // previous one.
        File file = new File(Environment.getExternalStorageDirectory(), "picture.jpg");
        photoUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(FC_StartActivity.this, "com.talbelor.cameratranslator.pro.provider", file)
                : Uri.fromFile(file);
        photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // photoUri is kept across a re-creation by onSaveInstanceState; onActivityResult treats a
        // null value as a failed capture.
        startActivityForResult(photoIntent, 10);
    }

    private Bitmap decodeSampledBitmap(Context context, Uri uri) throws IOException {
        // Decodes twice: first bounds only, to learn the size without allocating pixels, then the
        // pixels with a sample size.
        int reqSize = 600;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // Each stream is closed even if decoding throws; an IOException from openInputStream
        // propagates to onActivityResult's catch.
        try (InputStream boundsStream = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(boundsStream, null, opts);
        }
        int height = opts.outHeight;
        int width = opts.outWidth;
        // The smaller ratio keeps both sides at or above 600 px for larger images. For example,
        // 2400x1800 gives min(4, 3) = 3, which the decoder rounds down to the power of two 2,
        // yielding 1200x900; images under 600 px give 0, which BitmapFactory treats as 1.
        int scale = Math.min(width / reqSize, height / reqSize);
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = scale;
        // A second stream is opened because the bounds pass consumed and closed the first one.
        try (InputStream imageStream = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(imageStream, null, opts);
        }
    }

    private void scanText(Bitmap image) {
        // A fresh detector is used for each scan, and its a() is called in finally whether
        // recognition succeeds or throws.
        TextRecognizer detector = new TextRecognizer.Builder(this).a();
        try {
            Frame.Builder frameBuilder = new Frame.Builder();
            frameBuilder.setBitmap(image);
            Frame frame = frameBuilder.a();
            SparseArray<TextBlock> items = detector.a(frame);
            StringBuilder stringBuilder = new StringBuilder();
            // Copied out of the SparseArray so the blocks can be ordered by BoxPositionComparator
            // rather than by key.
            List<TextBlock> line = new ArrayList<TextBlock>();
            for (int i = 0; i < items.size(); ++i) {
                TextBlock item = items.valueAt(i);
                line.add(item);
            }
            Collections.sort(line, new BoxPositionComparator(this));

            for (TextBlock textBlock : line) {
                // Null blocks and blocks whose c() is null are skipped; each kept text is followed
                // by a blank line.
                if (textBlock!=null && textBlock.c() != null) {
                    stringBuilder.append(textBlock.c());
                    stringBuilder.append("\n\n");
                }
            }

            // Only an empty block list triggers the failure toast; otherwise TranslateActivity
            // receives the joined text under "data" along with the noAds flag.
            if (line.size() == 0) {
                showToast("Scan Failed: Found nothing to scan");
            } else {
                Intent getTextIntent = new Intent(FC_StartActivity.this, TranslateActivity.class);
                getTextIntent.putExtra("data", stringBuilder.toString());
                getTextIntent.putExtra("booleannoads", noAds);
                startActivity(getTextIntent);
            }
        } finally {
            detector.a();
        }
    }

    private void showToast(String message) {
        Toast toast = Toast.makeText(FC_StartActivity.this, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    void pickImageFromGallery() {
        pendingGallery = false;
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The picked item returns to onActivityResult under request 11.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 11);
    }

    private void showAdThenCamera() {
        // Clears the flag first; when interstitialAd.b() is true, it calls c() and passes a
        // StartAdCloseListener to a() instead of launching the camera here, and otherwise
        // launchCamera runs at once.
        pendingCamera = false;
        if (interstitialAd.b()) {
            interstitialAd.c();
            interstitialAd.a(new StartAdCloseListener(this));
        } else {
            launchCamera();
        }
    }

    private void showAdThenGallery() {
        // Same pattern as showAdThenCamera, using StartAdOpenListener and the gallery picker.
        pendingGallery = false;
        if (interstitialAd.b()) {
            interstitialAd.c();
            interstitialAd.a(new StartAdOpenListener(this));
        } else {
            pickImageFromGallery();
        }
    }

    private void showAdThenTranslate() {
        // Same pattern as showAdThenCamera, using StartAdDismissListener and the translator.
        pendingTranslate = false;
        if (interstitialAd.b()) {
            interstitialAd.c();
            interstitialAd.a(new StartAdDismissListener(this));
        } else {
            openTranslator();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent intent) {
        // Three independent checks handle gallery, camera and cropper results; only the crop
        // result reaches decoding and text recognition.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            // A RESULT_OK with no intent is reported to FirebaseCrash and shown as a load failure,
            // without opening the cropper.
            if (intent != null) {
                CropImage.ActivityBuilder cropActivityBuilder = CropImage.activity(intent.getData());
                cropActivityBuilder.a(getResources().getColor(R.color.maincolors));
                cropActivityBuilder.setGuidelines(CropImageView.Guidelines.ON);
                cropActivityBuilder.start(FC_StartActivity.this);
            } else {
                showToast("Failed to load Image");
                FirebaseCrash.report(new Exception("SELECT_IMAGE:- Gallery Taked Image Getting Null"));
            }
        }
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            // The image comes from photoUri, the output location set in launchCamera, not from the
            // returned intent.
            if (photoUri != null) {
                CropImage.ActivityBuilder cropActivityBuilder = CropImage.activity(photoUri);
                cropActivityBuilder.a(getResources().getColor(R.color.maincolors));
                cropActivityBuilder.setGuidelines(CropImageView.Guidelines.ON);
                cropActivityBuilder.start(FC_StartActivity.this);
            } else {
                showToast("Failed to load Image");
                FirebaseCrash.report(new Exception("PHOTO_REQUEST:- Camera Take Image Getting Null"));
            }
        }
        // The cropped result is read here through CropImage.getActivityResult; a result code that
        // is neither RESULT_OK nor 204 does nothing.
        if (requestCode == 203) {
            CropImageView.CropResult result = CropImage.getActivityResult(intent);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.g();
                try {
                    // Any failure while decoding or scanning ends in the catch below with a toast,
                    // a log line and a crash report.
                    Bitmap bitmap = decodeSampledBitmap(FC_StartActivity.this, resultUri);
                    // Scanning needs mTextRecognizer.b() to be true and a non-null bitmap;
                    // otherwise the alert appears only when b() is false, while the storage check
                    // and the final report run in both cases.
                    if (mTextRecognizer.b() && (bitmap != null)) {
                        scanText(bitmap);
                    } else {
                        if (!mTextRecognizer.b()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage("Text recognizer could not be set up on your device :(");
                            builder.show();
                        }
                        Log.w(TAG, "Detector dependencies are not yet available.");
                        IntentFilter lowstorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
                        // A null receiver returns the current sticky ACTION_DEVICE_STORAGE_LOW
                        // intent, or null if there is none, so non-null means storage is low now;
                        // nothing is registered.
                        boolean hasLowStorage = registerReceiver(null, lowstorageFilter) != null;
                        if (hasLowStorage) {
                            Toast.makeText(this, R.string.low_storage_error, Toast.LENGTH_LONG).show();
                            Log.w(TAG, getString(R.string.low_storage_error));
                            FirebaseCrash.report(new Exception("Text detector dependencies cannot be downloaded due to low device storage"));
                        }
                        FirebaseCrash.report(new Exception("detector:- Text recognizer could not be set up on your device :("));
                    }
                } catch (Exception e) {
                    showToast("Failed to load Image");
                    Log.e("Text API", e.toString());
                    FirebaseCrash.report(e);
                }
            } else if (resultCode == 204) {
                // On 204, the cropper's exception from result.c() is reported and logged before
                // the toast.
                Exception error = result.c();
                FirebaseCrash.report(error);
                Log.e("Errorofcrop", error.toString());
                showToast("Failed to load Image");
            }
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first; only when it is closed does back finish the activity
        // and reset the shared TranslatorApplication.adShownCount to 0.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            finish();
            TranslatorApplication.adShownCount = 0;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        progressDialog = new ProgressDialog(FC_StartActivity.this);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
        }
        preferences = getPreferences(Context.MODE_PRIVATE);
        // A missing key reads as false, so ads are on by default; the value is read before the
        // install-date check below may rewrite it.
        noAds = preferences.getBoolean("locked", false);

        String installDateString = preferences.getString("InstallDate", null);
        Date installDate = null;
        // On first launch, today's date is stored as yyyy-MM-dd; commit() writes it synchronously.
        if (installDateString == null) {
            SharedPreferences.Editor editor = preferences.edit();
            installDate = new Date();
            editor.putString("InstallDate", dateFormat.format(installDate));
            editor.commit();
        } else {
            try {
                installDate = dateFormat.parse(installDateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            final long ONE_DAY_INM_MILLIS = 24 * 60 * 60 * 1000;
            // Whole elapsed days must exceed 1, so two full days are needed. The stored date
            // parses to local midnight, so 47 h after that midnight gives 1 (false) and 48 h gives
            // 2 (true).
            boolean result = ((new Date().getTime() - installDate.getTime()) / ONE_DAY_INM_MILLIS) > 1;
            if (result) {
                // noAds was already read above, so clearing "locked" takes effect only from the
                // next onCreate.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("locked", false);
                editor.apply();
            }
        }

        if (noAds) {
            Log.d("noads", "one day not completed");
        } else {
            loadBannerAds();
            interstitialAd = new InterstitialAd(this);
            interstitialAd.a(getResources().getString(R.string.ab_start_page_btn_interstitial));
            loadInterstitialAd();
        }

        cameraCard = findViewById(R.id.cvcamera);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        translatorCard = findViewById(R.id.btntranslatordir);
        translatorCard.setOnClickListener(new StartButtonClickListener(this));
        galleryCard = findViewById(R.id.cvgallery);


        galleryCard.setOnClickListener(new StoragePermissionClickListener(this));
        // Built here, before onActivityResult can call b() on it, since onCreate runs first after
        // a re-creation.
        mTextRecognizer = new TextRecognizer.Builder(getApplicationContext()).a();
        cameraCard.setOnClickListener(new StoragePermissionRetryListener(this));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerLayout.setDrawerListener(drawerToggle);

        drawerToggle.syncState();
        // With the drawer indicator disabled, toolbar navigation clicks go to
        // DrawerToggleClickListener, which receives the drawer layout.
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.setToolbarNavigationClickListener(new DrawerToggleClickListener(this, drawerLayout));

        rateUsButton = findViewById(R.id.btnrateus);
        rateUsButton.setOnClickListener(new RateUsClickListener(this));

        findViewById(R.id.btnshareapp).setOnClickListener(new ShareClickListener(this));

        moreAppsButton = findViewById(R.id.btnmoreapps);
        moreAppsButton.setOnClickListener(new MoreAppsClickListener(this));
    }

    @Override
    public void onDestroy() {
        mTextRecognizer.a();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the getParcelable("photoUri") lookup in onCreate.
        outState.putParcelable("photoUri", photoUri);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 20:
                // Only the first grant result is read; an empty array, as for an interrupted
                // request, counts as denied. Request 20 leads to the gallery and 21 to the camera,
                // each by setting its flag before continueAfterPermission reads it.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pendingGallery = true;
                    continueAfterPermission();
                } else {
                    Toast.makeText(FC_StartActivity.this, "Permission Denied!",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 21:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pendingCamera = true;
                    continueAfterPermission();
                } else {
                    Toast.makeText(FC_StartActivity.this, "Permission Denied!",
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        c.b.a.g.d(FC_StartActivity.this);
        c.b.a.g.f(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void loadBannerAds() {
        // Loads an interstitial for the start-page unit id through its own AdLoaderActivity,
        // separate from the interstitialAd field, and a second loader fills the banner and
        // mediuamadViewLearn views.
        String ab_start_page_interstitial = getString(R.string.ab_start_page_btn_interstitial);
        AdLoaderActivity interstitialLoader = new AdLoaderActivity(this);
        interstitialLoader.loadInterstitial(ab_start_page_interstitial);

        AdLoaderActivity bannerLoader = new AdLoaderActivity(this);
        bannerLoader.loadAdView(R.id.banner);
        bannerLoader.loadAdView(R.id.mediuamadViewLearn);

    }


}
