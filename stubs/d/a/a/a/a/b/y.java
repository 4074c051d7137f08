/* Stand-in for Fabric (not served here): holds the kinds of device identifier. */
package d.a.a.a.a.b;

public class y {
    public enum a_2 {}
}
