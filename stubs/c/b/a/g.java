/* Stand-in for the rate-this-app prompt library (not served here): counts launches and asks once
 * for a rating after more than 10 launches or 7 days. */
package c.b.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class g {
    private static final long SEVEN_DAYS_MILLIS = 7L * 24 * 60 * 60 * 1000;

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("rate_prompt", Context.MODE_PRIVATE);
    }

    /** Counts a launch, and keeps the time of the first one. */
    public static void d(Context context) {
        SharedPreferences preferences = preferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("launches", preferences.getInt("launches", 0) + 1);
        if (!preferences.contains("first")) {
            editor.putLong("first", System.currentTimeMillis());
        }
        editor.apply();
    }

    /** Shows the prompt once it is due, and only once. */
    public static void f(Context context) {
        SharedPreferences preferences = preferences(context);
        boolean due = preferences.getInt("launches", 0) > 10
                || System.currentTimeMillis() - preferences.getLong("first", System.currentTimeMillis()) > SEVEN_DAYS_MILLIS;
        if (!due || preferences.getBoolean("shown", false)) {
            return;
        }
        preferences.edit().putBoolean("shown", true).apply();
        Uri storePage = Uri.parse("market://details?id=" + context.getPackageName());
        new AlertDialog.Builder(context)
                .setMessage("Enjoying the app? Please rate it.")
                .setPositiveButton("Rate", (dialog, which) -> context.startActivity(new Intent(Intent.ACTION_VIEW, storePage)))
                .setNegativeButton("Later", null)
                .show();
    }
}
