/* Stand-in for Fabric (not served here): a kit that gives device identifiers. */
package d.a.a.a.a.b;

import java.util.Map;

public interface q {
    Map<y.a_2, String> c();
}
