/* Stand-in for Fabric (not served here): whether data collection is on. Nothing in the app turns it
 * off, so it is on. */
package d.a.a.a.a.b;

import android.content.Context;

public class o {

    public static o a(Context context) {
        return new o();
    }

    public boolean a() {
        return true;
    }
}
