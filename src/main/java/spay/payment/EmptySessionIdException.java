/*
 * Argument exception for an empty session id, with one shared EMPTY instance carrying a fixed
 * message.
 */
package spay.payment;

public final class EmptySessionIdException extends IllegalArgumentException {
    public static final EmptySessionIdException EMPTY = new EmptySessionIdException("SessionId data is empty");

    public EmptySessionIdException(String message) {
        super(message);
    }
}
