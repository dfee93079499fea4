/*
 * Flow collector that copies the header, decline text and decline button label of each emitted
 * ScreenData into the held DetailsBinding views, replacing whatever text they showed before.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class DetailsTextCollector implements FlowCollector {
    public final DetailsBinding views;

    public DetailsTextCollector(DetailsBinding detailsBinding) {
        this.views = detailsBinding;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Values other than ScreenData fail this cast with ClassCastException.
        ScreenData screenData = (ScreenData) obj;
        DetailsBinding detailsBinding = this.views;
        detailsBinding.headerView.setText(screenData.header);
        detailsBinding.declineTextView.setText(screenData.declineText);
        detailsBinding.declineButton.setText(screenData.buttonDecline);
        return Unit.INSTANCE;
    }
}
