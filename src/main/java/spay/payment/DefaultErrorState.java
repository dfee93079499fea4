/*
 * Generic binding error state; its shared DEFAULT_ERROR instance uses the default error title and
 * is retryable.
 */
package spay.payment;

import spay.sdk.R;

public final class DefaultErrorState extends ErrorState {
    public static final DefaultErrorState DEFAULT_ERROR = new DefaultErrorState(R.string.spay_pay_binding_default_error_title_text, true);

    public DefaultErrorState(int titleRes, boolean retryable) {
        super(titleRes, retryable);
    }
}
