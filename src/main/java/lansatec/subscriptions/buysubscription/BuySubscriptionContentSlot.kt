/*
 * Adapts the content call to a no-argument composable lambda by forwarding only the model and the
 * scroll callback.
 */
package lansatec.subscriptions.buysubscription

import androidx.compose.runtime.Composable

/**
 * Перезапуск BuySubscriptionContent при рекомпозиции; changed не используется.
 */
internal class BuySubscriptionContentSlot(
    private val model: BuySubscriptionViewModel,
    private val onScrollToIndex: () -> Boolean,
    changed: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        BuySubscriptionContent(model, onScrollToIndex)
    }
}
