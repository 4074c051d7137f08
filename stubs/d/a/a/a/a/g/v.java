/* Stand-in for Fabric (not served here): settings; b the session settings, d the features. */
package d.a.a.a.a.g;

public class v {
    public final q b;
    public final n d;

    public v(q sessionSettings, n features) {
        this.b = sessionSettings;
        this.d = features;
    }
}
