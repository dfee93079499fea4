package lansatec.subscriptions.subscriptiondetails.view.content.columncontent

import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsViewModel
import lansatec.subscriptions.subscriptiondetails.mvi.SubscriptionDetailsStore
import lansatec.subscriptions.subscriptiondetails.view.SubscriptionDetailsViewState
import lansatec.subscriptions.subscriptiondetails.view.SubscriptionDetailsViewState.ScreenContentType
import androidx.compose.foundation.lazy.LazyListScope
import kotlinx.collections.immutable.toImmutableList

internal fun LazyListScope.goodsCategoriesContent(
    model: SubscriptionDetailsViewModel,
    viewState: SubscriptionDetailsViewState
) {
    val onScanClick = { model.effect(SubscriptionDetailsStore.Effect.Navigation.OpenProductScanner()) }
    when (viewState.contentType) {
        ScreenContentType.ONLINE_ACTIVATED -> {
            item(content = onlineActivatedLogoItem(viewState))
            item(content = onlineActivatedDescriptionItem(viewState))
            item(content = onlineActivatedCategoriesItem(viewState))
            if (viewState.showScanButton) {
                item(content = onlineActivatedScanCellItem(onScanClick))
            }
            item(content = onlineActivatedRestrictionInfoItem(viewState))
            if (viewState.termsUrl.isNotEmpty()) {
                item(
                    content = onlineActivatedDetailedButtonItem {
                        model.effect(SubscriptionDetailsStore.Effect.DetailedConditionsBottomSheet.Show)
                    }
                )
            }
        }
        ScreenContentType.ONLINE_NOT_ACTIVATED -> {
            item(content = onlineNotActivatedLogoItem(viewState.image))
            item(content = onlineNotActivatedConditionsItem(viewState.subscriptionsList.toImmutableList()))
            if (viewState.showScanButton) {
                item(content = onlineNotActivatedScanCellItem(onScanClick))
            }
        }
    }
}
