package lansatec.subscriptions.subscriptiondetails.view.content.columncontent

import lansatec.subscriptions.subscriptiondetails.view.content.OnlineConditions
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.platform.entity.coupons.AboutSubscriptionItem
import kotlinx.collections.immutable.ImmutableList

/** Lazy list item with the subscription conditions. */
internal fun onlineNotActivatedConditionsItem(
    list: ImmutableList<AboutSubscriptionItem>
): @Composable LazyItemScope.() -> Unit = {
    OnlineConditions(list)
}
