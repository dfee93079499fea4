/*
 * Renders one row of up to two vertical product cards for the search suggestions and favorites
 * list. Every interaction on a card becomes a GoodsSearchEffect passed to a single onEffect
 * callback. VerticalProduct builds the Row and reads the Android Context once. It then hands that
 * context, the shared state, the painters and the flags to ProductPreviewOldItem for each goods
 * entry. No state is held here; every decision comes from the passed data and flags.
 */
package com.torletor.platform.catalog.search.content.unified.productpreview

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.search.GoodsSearchViewState
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.MaxiVerticalBadgeListListingProductPreview
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * Draws one card and wires all of its listeners to effects. It is a RowScope extension so that the
 * weight modifier is available, and each card takes weight 1f, which splits the row width equally
 * between two cards. The context is used only to resolve the similar-products title when the
 * out-of-stock button is clicked.
 */
@Composable
fun RowScope.ProductPreviewOldItem(
    data: VerticalProductPreviewData,
    onEffect: (GoodsSearchEffect) -> Unit,
    painters: MaxiVerticalProductPreviewPainters,
    state: GoodsSearchViewState.SuggestionsFavoritesItemsViewState,
    showOnboarding: Boolean,
    context: Context,
    isAvailable: Boolean,
) {
    // Decrease, Increase and AddToCart all go through StartGoodsOperationWithStampsCheck with the
    // card's goodsId rather than changing the cart directly. For the adult button, isAdult true
    // requests the check with AddGoods as the follow-up operation; false requests it with Nothing.
    // The similar-goods listener does nothing on click.
    MaxiVerticalBadgeListListingProductPreview(
        modifier = Modifier
            .padding(LocalAppDimens.current.smallSpacing)
            .weight(weight = 1f, fill = true)
            .testTag("ItemBlock"),
        product = data,
        waresBatteryListeners = BatteryButtons.WaresBatteryListeners(
            onDecreaseClick = { onEffect(GoodsSearchEffect.SuggestionsStamps.StartGoodsOperationWithStampsCheck(data.goodsId, GoodsOperationUtils.Operation.Decrease)) },
            onIncreaseClick = { onEffect(GoodsSearchEffect.SuggestionsStamps.StartGoodsOperationWithStampsCheck(data.goodsId, GoodsOperationUtils.Operation.Increase)) },
            onAwaitingClick = { onEffect(GoodsSearchEffect.SuggestionsStamps.StartGoodsOperationWithStampsCheck(data.goodsId, GoodsOperationUtils.Operation.AddToCart())) },
        ),
        outOfStockBatteryListeners = BatteryButtons.OutOfStockBatteryListeners(
            onClick = { onEffect(GoodsSearchEffect.Navigate.ToSimilarGoods(data.goodsId, context.getString(R.string.lp_core_goods_android_similar_products))) },
        ),
        onPreviewClickListener = { onEffect(GoodsSearchEffect.Navigate.ToGoodsDetailsFromSuggestions(data.goodsId)) },
        onLikeClick = { goodsId -> onEffect(GoodsSearchEffect.SuggestionsGoods.SuggestionsFavorites.OnClick(goodsId)) },
        onAnimationEnded = { goodsId, inFavorites ->
            onEffect(GoodsSearchEffect.SuggestionsGoods.SuggestionsFavorites.AnimationEnded(goodsId, inFavorites))
        },
        maxiPainters = painters,
        onQuantityDiscountClickListener = { selectedQuantity, goodsId ->
            onEffect(GoodsSearchEffect.SuggestionsQuantityDiscount.SelectQuantityDiscount(selectedQuantity, goodsId))
        },
        adultBatteryListeners = BatteryButtons.AdultBatteryListeners(
            onClick = { goodsId, isAdult ->
                onEffect(GoodsSearchEffect.Navigate.AdultRequestFromSuggestions(if (isAdult) OperationBeforeAdultCheck.AddGoods(goodsId) else OperationBeforeAdultCheck.Nothing))
            },
        ),
        blockedForSaleBatteryListeners = BatteryButtons.BlockedForSaleBatteryListeners(
            onClick = {
                onEffect(GoodsSearchEffect.Navigate.BlockingForSaleSheetFromSuggestions(it))
            }
        ),
        adultPreviewClickListener = {
            onEffect(GoodsSearchEffect.Navigate.AdultRequestFromSuggestions(OperationBeforeAdultCheck.OpenGoods(it)))
        },
        isAdultListing = state.isAdult,
        deliveryType = state.deliveryType,
        supportsLoyaltyPoints = state.supportsLoyaltyPoints,
        onlyPickupBatteryListeners = BatteryButtons.OnlyPickupBatteryListeners(
            onClick = { goodsId, destinationId ->
                onEffect(GoodsSearchEffect.Navigate.OnlyPickupSheet(goodsId, destinationId))
            }
        ),
        onlyDeliveryBatteryListeners = BatteryButtons.OnlyDeliveryBatteryListeners(
            onClick = { goodsId, destinationId ->
                onEffect(GoodsSearchEffect.Navigate.OnlyDeliverySheet(goodsId, destinationId))
            }
        ),
        similarGoodBlockListener = BatteryButtons.SimilarGoodsButtonListener(
            onClick = { }
        ),
        fakeDoorBatteryListeners = BatteryButtons.FakeDoorBatteryListeners(
            onClick = { goodsId ->
                onEffect(GoodsSearchEffect.FakeDoorPressed(goodsId))
            }
        ),
        qtyCustomClickListener = BatteryButtons.CustomQtyButtonListener(
            onClick = { goodsId ->
                onEffect(GoodsSearchEffect.SuggestionsGoods.CustomQtyClick(goodsId))
            }
        ),
        onPlacementIdChanged = { offset, size, goodsId, twoLinePrefix ->
            if (showOnboarding) {
                // The effect is emitted only when showOnboarding is true, and each such call emits
                // a new one. The reported offset and size are flattened into
                // CustomQtyOnboardingParams in the order x, y, width, height, followed by goodsId
                // and twoLinePrefix.
                onEffect(
                    GoodsSearchEffect.Navigate.CustomQtyOnboardingShow(
                        CustomQtyOnboardingParams(
                            offset.x,
                            offset.y,
                            size.width,
                            size.height,
                            goodsId,
                            twoLinePrefix,
                        )
                    )
                )
            }
        },
        expSearchPlpSlider = isAvailable,
        viewProductImages = { goodsId, position, isVideo ->
            if (isVideo) {
                // isVideo selects between the video and image viewed-media effects; goodsId and
                // position are forwarded unchanged in both branches.
                onEffect(GoodsSearchEffect.SuggestionsGoods.ViewedMedia.ViewedVideo(goodsId, position))
            } else {
                onEffect(GoodsSearchEffect.SuggestionsGoods.ViewedMedia.ViewedImage(goodsId, position))
            }
        }
    )
}

//<editor-fold desc="vertical product old">
@Composable
fun VerticalProduct(
    onEffect: (GoodsSearchEffect) -> Unit,
    painters: MaxiVerticalProductPreviewPainters,
    state: GoodsSearchViewState.SuggestionsFavoritesItemsViewState,
    showOnboarding: Boolean,
    data: ListingViewState.Items.VerticalProductRowData,
    isAvailable: Boolean,
) {
    // Read once per row so that both cards share the same context instead of each looking it up.
    val context = LocalContext.current
    // The row uses the primary background colour and medium horizontal padding. Cards are
    // top-aligned, so cards of different heights line up at their top edge.
    Row(
        modifier = Modifier
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RectangleShape,
            )
            .padding(horizontal = LocalAppDimens.current.mediumSpacing),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The first goods entry is always drawn; only the second is optional.
        ProductPreviewOldItem(data.firstGoods, onEffect, painters, state, showOnboarding, context, isAvailable)

        // When secondGoods is null, the branch depends on whether the first goods is a big SKU. If
        // it is not, a weighted Spacer fills the second slot, so the single card keeps half the
        // width. For example, card weight 1 plus spacer weight 1 gives 50% each. If it is a big
        // SKU, nothing is added and the lone weighted card fills the whole row.
        data.secondGoods?.let {
            // The second card gets the same callbacks, state, painters and flags as the first;
            // only its product data differs.
            ProductPreviewOldItem(it, onEffect, painters, state, showOnboarding, context, isAvailable)
        } ?: if (!data.firstGoods.isPlpBigSku) {
            // The spacer has the same weight as a card, so it reserves exactly the space a second
            // card would take.
            Spacer(modifier = Modifier.weight(weight = 1f, fill = true))
        } else {
            // ничего не рисуем
        }
    }
}
//</editor-fold>
