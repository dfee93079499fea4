/*
 * YPayStructuredEvent with no fields, exposed as a shared INSTANCE, passing 0 to its superclass.
 */
package spay.payment;

import userx.YPayStructuredEvent;

public final class YPayEventSpecA extends YPayStructuredEvent {
    public static final YPayEventSpecA INSTANCE = new YPayEventSpecA();

    public YPayEventSpecA() {
        super(0);
    }
}
