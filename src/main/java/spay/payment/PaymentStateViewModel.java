/*
 * View model exposing a StateFlow built from the owner holder's read-only view state, mapped
 * through StateMapping together with this view model.
 */
package spay.payment;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharingStarted;

public final class PaymentStateViewModel extends BaseStateHandler {
    public final StateFlow state;

    public PaymentStateViewModel(AppScope appScope, ComponentScope componentScope, Navigator2 navigator2, BindingEndpoint bindingEndpoint, OwnerHolder ownerHolder) {
        super(appScope, componentScope, bindingEndpoint);
        componentScope.getClass();
        bindingEndpoint.getClass();
        ownerHolder.getClass();
        // ownerHolder must be a ViewStateStore or the cast throws; WhileSubscribed(0,
        // Long.MAX_VALUE) stops upstream as soon as the last subscriber leaves, keeps the cached
        // value, and the state starts as null.
        this.state = FlowKt.stateIn(new StateMapping(new StateSourceFlow(new StateFlowAdapter4(((ViewStateStore) ownerHolder).readonlyState)), this), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), null);
    }
}
