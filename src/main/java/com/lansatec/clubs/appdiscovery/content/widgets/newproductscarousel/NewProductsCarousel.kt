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

    // Keyed on state only, so the lambdas keep the effectListener and context from the composition
    // that last saw a new state. A listener or context change without a state change is not picked
    // up here.
    val productClickDelegate = remember(state) {
        // Read once per state, so every callback built below reports the relationId the block had
        // when this delegate was created.
        val relationId = block.relationId

        ProductClickDelegate(
            addDiscount = { product ->
                effectListener(AppDiscoveryClubEffect.ProductCard.AddDiscount(product, context))
            },
            onFavoriteClick = { product ->
                effectListener(
                    AppDiscoveryClubEffect.FavoriteBlock.AddOrRemoveFromFavorite(
                        product,
                        null
                    )
                )
            },
            onProductCardClick = { product ->
                effectListener(
                    AppDiscoveryClubEffect.NewProductsRatingBlockAnalytics.ProductClick(
                        product,
                        relationId
                    )
                )
                effectListener(AppDiscoveryClubEffect.ProductCard.OnProductCardClick(product))
            },
            incrementCounterProduct = { card, barcode ->
                effectListener(
                    AppDiscoveryClubEffect.NewProductsRatingBlockAnalytics.ChangeDiscountQuantity(
                        cardInfo = card,
                        relationId = relationId
                    )
                )
                effectListener(
                    AppDiscoveryClubEffect.ProductCard.IncrementProduct(
                        card,
                        context,
                        barcode
                    )
                )
            },
            decrementCounterProduct = { card, barcode ->
                effectListener(
                    AppDiscoveryClubEffect.NewProductsRatingBlockAnalytics.ChangeDiscountQuantity(
                        cardInfo = card,
                        relationId = relationId,
                        decrement = true
                    )
                )
                effectListener(
                    AppDiscoveryClubEffect.ProductCard.DecrementProduct(
                        card,
                        context,
                        barcode
                    )
                )
            },
            removeCounter = { effectListener(AppDiscoveryClubEffect.ProductCard.RemoveClick(it)) },
            promoOfferSuccessClick = { promoOffer, barcode ->
                effectListener(
                    AppDiscoveryClubEffect.ActivatedPromoOffer.OpenScreenWithDetailsForPromoOffer(
                        promoOffer,
                        barcode
                    )
                )
            },
            confirmationClick = { effectListener(AppDiscoveryClubEffect.ProductCard.ConfirmationDialog) },
            refusalClick = { effectListener(AppDiscoveryClubEffect.ProductCard.RefusalDialog) },
            messageCounterProduct = { effectListener(AppDiscoveryClubEffect.ProductCard.ShowLimitRegardlessTap) },
            clearPurchases = { effectListener(AppDiscoveryClubEffect.ProductCard.ClearPurchases) },
            clearWriteOffs = { effectListener(AppDiscoveryClubEffect.ProductCard.ClearWriteOffs) },
            clearPurchasesAndWriteOffs = {
                effectListener(
                    AppDiscoveryClubEffect.ProductCard.ClearPurchasesAndWriteOffs
                )
            },
            confirmationClickForCLearOffers = {
                effectListener(AppDiscoveryClubEffect.ProductCard.ConfirmClearOffersDialog)
            },
            refusalClickForClearOffers = {},
            addToCartClick = { card, barcodes, source ->
                effectListener(AppDiscoveryClubEffect.AddToCartBlockClicks.AddToCart(card, barcodes, source))
            },
            messageProductLimitReached = {
                effectListener(AppDiscoveryClubEffect.ToastEffect.ProductLimitReached)
            }
        )
    }

    // Same keying as the click delegate: block and context are fixed until state changes. The
    // favorite and add events carry the whole block, not just its relationId.
    val analyticsEventDelegate = remember(state) {
        AnalyticsEventDelegate(
            onProductWished = { product ->
                effectListener(
                    AppDiscoveryClubEffect.FavoriteBlock.AddOrRemoveFavoriteFromAnalytics(
                        product,
                        block
                    )
                )
            },
            onProductAdded = { card, barcodes ->
                effectListener(
                    AppDiscoveryClubEffect.ProductCard.AddProduct(
                        card,
                        context,
                        block,
                        barcodes = barcodes
                    )
                )
            }
        )
    }

    val isLoading = block.isLoading
    val errorBlock = block.error

    // Not remembered, so it is rebuilt on every recomposition. Its callbacks read relationId,
    // itemsShift and feedback info from the block of the latest composition.
    val carouselDelegate = ProductsCarouselDelegate(
        positionChange = {
            effectListener(
                AppDiscoveryClubEffect.Blocks.OnPositionChanged(
                    it,
                    block.relationId,
                    block.data.itemsShift
                )
            )
        },
        onViewMoreClick = { it1 ->
            effectListener(AppDiscoveryClubEffect.ViewMoreOfferClicks.OnViewMoreClick(it1))
        },
        actionOnButtonClick = {
            effectListener(
                AppDiscoveryClubEffect.Blocks.ActionButtonClick(
                    it,
                    block.relationId,
                    block.makeFeedbackExtraInfo()
                )
            )
        },
        refresh = {
            effectListener(AppDiscoveryClubEffect.GigaBannerClick.Refresh)
        }
    )

    // An error takes precedence over loading. While a retry is running, the error view stays and
    // only its button shows progress, via isLoading.
    if (errorBlock != null) {
        ProductsErrorState(effectListener, isLoading)
    } else {
        // The loading placeholder appears only when there is no error, so a failed block never
        // falls back to the skeleton.
        if (isLoading) {
            NewProductsCarouselLoadingState()
        } else {
            // The lambda returns the painters created on this recomposition. They are not
            // remembered across recompositions.
            ProductsCarousel(
                productCardSettings = { verticalCardSettings },
                carouselViewState = state.carousel,
                delegates = productClickDelegate,
                analyticsEventDelegate = analyticsEventDelegate,
                carouselDelegate = carouselDelegate,
                contentPadding = PaddingValues(top = 12.dp)
            )
        }
    }
}

/**
 * The refresh dispatches GetAll for all widgets rather than a reload of this carousel alone.
 */
@Composable
fun ProductsErrorState(
    effectListener: (AppDiscoveryClubEffect) -> Unit,
    isLoading: Boolean
) {
    // The padding comes before the background, so the coloured shape is inset by largeSpacing on
    // both sides instead of running edge to edge.
    ErrorWithRefreshButton(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .background(
                color = LocalAppColors.current.backgroundSecondary,
                shape = LocalAppShapes.current.labelShapes.medium
            ),
        title = stringResource(R.string.discovery_club_new_products_rating_carousel_error),
        titleButton = stringResource(R.string.refresh),
        onClick = {
            effectListener(AppDiscoveryClubEffect.Widgets.Common.GetAll)
        },
        isLoading = isLoading
    )
}
