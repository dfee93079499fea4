/*
 * A concrete CollectionException; the message-only constructor passes an empty string and -1 to
 * the base constructor.
 */
package device.signals;

public final class CollectionException2 extends CollectionException {
    public CollectionException2(String message) {
        super(message, "", -1);
    }

    public CollectionException2(String errorMessage, Throwable cause) {
        super(errorMessage, cause);
    }
}
