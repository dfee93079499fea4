/*
 * Composable slot that renders the card content from a shared view-state holder; reading
 * viewState.value inside the composable makes this slot recompose whenever that state changes.
 */
package lansatec.subscriptions.buysubscription

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class BuySubscriptionCardSlot(
    private val model: BuySubscriptionViewModel,
    private val context: Context,
    private val onClick: () -> Boolean,
    private val viewState: MutableState<BuySubscriptionViewState>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        BuySubscriptionCardContent(
            viewState.value,
            model,
            context,
            onClick
        )
    }
}
