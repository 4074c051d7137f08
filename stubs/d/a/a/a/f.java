/* Stand-in for Fabric (not served here): gives each kit, and each kit of a group, the context and
 * starts it: IMMEDIATE start tasks at once, the others in order on one background thread. Its
 * logger writes to Log.d. */
package d.a.a.a;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class f {
    private static final f LOGGER = new f();
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "Fabric");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Each call starts the kits again, while Fabric.with starts them only on its first call and
     * ignores later ones.
     */
    public static void a(Context context, m... kits) {
        for (m kit : kits) {
            if (kit instanceof n) {
                for (Object member : ((n) kit).a()) {
                    a(context, (m) member);
                }
            }
            kit.context = context;
            d.a.a.a.a.c.n<?> task = kit.startTask();
            if (task.s() == d.a.a.a.a.c.k.IMMEDIATE) {
                try {
                    task.call();
                } catch (Exception e) {
                    Log.e("Fabric", "Kit " + kit.j() + " failed to start", e);
                }
            } else {
                BACKGROUND.submit(task);
            }
        }
    }

    public static f e() {
        return LOGGER;
    }

    public void d(String tag, String message) {
        Log.d(tag, message);
    }
}
