/*
 * Composes one listing row of one or two product cards, then optionally a recommendations strip
 * and closable banners beneath it. The product row always renders. The extra pieces depend on
 * nullable parts of ListingViewStateWithListeners.Items and on data.index, so the decision is made
 * again on each recomposition from the current state.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.torletor.platform.cms.constructor.android.closableBanner.CmsClosableBanner
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters

/**
 * The constructor's expSearchDynamicCardHeight only gates banner rendering by being non-null. The
 * product card receives its value from items.viewState instead.
 */
class VerticalProductRowContent(
    private val data: ListingViewState.Items.VerticalProductRowData,
    private val color: Color,
    private val items: ListingViewStateWithListeners.Items,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val datesHandler: Boolean,
    private val isAuthorized: Boolean,
    private val expSearchDynamicCardHeight: State<*>?
) {
    /**
     * secondElement may be null when the row holds a single product. Both elements are read once
     * and reused for the card and for the recommendation match.
     */
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        val firstElement = data.firstElement
        val secondElement = data.secondElement
        VerticalProductItem(
            color,
            viewState = items,
            painters = painters,
            datesHandler = datesHandler,
            isAuthorized = isAuthorized,
            firstElement = firstElement,
            secondElement = secondElement,
            productData = data,
            expSearchDynamicCardHeight = items.viewState.expSearchDynamicCardHeight,
        )

        // Recommendations appear under the row holding the most recently added product.
        when (val listingRecommendationsViewState = items.listingRecommendationsViewState) {
            null -> Unit
            else -> {
                val lastAddedGoodsId = listingRecommendationsViewState.lastAddedGoodsId
                // The strip needs listeners as well as state, so without them nothing is drawn
                // even when isNeedToShow is true.
                if (items.listingRecommendationsListeners != null) {
                    // Both cards are checked, so a product added from either column brings the
                    // strip under this row. The safe call covers rows with no second product.
                    if (listingRecommendationsViewState.isNeedToShow &&
                        (lastAddedGoodsId == firstElement.goodsId ||
                                lastAddedGoodsId == secondElement?.goodsId)
                    ) {
                        ListingRecommendationsRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(
                                    top = LocalAppDimens.current.mediumSpacing,
                                    bottom = LocalAppDimens.current.mediumSpacing
                                ),
                            isLoading = listingRecommendationsViewState.isLoading,
                            isAdult = items.isAdult,
                            recommendations = listingRecommendationsViewState.goods,
                            listeners = items.listingRecommendationsListeners,
                            newCard = false,
                            title = stringResource(id = R.string.lp_core_listing_android_recommendations_title),
                        )
                    } else Unit
                } else Unit
            }
        }
        // Banners are placed after the row whose one-based number matches the banner line.
        when (val banners = items.bannerViewState?.singleBannersViewState) {
            null -> Unit
            is ListingViewState.Items.ListingBannersViewState.SingleBannersViewState.Available -> {
                // Banners need both a non-null expSearchDynamicCardHeight and non-null banner
                // listeners; if either is null, no banner is drawn for any row.
                expSearchDynamicCardHeight?.let { expEnabledState ->
                    items.bannersListeners?.let { bannerListeners ->
                        banners.singleBanners.forEach { singleBanner ->
                            if (data.index + 1 == singleBanner.line)
                                CmsClosableBanner(
                                    viewState = singleBanner.bannerViewState,
                                    margins = PaddingValues(
                                        start = LocalAppDimens.current.largeSpacing,
                                        end = LocalAppDimens.current.largeSpacing,
                                        bottom = LocalAppDimens.current.largeSpacing,
                                        top = LocalAppDimens.current.largeSpacing,
                                    ),
                                    onClose = remember(items, singleBanner) { items.bannerDismissHandler(singleBanner) },
                                    trackingListener = remember(items) { items.bannerActionHandler() },
                                    deeplinkProcessorListener = remember(items, singleBanner) { items.bannerClickHandler(singleBanner) }
                                )
                        }
                    }
                }
            }
            // None, like a null banner state, adds nothing after the row.
            ListingViewState.Items.ListingBannersViewState.SingleBannersViewState.None -> Unit
        }
    }
}
