/*
 * Shows subtitle strings for RedirectPayInBankFragment. Each emitted value is set on the subtitle
 * view, which is hidden when the normalized text is null or empty and shown otherwise.
 */
package spay.payment;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import spay.sdk.view.SPayTextView;

public final class SubtitleCollector implements FlowCollector {

    public final RedirectPayInBankFragment owner;

    public SubtitleCollector(RedirectPayInBankFragment redirectPayInBankFragment) {
        super();
        this.owner = redirectPayInBankFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Emissions must be Strings or null; any other type throws ClassCastException.
        String str = (String) obj;
        ViewBinding binding = this.owner.binding;
        if (binding == null) {
            // An emission that arrives while the fragment has no binding throws
            // BindingErrors.NOT_BOUND.
            throw BindingErrors.NOT_BOUND;
        }
        RedirectPayInBankBinding redirectPayInBankBinding = (RedirectPayInBankBinding) binding;
        SPayTextView sPayTextView = redirectPayInBankBinding.subtitleText;
        sPayTextView.setText(str);
        // Visibility is judged on TextUtils2.normalize(str), not the raw string. If normalize
        // returns null or empty, the view is hidden even though its text was set.
        String str2 = TextUtils2.normalize(str);
        int i = (str2 == null || str2.length() == 0) ? View.GONE : View.VISIBLE;
        sPayTextView.setVisibility(i);
        return Unit.INSTANCE;
    }
}
