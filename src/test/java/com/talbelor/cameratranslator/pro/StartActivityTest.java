/*
 * Drives FC_StartActivity under Robolectric. It covers the install date that decides the "locked"
 * flag, the drawer and its rate, share and more-apps items, the ad pacing of translator taps, and
 * the scan paths from gallery or camera through permission, picker or camera, the cropper and text
 * recognition into TranslateActivity's "data" extra. Images are drawn with java.awt and handed
 * back through shadow results, and the real CropImageActivity is run on each crop request. Every
 * test reads started intents through ShadowActivity, which gives them oldest first, one per call.
 */
package com.talbelor.cameratranslator.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * The permission named in every onRequestPermissionsResult call below; 20 leads to the gallery
     * picker, 21 to the camera.
     */
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * 86,400,000 ms, used to back-date InstallDate by whole days.
     */
    private static final long ONE_DAY = 24 * 60 * 60 * 1000;

    @Before
    public void resetAdPacing() {
        // adPacingCount is a static that outlives each activity and test, so it is reset; starting
        // from 2, the third translator tap is the one that waits for an interstitial.
        TranslatorApplication.adPacingCount = 2;
    }

    /**
     * setup runs create, start and resume, so the returned activity has its views and preferences
     * ready.
     */
    private static FC_StartActivity start() {
        return Robolectric.buildActivity(FC_StartActivity.class).setup().get();
    }

    private static void assertOpensTranslator(Activity activity, boolean noAds) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TranslateActivity.class.getName(), next.getComponent().getClassName());
        // The default is !noAds, so a missing extra fails the check instead of passing by chance.
        assertEquals(noAds, next.getBooleanExtra("booleannoads", !noAds));
    }

    @Test
    public void keepsTheInstallDateAndUnlocksAdsAfterTwoDays() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        FC_StartActivity activity = start();
        // A first start stores today's date as yyyy-MM-dd.
        assertEquals(day.format(new Date()), activity.preferences.getString("InstallDate", null));

        // All starts share one preferences file, so this activity's preferences see what later
        // starts write.
        activity.preferences.edit().putBoolean("locked", true)
                .putString("InstallDate", day.format(new Date(System.currentTimeMillis() - ONE_DAY))).commit();
        // An install one day back keeps the app locked.
        start();
        assertTrue(activity.preferences.getBoolean("locked", false));

        // Two days back is old enough for the next start to clear "locked".
        activity.preferences.edit().putString("InstallDate", day.format(new Date(System.currentTimeMillis() - 2 * ONE_DAY))).commit();
        start();
        assertFalse(activity.preferences.getBoolean("locked", true));
    }

    @Test
    public void theToolbarButtonOpensTheDrawerAndBackClosesItThenLeaves() {
        FC_StartActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's navigation button is an ImageButton child with no id to look up, so every
        // ImageButton child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle(drawer, true);
        // The first back only closes the open drawer; the second leaves.
        activity.onBackPressed();
        settle(drawer, false);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * The drawer slides by a scroller, so each 16 ms frame is idled and computeScroll moves it on;
     * 200 frames give it up to 3.2 s before the check fails.
     */
    private static void settle(DrawerLayout drawer, boolean open) {
        for (int i = 0; i < 200 && drawer.isDrawerOpen(GravityCompat.START) != open; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertEquals(open, drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void drawerItemsStartTheirIntents() {
        FC_StartActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.btnrateus).performClick();
        // Each click starts one intent, and getNextStartedActivity takes them in click order.
        assertEquals("market://details?id=com.talbelor.cameratranslator.pro", shadow.getNextStartedActivity().getDataString());
        activity.findViewById(R.id.btnshareapp).performClick();
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.talbelor.cameratranslator.pro", share.getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.btnmoreapps).performClick();
        assertEquals("market://search?q=pub:talbelor", shadow.getNextStartedActivity().getDataString());
    }

    /**
     * The first two taps open the translator at once. Idling lets the interstitial finish loading,
     * so the third tap starts nothing; the next idle runs the ad's close, which only then opens
     * the translator.
     */
    @Test
    public void everyThirdTranslatorTapWaitsForTheInterstitialToClose() {
        FC_StartActivity activity = start();
        View card = activity.findViewById(R.id.btntranslatordir);
        card.performClick();
        assertOpensTranslator(activity, false);
        card.performClick();
        assertOpensTranslator(activity, false);
        shadowOf(Looper.getMainLooper()).idle();
        card.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensTranslator(activity, false);
    }

    @Test
    public void lockedSkipsTheAds() {
        // Written to the same "FC_StartActivity" file the activity reads, before it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("FC_StartActivity", Activity.MODE_PRIVATE)
                .edit().putBoolean("locked", true).commit();
        FC_StartActivity activity = start();
        // Locked means no interstitial is loaded, the translator is told noAds, and the pacing
        // count stays at 2.
        assertNull(activity.interstitialAd);
        activity.findViewById(R.id.btntranslatordir).performClick();
        assertOpensTranslator(activity, true);
        assertEquals(2, TranslatorApplication.adPacingCount);
    }

    @Test
    public void aGalleryImageIsScannedIntoTheTranslator() throws Exception {
        FC_StartActivity activity = start();
        activity.findViewById(R.id.cvgallery).performClick();
        // Two lines of large text that recognition must read back, in order.
        File picked = textImage(new File(activity.getCacheDir(), "picked.png"), "HELLO WORLD", "GOOD MORNING");
        pick(activity, Uri.fromFile(picked));
        crop(activity);
        assertScannedIntoTheTranslator(activity);
    }

    @Test
    public void aPhotoIsScannedIntoTheTranslator() throws Exception {
        // The controller is kept so the activity can be recreated while the camera is in front.
        ActivityController<FC_StartActivity> controller = Robolectric.buildActivity(FC_StartActivity.class).setup();
        FC_StartActivity activity = controller.get();
        activity.findViewById(R.id.cvcamera).performClick();
        activity.onRequestPermissionsResult(21, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // 10 is the camera request code that onActivityResult must answer to.
        assertEquals(10, camera.requestCode);
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is given a content URI, and the test writes the photo through the content
        // resolver as a camera app would.
        assertEquals("content", photo.getScheme());
        File image = textImage(new File(activity.getCacheDir(), "photo.png"), "HELLO WORLD", "GOOD MORNING");
        try (OutputStream out = activity.getContentResolver().openOutputStream(photo)) {
            Files.copy(image.toPath(), out);
        }
        // The system may destroy the screen while the camera app is in front.
        activity = controller.recreate().get();
        // The result carries no data, as a camera writing to EXTRA_OUTPUT may return none, so the
        // recreated activity must find the photo by the URI it kept from before recreation.
        shadowOf(activity).callOnActivityResult(10, Activity.RESULT_OK, null);
        crop(activity);
        assertScannedIntoTheTranslator(activity);
    }

    @Test
    public void scanErrorsAreToldToTheUser() throws Exception {
        FC_StartActivity activity = start();
        // Denying the gallery permission, code 20, ends in a toast rather than a picker.
        activity.onRequestPermissionsResult(20, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied!", ShadowToast.getTextOfLatestToast());

        // No lines drawn, so the image is plain white and recognition finds no text.
        File blank = textImage(new File(activity.getCacheDir(), "blank.png"));
        pick(activity, Uri.fromFile(blank));
        crop(activity);
        assertEquals("Scan Failed: Found nothing to scan", ShadowToast.getTextOfLatestToast());

        // The file is never written, so loading the picked image fails.
        pick(activity, Uri.fromFile(new File(activity.getCacheDir(), "missing.png")));
        crop(activity);
        assertEquals("Failed to load Image", ShadowToast.getTextOfLatestToast());
    }

    /** Grants the storage permission, and picks the image in the picker that follows. */
    private static void pick(FC_StartActivity activity, Uri image) {
        // Granting code 20 makes the activity open the picker, under request code 11.
        activity.onRequestPermissionsResult(20, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(11, picker.requestCode);
        // The picked image comes back as the result intent's data URI.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(image));
    }

    /** Runs the cropper that the activity asked for, and hands its answer back. */
    private static void crop(FC_StartActivity activity) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // 203 is the request code the cropper library uses for its crop screen.
        assertEquals(203, request.requestCode);
        // The cropper is built from the activity's own request; its result code and intent after
        // setup are handed straight back.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
        shadowOf(activity).receiveResult(request.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    private static void assertScannedIntoTheTranslator(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TranslateActivity.class.getName(), next.getComponent().getClassName());
        String text = next.getStringExtra("data");
        // Recognition may split the lines with a newline or spaces, so any run of whitespace is
        // allowed between and around them.
        assertTrue(text, text.matches("\\s*HELLO WORLD\\s+GOOD MORNING\\s*"));
    }

    /** A PNG with the given lines of black text on white, one above the other. */
    private static File textImage(File file, String... lines) throws Exception {
        // 800 by 400 pixels in a 48-point font; line i's baseline sits at 120 + 120i, so two lines
        // fall at 120 and 240 and a third would still fit at 360.
        BufferedImage image = new BufferedImage(800, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, 800, 400);
        graphics.setColor(Color.BLACK);
        graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 48));
        for (int i = 0; i < lines.length; i++) {
            graphics.drawString(lines[i], 40, 120 + 120 * i);
        }
        ImageIO.write(image, "png", file);
        return file;
    }
}
