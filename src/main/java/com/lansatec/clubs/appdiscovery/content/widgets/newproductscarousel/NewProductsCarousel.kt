/*
 * Shows one new-products block in one of three states, chosen from its view state: error, loading
 * or the product carousel. Every user action in the carousel becomes an AppDiscoveryClubEffect
 * passed to effectListener, through the click, analytics and carousel delegates built here. The
 * shared error view asks for a full reload of all widgets.
 */
package com.lansatec.clubs.appdiscovery.content.widgets.newproductscarousel

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.viewstate.NewProductsCarouselViewState
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.android.goodscarousel.AnalyticsEventDelegate
import com.torletor.platform.cms.constructor.android.goodscarousel.ProductClickDelegate
import com.torletor.platform.cms.constructor.android.goodscarousel.ProductsCarousel
import com.torletor.platform.cms.constructor.android.goodscarousel.ProductsCarouselDelegate
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.ErrorWithRefreshButton
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters

@Deprecated("")
@Composable
fun NewProductsCarousel(
    state: NewProductsCarouselViewState,
    context: Context,
    effectListener: (AppDiscoveryClubEffect) -> Unit
) {
    val block = state.block
    val verticalCardSettings = MaxiVerticalProductPreviewPainters.createDefault()

    // Keyed on state, so the delegate is rebuilt only when a state that differs by equality
    // arrives, and the lambdas never read a stale product list.
    val productClickDelegate = remember(state) {
        // Looks up the product's index in the current list at click time. For products with ids a,
        // b and c, a click on b gives 1. An id that is not in the list gives -1.
        val positionOf: (String) -> Int = { id -> state.carousel.products.indexOfFirst { it.goodsId == id } }
        ProductClickDelegate(
            onPreviewClickListener = { id -> NavigateToGoodsDetails(positionOf(id), effectListener).invoke(id) },
            onLikeClick = FavoriteClickAction(effectListener),
            onDecreaseClick = { id -> DecreaseWithStampsCheck(positionOf(id), effectListener).invoke(id) },
            onIncreaseClick = { id -> IncreaseWithStampsCheck(positionOf(id), effectListener).invoke(id) },
            onAwaitingClick = IgnoreString(),
            onOutOfStockClick = OpenRelatedGoodsAction(context, effectListener),
            onAnimationsEnded = FavoriteAnimationEnded(effectListener),
            adultRequestListener = NavigateToAdultRequest(effectListener),
            blockedForSaleListener = NavigateToBlockingForSaleSheet(effectListener),
            onlyPickupListener = { _, _ -> },
            onlyDeliveryListener = NavigateToOnlyDeliverySheet(effectListener),
            onQuantityDiscountClick = IgnoreIntAndString(),
            fakeDoorListener = IgnoreStringAlt(),
            customQtyClickListener = { id -> AddToCartWithStampsCheck(positionOf(id), effectListener).invoke(id) },
        )
    }

    // Rebuilt with state for the same reason as the click delegate, so the shown-carousel action
    // always gets the current block.
    val analyticsEventDelegate = remember(state) {
        AnalyticsEventDelegate(
            onShowCarousel = CarouselShownAction(effectListener, block),
        )
    }

    val isLoading = block.isLoading
    val errorBlock = block.error

    // Not wrapped in remember, so a new delegate is made on every recomposition. It always reads
    // the block from the latest state.
    val carouselDelegate = ProductsCarouselDelegate(
        onAllClick = CarouselDeeplinkAction(effectListener, block),
        onScrolledToEnd = CarouselScrolledToEndAction(effectListener, block),
        onRetryClick = CarouselRetryAction(effectListener, block),
        onVisibleItemsChanged = { items ->
            CarouselItemsShownAction(effectListener, block).invoke(items.map { it.first })
        },
    )

    // An error wins over loading. If both are set, the error view stays on screen with its refresh
    // button disabled instead of switching to the loading placeholder.
    if (errorBlock != null) {
        ProductsErrorState(effectListener, isLoading)
    } else {
        if (isLoading) {
            NewProductsCarouselLoadingState()
        } else {
            // The top padding of 12 dp applies only to the loaded carousel, not to the loading or
            // error views.
            ProductsCarousel(
                padding = PaddingValues(top = 12.dp),
                leadCounters = { verticalCardSettings },
                state = state.carousel,
                productClickDelegate = productClickDelegate,
                analyticsDelegate = analyticsEventDelegate,
                delegate = carouselDelegate,
                isPlanogramNumbersEnabled = false,
            )
        }
    }
}

/**
 * Turns the enabled state into a guard against repeated refresh requests while a load is still
 * running.
 */
@Composable
fun ProductsErrorState(
    effectListener: (AppDiscoveryClubEffect) -> Unit,
    isLoading: Boolean
) {
    ErrorWithRefreshButton(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .background(
                color = LocalAppColors.current.backgroundSecondary,
                shape = LocalAppShapes.current.labelShapes.medium
            ),
        title = stringResource(R.string.discovery_club_new_products_rating_carousel_error),
        buttonText = stringResource(R.string.refresh),
        enabled = !isLoading,
        onClick = {
            effectListener(AppDiscoveryClubEffect.Widgets.Common.GetAll)
        }
    )
}
