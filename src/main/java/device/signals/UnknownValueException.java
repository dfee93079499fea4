/*
 * CollectionException that carries the given message together with the fixed values "-1" and -1.
 */
package device.signals;

public final class UnknownValueException extends CollectionException {
    public UnknownValueException(String message) {
        super(message, "-1", -1);
    }
}
