/*
 * Writes each emitted string straight into the card list holder's text view. It does no
 * normalization and leaves visibility unchanged, unlike the binders that hide empty text.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class TextOnlyBinder implements FlowCollector<String> {

    public final CardListSink holder;

    public TextOnlyBinder(CardListSink holder) {
        this.holder = holder;
    }

    @Override
    public final Object emit(String str, Continuation continuation) {
        this.holder.textView.setText(str);
        return Unit.INSTANCE;
    }

}
