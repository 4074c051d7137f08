/* Stand-in for Fabric (not served here): start task priorities. */
package d.a.a.a.a.c;

/**
 * Fabric's priority enum also has LOW and HIGH, which this stub leaves out.
 */
public enum k { IMMEDIATE, NORMAL }
