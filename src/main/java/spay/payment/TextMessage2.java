/*
 * A validation event carrying one text message, also passed to its base.
 */
package spay.payment;

public final class TextMessage2 extends ValidationEventBase {

    public final String message;

    public TextMessage2(String message) {
        super(message);
        this.message = message;
    }
}
