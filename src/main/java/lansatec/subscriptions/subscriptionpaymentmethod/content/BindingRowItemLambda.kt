/*
 * Builds one binding row of the lazy list: it reads the binding at index from the state, remembers
 * a select handler and a remove handler, and hands them with the edit-mode flag to BindingRow.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.content

import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import lansatec.subscriptions.subscriptionpaymentmethod.viewstate.SubscriptionPaymentMethodViewState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class BindingRowItemLambda(private val state: SubscriptionPaymentMethodViewState, private val onEffect: (SubscriptionPaymentMethodStore.Effect) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = state.bindings[index]
        val isEditMode = state.isEditMode
        // Rebuilt only when state or onEffect changes.
        val onSelect = remember(state, onEffect) {
            `SubscriptionPaymentMethodScreenKt$$ExternalSyntheticLambda2`(state, onEffect)
        }
        // Depends only on onEffect, so it survives state updates.
        val onRemove = remember(onEffect) { RemoveDialogShowLambda(onEffect) }
        BindingRow(item, isEditMode, onSelect, onRemove)
    }
}
