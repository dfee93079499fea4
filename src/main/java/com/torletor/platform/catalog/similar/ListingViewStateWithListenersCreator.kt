/*
 * Connects a similar-goods listing to the screen's effect stream. The composable wraps the given
 * items in a ListingViewStateWithListeners whose listeners do nothing but emit GoodsSimilarEffect
 * values. Cart battery buttons are handed the stamps-check callback classes of this package, and
 * out-of-stock buttons are handed SimilarGoodsNavigation. Once the state is built, the composable
 * starts the list's launched effects with it. Scroll and paging events then flow back through
 * onEffect, and the caller receives that same state object.
 */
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
 * pool of this composition. The one pool is shared by every video preview built here.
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
    // A new Items state and new listener lambdas are built on every recomposition, because nothing
    // here is remembered. isRelated decides whether retry and scroll-to-bottom emit the Related or
    // the AlsoBuy next-page effects, so one function serves both similar lists. For example, with
    // isRelated false, reaching the bottom sends AlsoBuy.ScrolledToBottom. chipsViewState is
    // always null, so this listing gets no chips. The three trailing flags are copied from items:
    // isAdult from areZeroPricesShown, and supportsLoyaltyPoints from hasClubCard.
    val viewState = ListingViewStateWithListeners.Items(
        viewState = items,
        listingRecommendationsViewState = items.listingRecommendationsViewState,
        chipsViewState = null,
        listeners = ItemsListeners(
            onNextPageErrorClick = {
                onEffect(
                    if (isRelated) GoodsSimilarEffect.Items.NextPage.Related.OnRetryClicked
                    else GoodsSimilarEffect.Items.NextPage.AlsoBuy.OnRetryClicked
                )
            }
        ),
        productPreviewListeners = ProductPreviewListeners(
            onPreviewClickListener = {
                onEffect(GoodsSimilarEffect.Navigation.ToGoodsDetails(it))
            },
            adultPreviewClickListener = {
                onEffect(GoodsSimilarEffect.Navigation.ToAdultRequest(OperationBeforeAdultCheck.OpenGoods(it)))
            },
            onLikeClick = {
                onEffect(GoodsSimilarEffect.Favorites.OnClick(it))
            },
            waresBatteryListeners = { data ->
                BatteryButtons.WaresBatteryListeners(
                    onDecreaseClick = DecreaseStampsCheck(onEffect, data),
                    onIncreaseClick = IncreaseStampsCheck(onEffect, data),
                    onAwaitingClick = AddToCartStampsCheck(onEffect, data),
                )
            },
            outOfStockBatteryListeners = { data -> BatteryButtons.OutOfStockBatteryListeners(SimilarGoodsNavigation(context, data, onEffect)) },
            adultBatteryListeners = BatteryButtons.AdultBatteryListeners { goodsId, isAdult ->
                onEffect(
                    GoodsSimilarEffect.Navigation.ToAdultRequest(
                        if (isAdult) {
                            // The adult request is sent in both cases. For an adult item it
                            // carries AddGoods(goodsId) as the operation tied to the check. For
                            // any other item it carries Nothing, so no goods operation is
                            // attached.
                            OperationBeforeAdultCheck.AddGoods(goodsId)
                        } else {
                            OperationBeforeAdultCheck.Nothing
                        },
                    ),
                )
            },
            blockedForSaleBatteryListeners = BatteryButtons.BlockedForSaleBatteryListeners {
                // The listener's argument is passed unchanged into InfoClicked, so whatever the
                // battery button supplies becomes the effect's payload.
                onEffect(GoodsSimilarEffect.InfoClicked(it))
            },
            onlyPickupBatteryListeners = BatteryButtons.OnlyPickupBatteryListeners { goodsId, stock ->
                onEffect(GoodsSimilarEffect.Navigation.ToOnlyPickupSheet(goodsId, stock))
            },
            onlyDeliveryBatteryListeners = BatteryButtons.OnlyDeliveryBatteryListeners { goodsId, stock ->
                onEffect(GoodsSimilarEffect.Navigation.ToOnlyDeliverySheet(goodsId, stock))
            },
            onAnimationEnded = { goodsId, inFavorites ->
                onEffect(GoodsSimilarEffect.Favorites.AnimationEnded(goodsId, inFavorites))
            },
            onQuantityDiscountClickListener = { position, goodsId ->
                onEffect(GoodsSimilarEffect.QuantityDiscount.SelectQuantityDiscount(position, goodsId))
            },
            similarGoodsButtonListener = BatteryButtons.SimilarGoodsButtonListener {},
            fakeDoorBatteryListeners = BatteryButtons.FakeDoorBatteryListeners {
                // The fake-door, custom-quantity and player callbacks below all forward their
                // single argument as is. getPlayer and releasePlayer delegate to the one shared
                // pool, so every video preview in this list draws on and returns players to it.
                onEffect(GoodsSimilarEffect.FakeDoorPressed(it))
            },
            customQtyClickListener = BatteryButtons.CustomQtyButtonListener {
                // The custom quantity click is wrapped as an Items effect rather than a Navigation
                // one.
                onEffect(GoodsSimilarEffect.Items.CustomQtyClick(it))
            },
            getPlayer = { pool.getPlayer(it) },
            releasePlayer = { pool.releasePlayer(it) },
        ),
        listStateLaunchedEffectListeners = ListStateLaunchedEffectListeners(
            onItemsScrolledToTopProgrammatically = {},
            onItemsScrolledToBottom = {
                onEffect(
                    if (isRelated) GoodsSimilarEffect.Items.NextPage.Related.ScrolledToBottom
                    else GoodsSimilarEffect.Items.NextPage.AlsoBuy.ScrolledToBottom
                )
            },
        ),
        isAdult = items.areZeroPricesShown,
        deliveryType = items.deliveryType,
        supportsLoyaltyPoints = items.hasClubCard,
    )
    // This call runs only after viewState is fully built. It receives that object together with
    // the LazyListState, and the third argument is null. The listStateLaunchedEffectListeners
    // defined above, including the paging trigger on scroll to bottom, travel inside this same
    // state.
    com.torletor.platform.listing.android.ListStateLaunchedEffects(viewState, state, null)
    // The caller gets the very object passed to the launched effects, so the rendered list and
    // those effects share one set of listeners.
    return viewState
}
