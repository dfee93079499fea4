/*
 * Flow collector that puts each emitted BnplTitle into the title view of the payment-success
 * binding, turning it into text through UiTextResolver with the stored Context.
 */
package spay.payment;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class AmountTextCollector implements FlowCollector {

    public final PaymentSuccessBinding binding;

    public final Context context;

    public AmountTextCollector(PaymentSuccessBinding paymentSuccessBinding, Context context) {
        this.binding = paymentSuccessBinding;
        this.context = context;
    }

    /**
     * Casts every value to BnplTitle, so a value of any other type throws ClassCastException;
     * returns Unit without suspending.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        BnplTitle bnplTitle = (BnplTitle) obj;
        this.binding.titleView.setText(UiTextResolver.resolve(bnplTitle, this.context));
        return Unit.INSTANCE;
    }
}
