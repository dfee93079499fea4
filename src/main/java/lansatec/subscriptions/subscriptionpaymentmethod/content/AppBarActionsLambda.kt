/*
 * Composable content for an app bar's actions row: it forwards the view state and both action
 * callbacks to AppBarActions in order, ignoring the RowScope it receives.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.content

import lansatec.subscriptions.subscriptionpaymentmethod.viewstate.SubscriptionPaymentMethodViewState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal class AppBarActionsLambda(private val state: SubscriptionPaymentMethodViewState, private val onFirstAction: () -> Unit, private val onSecondAction: () -> Unit) {
    @Composable
    operator fun invoke(scope: RowScope) {
        AppBarActions(state, onFirstAction, onSecondAction)
    }
}
