/*
 * Stateless event exposed through one shared INSTANCE, built by passing 0 to its base.
 */
package spay.payment;

public final class BnplCardSelectEvent extends userx.h1 {
    public static final BnplCardSelectEvent INSTANCE = new BnplCardSelectEvent();

    public BnplCardSelectEvent() {
        super(0);
    }
}
