package spay.payment;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ContextTextCollector implements FlowCollector {
    public final CardListState cardListState;
    public final Context context;

    public ContextTextCollector(CardListState cardListState, Context context) {
        this.cardListState = cardListState;
        this.context = context;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public Object emit(Object obj, Continuation continuation) {
        CardListItem item = (CardListItem) obj;
        this.cardListState.titleView.setText(ResourceTextHelper.resolveText(item.title, this.context));
        return Unit.INSTANCE;
    }
}
