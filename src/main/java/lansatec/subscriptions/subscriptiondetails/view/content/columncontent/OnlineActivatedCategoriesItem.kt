package lansatec.subscriptions.subscriptiondetails.view.content.columncontent

import lansatec.subscriptions.subscriptiondetails.view.SubscriptionDetailsViewState
import lansatec.subscriptions.subscriptiondetails.view.content.CategoryContent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Lazy list item with the subscription categories. */
internal fun onlineActivatedCategoriesItem(
    state: SubscriptionDetailsViewState
): @Composable LazyItemScope.() -> Unit = {
    CategoryContent(state.categories)
}
