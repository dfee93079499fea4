/*
 * Observable with one shared instance, built with base argument 0.
 */
package spay.payment;

public final class EmptyCallback extends ObservableBase {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
        super(0);
    }
}
