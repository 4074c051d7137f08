/* Stand-in for Crashlytics' settings (not served here). No settings server can be had, so the
 * defaults answer: reports are collected and the 4 newest finished ones are kept. */
package com.crashlytics.android.c;

import d.a.a.a.a.g.n;
import d.a.a.a.a.g.q;
import d.a.a.a.a.g.v;

public class ea {

    public interface b_2 {
        v a();
    }

    /**
     * These settings are fixed, where Crashlytics fetches its settings from its server.
     */
    static final b_2 DEFAULTS = () -> new v(new q(4), new n(true));
}
