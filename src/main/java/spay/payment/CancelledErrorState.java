/*
 * Error state for a cancelled binding, with one shared non-retryable CANCELLED instance that uses
 * the cancelled title string.
 */
package spay.payment;

import spay.sdk.R;

public final class CancelledErrorState extends ErrorState {
    public static final CancelledErrorState CANCELLED = new CancelledErrorState(R.string.spay_pay_binding_error_cancelled_title_text, false);

    public CancelledErrorState(int titleRes, boolean retryable) {
        super(titleRes, retryable);
    }
}
