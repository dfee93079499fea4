/*
 * Declares an empty interface with no methods or constants.
 */
package zone.bi.mobile.fingerprint.impl.cs;

public interface Footer {
}
