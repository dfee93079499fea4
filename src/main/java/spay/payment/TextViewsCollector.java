package spay.payment;

import android.content.Context;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class TextViewsCollector implements FlowCollector {
    public final TextViewsBinding binding;
    public final Context context;

    public TextViewsCollector(TextViewsBinding textViewsBinding, Context context) {
        this.binding = textViewsBinding;
        this.context = context;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        OrderData orderData = (OrderData) obj;
        TextViewsBinding textViewsBinding = this.binding;
        TextView textView = textViewsBinding.amountView;
        ResourceText amount = orderData.amount;
        Context context = this.context;
        // Resource texts are resolved against the stored context on every emission. Amount and
        // merchant name are resolved and set in turn.
        textView.setText(TextResolver.resolve(amount, context));
        textViewsBinding.merchantNameView.setText(TextResolver.resolve(orderData.merchantName, context));
        return Unit.INSTANCE;
    }
}
