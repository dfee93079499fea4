/*
 * YPayStructuredEvent with no fields, exposed as a shared INSTANCE, passing 0 to its superclass.
 */
package spay.payment;

import userx.YPayStructuredEvent;

public final class YPayEventSpecD extends YPayStructuredEvent {
    public static final YPayEventSpecD INSTANCE = new YPayEventSpecD();

    public YPayEventSpecD() {
        super(0);
    }
}
