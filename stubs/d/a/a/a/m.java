/* Stand-in for Fabric (not served here): a kit, which Fabric gives a context and starts. */
package d.a.a.a;

import android.content.Context;

public abstract class m<Result> {
    Context context;

    /** The kit's id. */
    public abstract String j();

    /** The kit's version. */
    public abstract String l();

    /** The kit's work, run by its start task. */
    protected abstract Result e();

    public Context f() {
        return context;
    }

    /** The task that Fabric runs to start the kit; by default it runs e() with the default priority. */
    public d.a.a.a.a.c.n<Result> startTask() {
        return new d.a.a.a.a.c.n<Result>() {
            @Override
            public Result call() {
                return e();
            }
        };
    }
}
