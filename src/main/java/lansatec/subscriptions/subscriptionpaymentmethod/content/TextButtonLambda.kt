/*
 * Shows a Material TextButton that calls onClick when pressed, with fixed, shared composable
 * content inside the button.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.content

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

internal class TextButtonLambda(private val onClick: () -> Unit) {
    @Composable
    operator fun invoke() {
        TextButton(onClick = onClick, content = `ComposableSingletons$SubscriptionPaymentMethodScreenKt`.`lambda$1623162835`)
    }
}
