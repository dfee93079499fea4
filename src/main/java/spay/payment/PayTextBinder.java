/*
 * Shows each emitted string in the card holder's text view and hides the view when the normalized
 * string is null or empty.
 */
package spay.payment;

import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import spay.sdk.view.SPayTextView;

public final class PayTextBinder implements FlowCollector<String> {

    public final CardStateFlow holder;

    public PayTextBinder(CardStateFlow holder) {
        this.holder = holder;
    }

    @Override
    public final Object emit(String str, Continuation continuation) {
        String str2 = str;
        SPayTextView sPayTextView = this.holder.textView;
        // The raw string is set even when it will be hidden, so the text always matches the latest
        // emission; only visibility uses the normalized form.
        sPayTextView.setText(str2);
        String c = TextUtils2.normalize(str2);
        // A null or empty normalized string hides the view.
        sPayTextView.setVisibility((c == null || c.length() == 0) ? View.GONE : View.VISIBLE);
        return Unit.INSTANCE;
    }

}
