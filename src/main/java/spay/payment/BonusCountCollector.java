/*
 * Flow collector that reads each emitted number as an int and stores it as the bonus count in the
 * card list state's toolbar configuration.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class BonusCountCollector implements FlowCollector {
    public final CardListState viewModel;

    public BonusCountCollector(CardListState cardListState) {
        this.viewModel = cardListState;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int intValue = ((Number) obj).intValue();
        this.viewModel.toolbarConfig.setBonusCount(intValue);
        return Unit.INSTANCE;
    }
}
