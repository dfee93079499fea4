package com.torletor.platform.catalog.similar

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.listing.android.ItemsListeners
import com.torletor.platform.listing.android.ListStateLaunchedEffectListeners
import com.torletor.platform.listing.android.ListStateLaunchedEffects
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.listing.android.ListingViewStateWithListeners
import com.torletor.platform.listing.android.ProductPreviewListeners
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.video.PlayerPool

/**
 * Builds the listing state for one similar-goods list and turns every UI callback into a
 * GoodsSimilarEffect sent through onEffect. The lambdas keep the onEffect, isRelated, context and
 * pool of this composition. The one pool is shared by every video preview and by the reviews
 * button built here.
 */
@Composable
fun createListingViewStateWithListeners(
    items: ListingViewState.Items,
    onEffect: (GoodsSimilarEffect) -> Unit,
    state: LazyListState,
    isRelated: Boolean,
    context: Context,
    pool: PlayerPool,
): ListingViewStateWithListeners {
    // isRelated picks the Related or AlsoBuy branch for both retry and scroll-to-end. This keeps
    // the paging events of the two lists apart, so pass the flag matching the list these items
    // came from.
    val viewState = ListingViewStateWithListeners.Items(
        viewState = items,
        listingRecommendationsViewState = items.listingRecommendationsViewState,
        listeners = ItemsListeners(
            onRetryClick = {
                onEffect(
                    if (isRelated) GoodsSimilarEffect.Items.NextPage.Related.OnRetryClicked
                    else GoodsSimilarEffect.Items.NextPage.AlsoBuy.OnRetryClicked
                )
            }
        ),
        productPreviewViewStateWithListeners = ProductPreviewListeners(
            onProductPreviewClicked = {
                onEffect(GoodsSimilarEffect.Navigation.ToGoodsDetails(it))
            },
            onProductPreviewQuantityButtonClicked = { goodsId, quantity ->
                onEffect(
                    GoodsSimilarEffect.Items.CartQuantityButtonClicked(goodsId, quantity)
                )
            },
            onProductPreviewFavoriteClicked = {
                onEffect(GoodsSimilarEffect.Favorites.OnClick(it))
            },
            onUnavailableProductPreviewFavoriteClicked = {},
            onOcredProductPreviewClicked = { context.onOcredClicked(it, onEffect) },
            adultBatteryListeners = BatteryButtons.AdultBatteryListeners(
                startOperationLauncher = { amount, isAdult ->
                    onEffect(
                        GoodsSimilarEffect.Navigation.ToAdultRequest(
                            adultOperation = if (isAdult) {
                                // Only an adult result carries the requested amount. Otherwise
                                // Nothing is sent, and the request holds no goods operation.
                                OperationBeforeAdultCheck.AddGoods(amount)
                            } else {
                                OperationBeforeAdultCheck.Nothing
                            },
                        ),
                    )
                },
            ),
            notForSaleBatteryListeners = BatteryButtons.BlockedForSaleBatteryListeners {
                onEffect(GoodsSimilarEffect.InfoClicked(it))
            },
            storeOnlyPickupBatteryListeners = BatteryButtons.OnlyPickupBatteryListeners(
                showSimilarGoods = { goodsId, storeId ->
                    onEffect(
                        GoodsSimilarEffect.Navigation.ToOnlyPickupSheet(
                            goodsId,
                            storeId,
                        ),
                    )
                },
            ),
            storeOnlyDeliveryBatteryListeners = BatteryButtons.OnlyDeliveryBatteryListeners(
                showSimilarGoods = { goodsId, storeId ->
                    onEffect(
                        GoodsSimilarEffect.Navigation.ToOnlyDeliverySheet(
                            goodsId,
                            storeId,
                        ),
                    )
                },
            ),
            favoritesAnimationListener = { animation, newValue ->
                onEffect(
                    GoodsSimilarEffect.Favorites.AnimationEnded(
                        animation = animation,
                        newValue = newValue,
                    ),
                )
            },
            quantityDiscountSelectionAction = { position, quantityDiscountInfo ->
                onEffect(
                    GoodsSimilarEffect.QuantityDiscount.SelectQuantityDiscount(
                        position = position,
                        quantityDiscountInfo = quantityDiscountInfo,
                    ),
                )
            },
            similarGoodsListener = BatteryButtons.SimilarGoodsButtonListener(
                onClick = { },
            ),
            fakeDoorBatteryListeners = BatteryButtons.FakeDoorBatteryListeners {
                onEffect(GoodsSimilarEffect.FakeDoorPressed(it))
            },
            customQuantityListener = BatteryButtons.CustomQtyButtonListener {
                onEffect(GoodsSimilarEffect.Items.CustomQtyClick(it))
            },
            videoPlayer = { videoUrls, preview, modifier ->
                VideoPlayer(
                    pool = pool,
                    videoUrls = videoUrls,
                    preview = preview,
                    modifier = modifier,
                )
            },
            watchAllReviewsButton = { image, emotionalImageIcon, emotionalImageDescription, text, voicesOfReviews, onClick ->
                WatchAllReviewsButtonWrapper(
                    pool = pool,
                    image = image,
                    emotionalImageIcon = emotionalImageIcon,
                    emotionalImageDescription = emotionalImageDescription,
                    text = text,
                    voicesOfReviews = voicesOfReviews,
                    onClick = onClick,
                )
            },
        ),
        listStateLaunchedEffectsListeners = ListStateLaunchedEffectListeners(
            onScrolledToTheBeginning = {},
            onScrolledToTheEnd = {
                onEffect(
                    if (isRelated) GoodsSimilarEffect.Items.NextPage.Related.ScrolledToBottom
                    else GoodsSimilarEffect.Items.NextPage.AlsoBuy.ScrolledToBottom
                )
            },
        ),
        isAdult = items.isAdult,
        deliveryType = items.deliveryType,
        supportsLoyaltyPoints = items.supportsLoyaltyPoints,
    )
    // Gets the caller's LazyListState, the same list the returned state is drawn into.
    com.torletor.platform.listing.android.ListStateLaunchedEffects(state, null)
    return viewState
}
