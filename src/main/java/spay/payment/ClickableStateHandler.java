/*
 * Collects clickable states from a flow and sets the holder view's clickable and focusable flags
 * together, chosen by the state's ordinal.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ClickableStateHandler implements FlowCollector<ClickableState> {

    public final CardListState holder;

    public ClickableStateHandler(CardListState holder) {
        this.holder = holder;
    }

    @Override
    public final Object emit(ClickableState clickableState, Continuation continuation) {
        ClickableState state = clickableState;
        // Ordinal 0 turns both flags off and ordinal 1 turns both on; any other ordinal leaves the
        // view unchanged.
        switch (state.ordinal()) {
            case 0:
                this.holder.view.setClickable(false);
                this.holder.view.setFocusable(false);
                break;
            case 1:
                this.holder.view.setClickable(true);
                this.holder.view.setFocusable(true);
                break;
        }
        return Unit.INSTANCE;
    }

}
