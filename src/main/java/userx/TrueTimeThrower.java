/*
 * Wraps a message in an unchecked RuntimeException; now uses it when an expected cached value is
 * zero.
 */
package userx;

public final class TrueTimeThrower {
    public static void fail(String msg) {
        throw new RuntimeException(msg);
    }
}
