/* Stand-in for OneSignal push messages (not served here): init only logs its settings. */
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {

    public enum OSInFocusDisplayOption { Notification }

    public static Builder g(Context context) {
        // The context is ignored here, where OneSignal's init builder keeps it to register the
        // device.
        return new Builder();
    }

    public static class Builder {
        private OSInFocusDisplayOption inFocusDisplaying;
        private boolean flag;

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            inFocusDisplaying = option;
            return this;
        }

        public Builder a(boolean flag) {
            this.flag = flag;
            return this;
        }

        /** Init. */
        public void a() {
            Log.d("OneSignal", "init: inFocusDisplaying=" + inFocusDisplaying + ", " + flag);
        }
    }
}
