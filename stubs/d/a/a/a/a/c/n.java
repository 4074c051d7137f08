/* Stand-in for Fabric (not served here): a start task with a priority. */
package d.a.a.a.a.c;

import java.util.concurrent.Callable;

public abstract class n<V> implements Callable<V> {

    public k s() {
        return k.NORMAL;
    }
}
