package app.viewmodel;

import kotlin.KotlinNothingValueException;

public final class InternalHelpers {
    /**
     * Always throws, so a caller never goes on with an invalid read count.
     */
    public static void reportInvalidRead(int code, Object stream) {
        String message = stream + "#read(byte[]) returned invalid result: " + code + "\n" + "The InputStream implementation is buggy.";
        throw new IllegalStateException(message);
    }

    public static void fail() {
        throw new KotlinNothingValueException();
    }

    /**
     * Despite its name, prefix is appended last: ('/', "a", "b") gives "ab/".
     */
    public static String concatWithChar(char prefix, String base, String value) {
        return new StringBuilder(base)
                .append(value)
                .append(prefix)
                .toString();
    }
}
