/*
 * AttributionAction with no fields, exposed as a shared INSTANCE and built by passing 0 to its
 * superclass.
 */
package spay.payment;

import userx.AttributionAction;

public final class UpdateStateDefault extends AttributionAction {
    public static final UpdateStateDefault INSTANCE = new UpdateStateDefault();

    public UpdateStateDefault() {
        super(0);
    }
}
