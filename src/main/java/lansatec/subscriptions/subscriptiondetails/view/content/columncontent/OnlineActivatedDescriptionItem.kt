package lansatec.subscriptions.subscriptiondetails.view.content.columncontent

import lansatec.subscriptions.subscriptiondetails.view.SubscriptionDetailsViewState
import lansatec.subscriptions.subscriptiondetails.view.content.OnlineActivatedDescriptionTitle
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Lazy list item with the short description of an active subscription. */
internal fun onlineActivatedDescriptionItem(
    state: SubscriptionDetailsViewState
): @Composable LazyItemScope.() -> Unit = {
    OnlineActivatedDescriptionTitle(state.shortDescriptionActive)
}
