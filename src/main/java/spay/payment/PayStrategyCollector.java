/*
 * Flow collector that pushes each emitted PayStrategy into the payStrategyView of its owner's
 * current binding.
 */
package spay.payment;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import spay.sdk.domain.model.PayStrategy;

public final class PayStrategyCollector implements FlowCollector {
    public final PayStrategyOwner owner;

    public PayStrategyCollector(PayStrategyOwner payStrategyOwner) {
        this.owner = payStrategyOwner;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        PayStrategy payStrategy = (PayStrategy) obj;
        ViewBinding viewBinding = this.owner.binding;
        // The binding is read on every emission; when the owner's view is gone it is null and the
        // shared ViewBindingAccessError is thrown instead.
        if (viewBinding != null) {
            ((PayStrategyBinding) viewBinding).payStrategyView.setPayStrategy(payStrategy);
            return Unit.INSTANCE;
        }
        throw ViewBindingAccessError.INSTANCE_MESSAGE;
    }
}
