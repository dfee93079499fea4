/*
 * Shared blocked-binding error state using the blocked title string with its flag set to true.
 */
package spay.payment;

import spay.sdk.R;

public final class BindingErrorBlocked extends ErrorState {
    public static final BindingErrorBlocked BINDING_ERROR_BLOCKED = new BindingErrorBlocked(R.string.spay_pay_binding_blocked_error_title_text, true);

    public BindingErrorBlocked(int i, boolean z) {
        super(i, z);
    }
}
