package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class SpasiboButtonStateCollector implements FlowCollector {
    public final CardListState view;

    public SpasiboButtonStateCollector(CardListState cardListState) {
        this.view = cardListState;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        SpasiboButtonState spasiboButtonState = (SpasiboButtonState) obj;
        CardListState cardListState = this.view;
        // A null state hides the button. A non-null state is applied before show, so the button
        // never appears with the previous state.
        if (spasiboButtonState != null) {
            cardListState.spasiboButton.setSpasiboButtonState(spasiboButtonState);
            cardListState.spasiboButton.show();
        } else {
            cardListState.spasiboButton.hide();
        }
        return Unit.INSTANCE;
    }
}
