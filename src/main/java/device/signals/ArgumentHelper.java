/*
 * Throws IllegalArgumentException whose message is the template with the value appended.
 */
package device.signals;

public final class ArgumentHelper {

    public static void fail(Object value, String template) {
        throw new IllegalArgumentException(new StringBuilder(template).append(value).toString());
    }

}
