/*
 * Always throws ParameterException with the given message and never returns normally.
 */
package device.signals;

public final class ParameterErrors {
    public static void fail(String string2) throws ParameterException {
        throw new ParameterException(string2);
    }
}
