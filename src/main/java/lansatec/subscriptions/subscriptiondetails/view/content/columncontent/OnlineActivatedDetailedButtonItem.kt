package lansatec.subscriptions.subscriptiondetails.view.content.columncontent

import lansatec.subscriptions.subscriptiondetails.view.content.DetailedConditionsButton
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Lazy list item with the detailed conditions button. */
internal fun onlineActivatedDetailedButtonItem(
    onDetailedConditionsClick: () -> Unit
): @Composable LazyItemScope.() -> Unit = {
    DetailedConditionsButton({ onDetailedConditionsClick.invoke() })
}
