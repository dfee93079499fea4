/*
 * Defines a lazy-list item content lambda that renders a fixed 24 dp tall Spacer, usable as a
 * vertical gap inside a lazy list.
 */
package lansatec.subscriptions.buysubscription

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val BuySubscriptionContentSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(24.dp))
}
