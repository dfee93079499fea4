package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class DetailsTextCollector2 implements FlowCollector {
    public final CardStateFlow cardStateFlow;

    public DetailsTextCollector2(CardStateFlow cardStateFlow) {
        this.cardStateFlow = cardStateFlow;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public Object emit(Object obj, Continuation continuation) {
        ScreenData screenData = (ScreenData) obj;
        CardStateFlow cardStateFlow = this.cardStateFlow;
        cardStateFlow.headerView.setText(screenData.header);
        cardStateFlow.declineTextView.setText(screenData.declineText);
        cardStateFlow.buttonDeclineView.setText(screenData.buttonDecline);
        return Unit.INSTANCE;
    }
}
