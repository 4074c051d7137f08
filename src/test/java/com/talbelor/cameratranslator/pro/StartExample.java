/*
 * Runs the app as a user would start it and prints the start screen. It starts the local
 * TranslateServer, idles the splash past its three-second delay and builds FC_StartActivity from
 * the intent the splash started. Only when the text property is set does it go on: a translator
 * tap, the translator built from the intent that tap started, the text typed and sent, and a wait
 * through TestWait for the reply in outputView.
 */
package com.talbelor.cameratranslator.pro;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import translate.TranslateServer;

/**
 * The start example, not a test: it runs the app under Robolectric, its host here, as a user would
 * start it, and prints what the screens show. Left out of the plain test run; README says how to
 * run it, with -Dtext=... to translate a text on the translator screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Started first so a translation made later has a server to answer it.
        TranslateServer.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Built from the splash's own intent, so the start screen gets exactly what the splash
        // passes it.
        FC_StartActivity start = Robolectric.buildActivity(FC_StartActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        System.out.println("Start screen:");
        print(start.getWindow().getDecorView());
        String text = System.getProperty("text");
        // Without -Dtext the run ends after the start screen.
        if (text == null) {
            return;
        }
        start.findViewById(R.id.btntranslatordir).performClick();
        TranslateActivity translate = Robolectric.buildActivity(TranslateActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        translate.inputField.setText(text);
        translate.findViewById(R.id.btnSearch).performClick();
        TestWait.until(() -> translate.outputView.length() > 0);
        System.out.println("tvOutput: " + translate.outputView.getText());
    }

    /** Prints the id and text of each view that shows on the screen. */
    private static void print(View view) {
        // A hidden view, or one with no visible area, is skipped together with all its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        String id = "";
        try {
            // A view with no id prints none, and an id with no resource name throws
            // NotFoundException, which also leaves it empty.
            id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            // An id without a name.
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        // Views with neither an id nor text, such as bare layouts, print nothing but their
        // children are still walked.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println("  " + view.getClass().getSimpleName() + " " + id + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
