/*
 * Copies the header, text and two button labels of each emitted ScreenData into the views of the
 * OTP review fragment.
 */
package spay.payment;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ContentFlowCollector implements FlowCollector {
    public final FraudReviewOtpFragment holder;

    public ContentFlowCollector(FraudReviewOtpFragment fraudReviewOtpFragment) {
        this.holder = fraudReviewOtpFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ScreenData screenData = (ScreenData) obj;
        // The binding is read from the fragment on every emission, not cached. An emission while
        // the fragment's binding is null throws ViewBindingAccessError rather than touching any
        // view.
        ViewBinding viewBinding = this.holder.binding;
        if (viewBinding == null) {
            throw ViewBindingAccessError.INSTANCE;
        }
        FraudReviewOtpBinding otpBinding = (FraudReviewOtpBinding) viewBinding;
        otpBinding.headerView.setText(screenData.header);
        otpBinding.textView.setText(screenData.text);
        otpBinding.confirmButton.setText(screenData.buttonConfirm);
        otpBinding.declineButton.setText(screenData.buttonDecline);
        return Unit.INSTANCE;
    }
}
