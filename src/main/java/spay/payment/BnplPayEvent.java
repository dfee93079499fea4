/*
 * Stateless event with one shared INSTANCE; its base is constructed with 0.
 */
package spay.payment;

public final class BnplPayEvent extends userx.h1 {
    public static final BnplPayEvent INSTANCE = new BnplPayEvent();

    public BnplPayEvent() {
        super(0);
    }
}
