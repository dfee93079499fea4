/*
 * Stateless singleton ScreenAction; callers compare against this shared instance.
 */
package spay.payment;

import androidx.annotation.NonNull;

public final class ClosePaymentAction extends ScreenAction {
    @NonNull
    public static final ClosePaymentAction instance = new ClosePaymentAction();
}
