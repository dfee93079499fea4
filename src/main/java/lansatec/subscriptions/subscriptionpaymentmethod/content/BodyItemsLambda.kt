/*
 * Fills the payment-method lazy list from the view state: loading shows a header and placeholder
 * rows; success shows a header, one keyed row per binding and, outside edit mode, an add-method
 * row; otherwise nothing is added.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.content

import lansatec.subscriptions.buysubscription.view.loading.`ComposableSingletons$LoadingPaymentServiceContentKt`
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import lansatec.subscriptions.subscriptionpaymentmethod.viewstate.SubscriptionPaymentMethodViewState
import androidx.compose.foundation.lazy.LazyListScope

internal class BodyItemsLambda(private val state: SubscriptionPaymentMethodViewState, private val onEffect: (SubscriptionPaymentMethodStore.Effect) -> Unit) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Loading is checked first, so it wins even if isSuccess is also true.
        if (state.isContentLoading) {
            scope.item(content = `ComposableSingletons$LoadingPaymentServiceContentKt`.`lambda$1462542719`)
            // Three placeholder rows while the payment methods load
            scope.items(3, itemContent = `ComposableSingletons$LoadingPaymentServiceContentKt`.`_lambda$_622845506`)
        } else if (state.isSuccess) {
            scope.item(content = `ComposableSingletons$SubscriptionPaymentMethodScreenKt`.`_lambda$_1498338601`)
            val rowContent = BindingRowItemLambda(state, onEffect)
            // Keys are binding ids, so rows keep their identity when bindings move or are removed;
            // Compose rejects duplicate keys.
            scope.items(state.bindings.size, key = BindingIdLambda(state)) { index -> rowContent(this, index) }
            if (!state.isEditMode) {
                val addRowContent = AddPaymentMethodRowItemLambda(onEffect)
                scope.item { addRowContent(this) }
            }
        }
    }
}
