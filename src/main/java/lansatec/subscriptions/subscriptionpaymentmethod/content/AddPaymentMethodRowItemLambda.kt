/*
 * Composable list-item body that shows AddPaymentMethodRow with a remembered handler built from
 * onEffect; the scope argument goes unused.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.content

import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ru.talrolor.config.`ToggleProvider$$ExternalSyntheticLambda77`

internal class AddPaymentMethodRowItemLambda(private val onEffect: (SubscriptionPaymentMethodStore.Effect) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Remembered per onEffect, so recompositions keep one handler instance until the callback
        // itself changes.
        val onAction = remember(onEffect) {
            `ToggleProvider$$ExternalSyntheticLambda77`(onEffect, 1)
        }
        AddPaymentMethodRow(onAction)
    }
}
