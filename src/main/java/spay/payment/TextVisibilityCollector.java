/*
 * Shows each emitted message in the payment error screen's message view and hides that view when
 * the message has no visible text.
 */
package spay.payment;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import spay.sdk.view.SPayTextView;

public final class TextVisibilityCollector implements FlowCollector {

    public final PaymentErrorFragment bannerBinding;

    public TextVisibilityCollector(PaymentErrorFragment bannerBinding) {
        this.bannerBinding = bannerBinding;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        String message = (String) value;

        ViewBinding binding = bannerBinding.binding;
        if (binding == null) {
            throw ViewBindingAccessError.INSTANCE_MESSAGE;
        }
        SPayTextView textView = ((PaymentErrorBinding) binding).messageView;

        // The text is set before visibility is decided, so a hidden view still holds the latest
        // message.
        textView.setText(message);

        String trimmed = TextUtils2.trimOrNull(message);
        int visibility;
        // When TextUtils2.trimOrNull returns null or an empty string the view is removed from
        // layout with GONE; any other result shows it.
        if (trimmed == null || trimmed.length() == 0) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        textView.setVisibility(visibility);

        return Unit.INSTANCE;
    }
}
