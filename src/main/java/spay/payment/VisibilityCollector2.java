package spay.payment;

import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class VisibilityCollector2 implements FlowCollector {
    public final CardListState state;

    public VisibilityCollector2(CardListState cardListState) {
        this.state = cardListState;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        CardListState cardListState = this.state;
        // True shows both the loading view and the list. False sets both to GONE, so they
        // also free their layout space.
        cardListState.loadingBinding.loadingView.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
        cardListState.listBinding.listView.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
