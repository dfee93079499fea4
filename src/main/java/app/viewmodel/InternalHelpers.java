/*
 * Static helpers that throw on bad input or unreachable states, plus a string join.
 */
package app.viewmodel;

import kotlin.KotlinNothingValueException;

public final class InternalHelpers {
    public static void reportInvalidRead(int code, Object stream) {
        // Always throws; the message names the stream and the code it returned.
        String message = stream + "#read(byte[]) returned invalid result: " + code + "\n" + "The InputStream implementation is buggy.";
        throw new IllegalStateException(message);
    }

    public static void fail() {
        // Always throws, for code paths that must not return.
        throw new KotlinNothingValueException();
    }

    /**
     * Appends value and then suffix to base: ('/', "a", "b") gives "ab/".
     */
    public static String concatWithChar(char suffix, String base, String value) {
        return new StringBuilder(base)
                .append(value)
                .append(suffix)
                .toString();
    }
}
