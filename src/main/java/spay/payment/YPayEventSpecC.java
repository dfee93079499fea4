/*
 * YPayStructuredEvent with no fields, exposed as a shared INSTANCE, passing 0 to its superclass.
 */
package spay.payment;

import userx.YPayStructuredEvent;

public final class YPayEventSpecC extends YPayStructuredEvent {
    public static final YPayEventSpecC INSTANCE = new YPayEventSpecC();

    public YPayEventSpecC() {
        super(0);
    }
}
