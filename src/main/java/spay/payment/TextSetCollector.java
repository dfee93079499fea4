/*
 * Flow collector that resolves each emitted BnplTitle to text with the stored Context and sets it
 * as the title of the payment success binding.
 */
package spay.payment;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class TextSetCollector implements FlowCollector {
    public final Context context;
    public final PaymentSuccessBinding view;

    public TextSetCollector(PaymentSuccessBinding paymentSuccessBinding, Context context) {
        this.view = paymentSuccessBinding;
        this.context = context;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        BnplTitle bnplTitle = (BnplTitle) obj;
        // The Context captured at construction is used for every emission, so it has to stay valid
        // for as long as collection runs.
        this.view.titleText.setText(ResourceTextHelper.resolveText(bnplTitle, this.context));
        return Unit.INSTANCE;
    }
}
