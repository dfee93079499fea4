/*
 * Composable wrapper that draws AppBar from the view state, forwarding the three callbacks by
 * position, so swapping constructor arguments swaps which action each handler receives.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.content

import lansatec.subscriptions.subscriptionpaymentmethod.viewstate.SubscriptionPaymentMethodViewState
import androidx.compose.runtime.Composable

internal class AppBarLambda(private val state: SubscriptionPaymentMethodViewState, private val onFirstAction: () -> Unit, private val onSecondAction: () -> Unit, private val onThirdAction: () -> Unit) {
    @Composable
    operator fun invoke() {
        AppBar(state, onFirstAction, onSecondAction, onThirdAction)
    }
}
