/*
 * Composable wrapper that renders ScreenBody with the view state and onEffect captured at
 * construction, so a new instance is needed to show a changed state.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.content

import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import lansatec.subscriptions.subscriptionpaymentmethod.viewstate.SubscriptionPaymentMethodViewState
import androidx.compose.runtime.Composable

internal class ScreenBodyLambda(private val state: SubscriptionPaymentMethodViewState, private val onEffect: (SubscriptionPaymentMethodStore.Effect) -> Unit) {
    @Composable
    operator fun invoke() {
        ScreenBody(state, onEffect)
    }
}
