/*
 * Throws IllegalStateException with the given message; never returns normally.
 */
package app.util;

public final class IllegalStateThrower {
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
