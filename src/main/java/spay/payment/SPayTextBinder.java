/*
 * Collects a flow of strings into the failure fragment's reason text view. Each emitted string
 * sets the text, and the view's visibility depends on the formatted form of that text.
 */
package spay.payment;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import spay.sdk.view.SPayTextView;

public final class SPayTextBinder implements FlowCollector<String> {
    public final SPayFailurePaymentFragment holder;

    public SPayTextBinder(SPayFailurePaymentFragment fragment) {
        this.holder = fragment;
    }

    @Override
    public final Object emit(String text, Continuation<? super Unit> continuation) {
        // The binding is read again on every emission rather than cached. If it is null,
        // collection stops by throwing the shared exception instance.
        ViewBinding binding = this.holder.binding;
        if (binding == null) {
            throw ViewBindingNotInitializedException.INSTANCE;
        }
        // The cast requires the fragment's binding to be a FailurePaymentBinding.
        SPayTextView textViewReason = ((FailurePaymentBinding) binding).textView;
        textViewReason.setText(text);
        String formatted = TextFormatter.format(text);
        // Hidden when there is no text to show.
        textViewReason.setVisibility(formatted != null && formatted.length() != 0 ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
