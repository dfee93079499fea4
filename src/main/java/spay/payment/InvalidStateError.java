/*
 * IllegalStateException subtype that carries only the given message.
 */
package spay.payment;

public final class InvalidStateError extends IllegalStateException {
    public InvalidStateError(String message) {
        super(message);
    }
}
