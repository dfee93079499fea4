package spay.payment;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class MessageStateCollector implements FlowCollector {
    public final PaymentErrorFragment fragment;

    public MessageStateCollector(PaymentErrorFragment paymentErrorFragment) {
        this.fragment = paymentErrorFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ErrorState errorState = (ErrorState) obj;
        PaymentErrorFragment paymentErrorFragment = this.fragment;
        ViewBinding viewBinding = paymentErrorFragment.binding;
        // The binding is read again before each view access and throws ViewBindingAccessError if
        // it is null.
        if (viewBinding == null) {
            throw ViewBindingAccessError.INSTANCE_MESSAGE;
        }
        TextView messageView = ((ErrorViewBinding) viewBinding).messageView;
        int messageResId = errorState.messageResId;
        boolean visible = errorState.visible;
        messageView.setText(paymentErrorFragment.getString(messageResId));
        ViewBinding viewBinding2 = paymentErrorFragment.binding;
        if (viewBinding2 == null) {
            throw ViewBindingAccessError.INSTANCE_MESSAGE;
        }
        View progressView = ((ErrorViewBinding) viewBinding2).progressView;
        // Progress is VISIBLE or GONE. The icon below uses INVISIBLE instead, so it
        // keeps its layout space while hidden.
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        ViewBinding viewBinding3 = paymentErrorFragment.binding;
        if (viewBinding3 == null) {
            throw ViewBindingAccessError.INSTANCE_MESSAGE;
        }
        ((ErrorViewBinding) viewBinding3).iconView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return Unit.INSTANCE;
    }
}
