/*
 * YPayStructuredEvent with no fields, exposed as a shared INSTANCE, passing 0 to its superclass.
 */
package spay.payment;

import userx.YPayStructuredEvent;

public final class YPayEventSpecB extends YPayStructuredEvent {
    public static final YPayEventSpecB INSTANCE = new YPayEventSpecB();

    public YPayEventSpecB() {
        super(0);
    }
}
