/*
 * Builds the confirm handler of the removal dialog, reading pendingRemoveBindingId and
 * pendingRemovePaymentTypeId from state.value when it is clicked, so it sees the latest pending
 * pair rather than values from when the lambda was made.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.content

import lansatec.subscriptions.subscriptionpaymentmethod.SubscriptionPaymentMethodViewModel
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import lansatec.subscriptions.subscriptionpaymentmethod.viewstate.SubscriptionPaymentMethodViewState
import androidx.compose.runtime.State

// Removes the pending binding, or just closes the dialog when nothing is pending.
internal fun removeBindingAction(
    model: SubscriptionPaymentMethodViewModel,
    state: State<SubscriptionPaymentMethodViewState>,
): () -> Unit = {
    val bindingId = state.value.pendingRemoveBindingId
    val paymentTypeId = state.value.pendingRemovePaymentTypeId
    if (bindingId != null && paymentTypeId != null) {
        model.effect(
            SubscriptionPaymentMethodStore.Effect.RemovePaymentMethod.Start(
                bindingId = bindingId,
                paymentTypeId = paymentTypeId
            )
        )
    } else {
        // Reached when either id is null, so a pair with only one id set never starts a removal.
        model.effect(SubscriptionPaymentMethodStore.Effect.RemoveDialog.Dismiss)
    }
}
