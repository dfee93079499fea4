/*
 * Collects emitted title values from a flow and writes each one, resolved to text with the stored
 * context, into the title view of the held CardListState.
 */
package spay.payment;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class AmountTextCollector3 implements FlowCollector {
    public final Context context;

    public final CardListState binding;

    public AmountTextCollector3(CardListState cardListState, Context context) {
        this.binding = cardListState;
        this.context = context;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The cast assumes every emitted value is a BnplTitle, and any other type throws
        // ClassCastException.
        this.binding.titleView.setText(ResourceTextHelper.resolveText((BnplTitle) obj, this.context));
        return Unit.INSTANCE;
    }
}
