package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ResultViewCollector implements FlowCollector {
    public final ResultViewBinding binding;

    public ResultViewCollector(ResultViewBinding resultViewBinding) {
        this.binding = resultViewBinding;
    }

    /**
     * The emitted value must be a ScreenData, or the cast throws. Each field is copied onto its
     * matching view. The method always returns Unit and never suspends.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ScreenData screenData = (ScreenData) obj;
        ResultViewBinding resultViewBinding = this.binding;
        resultViewBinding.headerView.setText(screenData.header);
        resultViewBinding.textView.setText(screenData.text);
        resultViewBinding.confirmButton.setText(screenData.buttonConfirm);
        resultViewBinding.declineButton.setText(screenData.buttonDecline);
        resultViewBinding.informButton.setText(screenData.buttonInform);
        return Unit.INSTANCE;
    }
}
