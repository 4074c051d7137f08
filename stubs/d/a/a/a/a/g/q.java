/* Stand-in for Fabric (not served here): session settings; g is how many finished reports to keep. */
package d.a.a.a.a.g;

public class q {
    public final int g;

    public q(int reportsKept) {
        this.g = reportsKept;
    }
}
