package lansatec.subscriptions.subscriptiondetails.view.content.columncontent

import lansatec.subscriptions.subscriptiondetails.view.content.OnlineConditions
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList

/** Lazy list item with the subscription conditions. */
internal fun onlineNotActivatedConditionsItem(
    list: ImmutableList<CheckingCondition>
): @Composable LazyItemScope.() -> Unit = {
    OnlineConditions(list)
}
