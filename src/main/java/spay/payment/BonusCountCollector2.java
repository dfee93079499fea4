/*
 * Pushes each emitted bonus count into the bonus-count view of the payment-success binding.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class BonusCountCollector2 implements FlowCollector {

    public final PaymentSuccessBinding binding;

    public BonusCountCollector2(PaymentSuccessBinding paymentSuccessBinding) {
        this.binding = paymentSuccessBinding;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Accepts any Number and narrows it with intValue, so a fractional value loses its
        // fraction.
        int intValue = ((Number) obj).intValue();
        this.binding.bonusCountView.setBonusCount(intValue);
        return Unit.INSTANCE;
    }
}
