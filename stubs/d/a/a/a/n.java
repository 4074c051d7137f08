/* Stand-in for Fabric (not served here): a kit that groups other kits. */
package d.a.a.a;

import java.util.Collection;

public interface n {
    Collection<? extends m> a();
}
