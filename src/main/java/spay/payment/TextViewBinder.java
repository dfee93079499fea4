/*
 * Puts each emitted string into the payment-success binding's text view, then shows or hides that
 * view based on the normalized string.
 */
package spay.payment;

import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class TextViewBinder implements FlowCollector<String> {

    public final PaymentSuccessBinding binding;

    public TextViewBinder(PaymentSuccessBinding paymentSuccessBinding) {
        this.binding = paymentSuccessBinding;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(String str, Continuation continuation) {
        String str2 = str;
        PaymentSuccessBinding paymentSuccessBinding = this.binding;
        // The raw value is set before normalization, so normalization affects only visibility, not
        // what is shown; a null emission is set as it is.
        paymentSuccessBinding.textView.setText(str2);
        View textView = paymentSuccessBinding.textView;
        String c = TextUtils2.normalize(str2);
        // A null or empty normalized string hides the view,
        // so it takes no layout space.
        textView.setVisibility((c == null || c.length() == 0) ? View.GONE : View.VISIBLE);
        return Unit.INSTANCE;
    }

}
