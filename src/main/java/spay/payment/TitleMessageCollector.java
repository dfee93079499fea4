/*
 * Collects title strings from a flow for a processing payment fragment. It shows each string in
 * the title view only when the fragment has no arguments from which a title resource could be
 * read.
 */
package spay.payment;

import android.os.BaseBundle;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class TitleMessageCollector implements FlowCollector {
    public final ProcessingPaymentFragment fragment;

    public TitleMessageCollector(ProcessingPaymentFragment processingPaymentFragment) {
        this.fragment = processingPaymentFragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        String str = (String) value;
        ProcessingPaymentFragment processingPaymentFragment = this.fragment;

        BaseBundle arguments = processingPaymentFragment.getArguments();
        String string = null;

        if (arguments != null) {
            // When arguments exist, the title comes from the resource id stored under "title".
            // Resources.getString never returns null, so in that case the emitted text is never
            // shown.
            int titleInt = arguments.getInt("title");
            string = processingPaymentFragment.getResources().getString(titleInt);
        }

        // The emitted text is shown only when no title resource was passed in the arguments
        if (string == null) {
            ViewBinding viewBinding = processingPaymentFragment.binding;
            // Emitting without a binding throws this error instead of writing to a view.
            if (viewBinding == null) {
                throw ViewBindingAccessError.INSTANCE_MESSAGE;
            }
            ((CardBinding) viewBinding).titleView.setText(str);
        }

        return Unit.INSTANCE;
    }
}
