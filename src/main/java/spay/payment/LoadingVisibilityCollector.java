/*
 * Flow collector that shows or hides the progress screen's content view from boolean emissions,
 * using the owner fragment's view binding.
 */
package spay.payment;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class LoadingVisibilityCollector implements FlowCollector {
    public final ProgressFragment owner;

    public LoadingVisibilityCollector(ProgressFragment progressFragment) {
        this.owner = progressFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // true hides the content with INVISIBLE, keeping its layout space; false shows it.
        int visibility = !((Boolean) obj).booleanValue() ? View.VISIBLE : View.INVISIBLE;
        ViewBinding binding = this.owner.binding;
        // A null binding means the views are not available, so the emission throws the shared
        // binding exception instead of touching any view.
        if (binding == null) {
            throw ViewBindingNullException.INSTANCE;
        }
        ((ProgressBinding) binding).content.setVisibility(visibility);
        return Unit.INSTANCE;
    }
}
