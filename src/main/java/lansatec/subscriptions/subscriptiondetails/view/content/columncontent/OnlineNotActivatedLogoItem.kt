package lansatec.subscriptions.subscriptiondetails.view.content.columncontent

import lansatec.subscriptions.subscriptiondetails.view.SubscriptionDetailsViewState
import lansatec.subscriptions.subscriptiondetails.view.content.OnlineLogo
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Lazy list item with the subscription logo. */
internal fun onlineNotActivatedLogoItem(
    image: SubscriptionDetailsViewState.SubscriptionImage
): @Composable LazyItemScope.() -> Unit = {
    OnlineLogo(image)
}
