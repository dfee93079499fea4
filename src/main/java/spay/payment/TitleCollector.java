/*
 * Flow collector that shows each emitted string in the loading fragment's subtitle view and hides
 * the view when there is no text.
 */
package spay.payment;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import spay.sdk.view.SPayTextView;

public final class TitleCollector implements FlowCollector {
    public final LoadingFragment owner;

    public TitleCollector(LoadingFragment loadingFragment) {
        this.owner = loadingFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        String str = (String) obj;
        ViewBinding binding = this.owner.binding;
        // Without a binding, the shared binding exception is thrown before any view is touched.
        if (binding == null) {
            throw ViewBindingNullException.INSTANCE;
        }
        SPayTextView projectSubtitle = ((ItemBinding) binding).subtitle;
        // Null or empty text hides the subtitle (GONE); anything else shows it (VISIBLE).
        projectSubtitle.setVisibility(str == null || str.length() == 0 ? View.GONE : View.VISIBLE);
        // An empty string still sets the text even though the view is hidden; null leaves the
        // previous text in place.
        if (str != null) {
            projectSubtitle.setText(str);
        }
        return Unit.INSTANCE;
    }
}
