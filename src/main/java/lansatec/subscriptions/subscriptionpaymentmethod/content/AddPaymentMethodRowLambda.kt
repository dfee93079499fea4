/*
 * Composable wrapper that shows AddPaymentMethodRow and passes onClick through unchanged as its
 * action.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.content

import androidx.compose.runtime.Composable

internal class AddPaymentMethodRowLambda(private val onClick: () -> Unit) {
    @Composable
    operator fun invoke() {
        AddPaymentMethodRow(onClick)
    }
}
