/*
 * Composable wrapper that shows EmptyContent with onAction passed through as its only callback.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.content

import androidx.compose.runtime.Composable

internal class EmptyContentLambda(private val onAction: () -> Unit) {
    @Composable
    operator fun invoke() {
        EmptyContent(onAction)
    }
}
