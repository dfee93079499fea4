/*
 * Draws the screen's top bar with a close action that sends SubscriptionsCommand.Back through the
 * model's router.
 */
package lansatec.subscriptions.subscriptionslentapayinfo.content

import lansatec.subscriptions.subscriptionslentapayinfo.SubscriptionsLentaPayInfoViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.lansatec.subscriptions.SubscriptionsCommand

@Composable
internal fun LentaPayInfoAppBar(
    model: SubscriptionsLentaPayInfoViewModel
) {
    // Keyed on model, so the same lambda survives recompositions and a new one is made only when
    // the model instance changes.
    val close = remember(model) {
        { model.router.navigate(SubscriptionsCommand.Back) }
    }
    LentaAppBar(
        navigationAction = NavigationAction.Close(close),
        title = ""
    )
}
