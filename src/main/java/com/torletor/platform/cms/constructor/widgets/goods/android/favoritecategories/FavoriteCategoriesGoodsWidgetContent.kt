/*
 * Shows the favorite-categories goods widget as a product carousel and routes each user action on
 * it to one of three outlets: widget-specific analytics effects, shared pagination effects, or
 * navigation effects. The function reads the passed view state, maps it into a carousel view
 * state, wraps the product callbacks and its own handlers into delegates, and hands everything to
 * the carousel. Visibility and screen-flush hooks are keyed by the widget instance id, so shown
 * and visible-item analytics fire alongside rendering. The function keeps no state of its own;
 * what it shows comes only from its parameters.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.favoritecategories

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.android.goodscarousel.AnalyticsEventDelegate
import com.torletor.platform.cms.constructor.android.goodscarousel.ProductClickDelegate
import com.torletor.platform.cms.constructor.android.goodscarousel.ProductsCarousel
import com.torletor.platform.cms.constructor.android.goodscarousel.ProductsCarouselDelegate
import com.torletor.platform.cms.constructor.android.goodscarousel.ProductsCarouselViewState
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContext
import com.torletor.platform.cms.constructor.core.android.lifecycle.CmsRegisterScreenFlushHandler
import com.torletor.platform.cms.constructor.core.android.visibility.CmsOnWidgetVisibleEffect
import com.torletor.platform.cms.constructor.core.android.visibility.CmsVisibilityLogMode
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.analytics.toProductPageSource
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.NextPageLoadingUiType
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.shouldShowCardOneLoyaltyPrice
import com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.FavoriteCategoriesGoodsSpecificEffect
import com.torletor.uikit.components.countdownheader.CountdownHeaderViewState
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters

@Composable
internal fun FavoriteCategoriesGoodsWidgetContent(
    id: CmsWidgetInstanceId,
    state: FavoriteCategoriesGoodsWidgetContentViewState,
    callbacks: GoodsProductCallbacks,
    onSpecificEffect: (FavoriteCategoriesGoodsSpecificEffect) -> Unit,
    onSharedEffect: (GoodsSharedEffect) -> Unit,
    onNavigation: (GoodsWidgetEffect.Navigation) -> Unit
) {
    val baseViewState = state.baseViewState
    val screenContext = LocalCmsScreenContext.current

    // A minimum visible fraction of zero lets any visible part of the widget count, and the ONCE
    // log mode is requested. The isReady check holds the shown event back while the product list
    // is empty, so an empty carousel does not report CarouselShown.
    CmsOnWidgetVisibleEffect(
        id = id,
        minVisibleFraction = 0f,
        logMode = CmsVisibilityLogMode.ONCE,
        isReady = { state.baseViewState.products.isNotEmpty() },
        onVisible = {
            onSpecificEffect(
                FavoriteCategoriesGoodsSpecificEffect.Analytics.CarouselShown
            )
        }
    )

    // Visible items gathered through AddVisibleItems in onVisibleItemsChanged are sent as
    // SendVisibleItems when the screen flushes. With flushOnDispose set to false, this handler is
    // not asked to flush when the widget leaves composition.
    CmsRegisterScreenFlushHandler(
        id = id,
        flushOnDispose = false,
        onFlush = {
            onSpecificEffect(
                FavoriteCategoriesGoodsSpecificEffect.Analytics.SendVisibleItems
            )
        },
    )

    // A PaddingValues with no arguments has zero padding on every side, so the carousel sets its
    // own spacing.
    val contentPadding = PaddingValues()

    // The countdown header is fixed to None and isLoading to false, so this widget never shows a
    // countdown or a full loading state. Only the trailing next-page item reflects loading.
    val carouselViewState = ProductsCarouselViewState(
        actionId = baseViewState.actionId,
        actionLink = baseViewState.actionLink,
        name = baseViewState.widgetName,
        title = baseViewState.title,
        countdownHeaderViewState = CountdownHeaderViewState.None,
        products = baseViewState.products,
        isLoading = false,
        nextPageLoadingItemType = when (val loadingState = state.nextPageLoadingItemType) {
            is NextPageLoadingUiType.Error -> CmsConstructorWidget.NextPageLoadingItemType.Error(loadingState.isLoading)
            // The Error case passes its isLoading flag through unchanged, so the carousel can tell
            // a failed page from a retry in progress.
            NextPageLoadingUiType.Loading -> CmsConstructorWidget.NextPageLoadingItemType.Loading
            // A null UI type means no trailing pagination item is shown after the products.
            null -> null
        },
        isAllButtonVisible = state.isAllButtonVisible,
        backgroundColor = baseViewState.backgroundColor,
        isAdult = baseViewState.isAdult,
        deliveryType = baseViewState.deliveryType,
        supportsLoyaltyPoints = shouldShowCardOneLoyaltyPrice(
            screenContext,
            baseViewState.shouldShowCardOneLoyaltyPrice,
        ),
    )

    // Builds the details navigation from the screen context and base view state. A relationId that
    // is not positive is dropped, so 0 or -3 becomes a null carouselId while 42 stays 42.
    // listingName is always null here.
    val productClick = { goodsId: String ->
        onNavigation(
            GoodsWidgetEffect.Navigation.ToGoodsDetails(
                goodsId = goodsId,
                productPageSource = screenContext.toProductPageSource(),
                screenType = screenContext.screenType,
                carouselName = baseViewState.widgetName,
                carouselId = baseViewState.relationId.takeIf { it > 0 },
                listingName = null,
                recommendationId = baseViewState.recommendationId,
            )
        )
    }

    // Only the preview click is handled locally, through productClick. Every other product action
    // is forwarded unchanged from the shared GoodsProductCallbacks.
    val productClickDelegate = ProductClickDelegate(
        onPreviewClickListener = productClick,
        onLikeClick = callbacks.onLikeClick,
        onDecreaseClick = callbacks.onDecreaseClick,
        onIncreaseClick = callbacks.onIncreaseClick,
        onAwaitingClick = callbacks.onAwaitingClick,
        onOutOfStockClick = callbacks.onOutOfStockClick,
        onAnimationsEnded = callbacks.onAnimationsEnded,
        adultRequestListener = callbacks.adultRequestListener,
        blockedForSaleListener = callbacks.blockedForSaleListener,
        onlyPickupListener = callbacks.onlyPickupListener,
        onlyDeliveryListener = callbacks.onlyDeliveryListener,
        onQuantityDiscountClick = callbacks.onQuantityDiscountClick,
        fakeDoorListener = callbacks.fakeDoorListener,
        customQtyClickListener = callbacks.customQtyClickListener,
    )

    val productsCarouselDelegate = ProductsCarouselDelegate(
        onAllClick = {
            // The "all" link only navigates when the button is shown
            if (state.isAllButtonVisible) {
                val viewState = state.baseViewState
                // relationId goes through the same positive check but is passed as text, so 17
                // becomes "17" and 0 becomes null.
                onNavigation(
                    GoodsWidgetEffect.Navigation.CarouselAllClick(
                        viewState.actionLink,
                        screenContext.screenType,
                        viewState.relationId.takeIf { it > 0 }?.toString(),
                        viewState.widgetName,
                    )
                )
            }
        },
        onScrolledToEnd = { onSharedEffect(GoodsSharedEffect.Pagination.ScrolledToEnd) },
        onRetryClick = { onSharedEffect(GoodsSharedEffect.Pagination.RetryNextPage) },
        onVisibleItemsChanged = { visibleProducts ->
            onSpecificEffect(FavoriteCategoriesGoodsSpecificEffect.Analytics.AddVisibleItems(visibleProducts))
        },
    )
    // Only the all-click has an analytics mapping, to CarouselPressed. It is sent through
    // onSpecificEffect, separately from the navigation that onAllClick performs.
    val analyticsEventDelegate = AnalyticsEventDelegate(
        onAllClickEvent = {
            onSpecificEffect(
                FavoriteCategoriesGoodsSpecificEffect.Analytics.CarouselPressed
            )
        },
    )

    // The leadCounters lambda supplies default preview painters each time it is called, and
    // planogram numbers are switched off for this widget.
    ProductsCarousel(
        padding = contentPadding,
        leadCounters = { MaxiVerticalProductPreviewPainters.createDefault() },
        state = carouselViewState,
        productClickDelegate = productClickDelegate,
        analyticsDelegate = analyticsEventDelegate,
        delegate = productsCarouselDelegate,
        isPlanogramNumbersEnabled = false,
    )
}
