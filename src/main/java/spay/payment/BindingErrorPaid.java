/*
 * Shared error state using the paid binding error title string, with its flag set to false.
 */
package spay.payment;

import spay.sdk.R;

public final class BindingErrorPaid extends ErrorState {

    public static final BindingErrorPaid BINDING_ERROR_PAID = new BindingErrorPaid(R.string.spay_pay_binding_error_paid_title_text, false);

    public BindingErrorPaid(int i, boolean z) {
        super(i, z);
    }
}
