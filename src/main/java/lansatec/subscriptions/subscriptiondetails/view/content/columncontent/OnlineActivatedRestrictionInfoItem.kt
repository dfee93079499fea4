package lansatec.subscriptions.subscriptiondetails.view.content.columncontent

import lansatec.subscriptions.subscriptiondetails.view.SubscriptionDetailsViewState
import lansatec.subscriptions.subscriptiondetails.view.content.RestrictionInfo
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Lazy list item with the restriction info. */
internal fun onlineActivatedRestrictionInfoItem(
    state: SubscriptionDetailsViewState
): @Composable LazyItemScope.() -> Unit = {
    RestrictionInfo(state.banner)
}
