/*
 * Sets the toggle switch of the order fragment to each emitted Boolean.
 */
package spay.payment;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ToggleFlowCollector implements FlowCollector {
    public final BnplOrderFragment host;

    public ToggleFlowCollector(BnplOrderFragment bnplOrderFragment) {
        this.host = bnplOrderFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // The binding is read on every emission and cast to OtpBinding. While the fragment's
        // binding is null, ViewBindingAccessError is thrown and the switch is not touched.
        ViewBinding viewBinding = this.host.binding;
        if (viewBinding == null) {
            throw ViewBindingAccessError.INSTANCE;
        }
        ((OtpBinding) viewBinding).toggleSwitch.setChecked(booleanValue);
        return Unit.INSTANCE;
    }
}
