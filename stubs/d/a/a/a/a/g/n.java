/* Stand-in for Fabric (not served here): feature settings; e is whether to collect reports. */
package d.a.a.a.a.g;

public class n {
    public final boolean e;

    public n(boolean collectReports) {
        this.e = collectReports;
    }
}
