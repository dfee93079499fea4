package com.torletor.platform.goods.details.content.blocks

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.MaxiVerticalBadgeListListingProductPreview
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.torletor.uikit.components.productpreview.video.PlayerPool

/**
 * One card of the also-buy block. Every button goes to callbacks except the description click,
 * which emits GoToAlsoBuyGoods through onEffect.
 */
@Composable
internal fun RecommendationProductItem(
    modifier: Modifier,
    data: VerticalProductPreviewData,
    painters: MaxiVerticalProductPreviewPainters,
    isAdult: Boolean,
    deliveryType: DeliveryType,
    hasCardOneLoyaltyListing: Boolean,
    callbacks: GoodsProductCallbacks,
    playerPool: PlayerPool,
    onEffect: (GoodsDetailsEffect) -> Unit
) {
    // Lambdas that capture data.goodsId are remembered with data as a key, so a reused card
    // showing a new product gets new lambdas rather than the old id. The adult lambda receives
    // goodsId as an argument, so callbacks alone keys it. Lambdas without remember are rebuilt on
    // every recomposition.
    MaxiVerticalBadgeListListingProductPreview(
        modifier = modifier.padding(bottom = LocalAppDimens.current.smallSpacing),
        data = data,
        batteryListeners = BatteryButtons.WaresBatteryListeners(
            onClick = remember(callbacks, data) { { callbacks.onDecreaseClick(data.goodsId) } },
            onIncreaseClick = remember(callbacks, data) { { callbacks.onIncreaseClick(data.goodsId) } },
            onClickWhenAwaitingSync = remember(callbacks, data) { { callbacks.onAwaitingClick(data.goodsId) } }
        ),
        outOfStockOutButtonListener = BatteryButtons.OutOfStockBatteryListeners(
            onClick = remember(callbacks, data) { { callbacks.onOutOfStockClick(data.goodsId) } }
        ),
        onClickDescription = { goodsId ->
            onEffect(GoodsDetailsEffect.AlsoBuyGoods.GoToAlsoBuyGoods(goodsId))
        },
        callbacks.onLikeClick,
        onAnimationEnded = callbacks.onAnimationsEnded,
        painters = painters,
        addDiscountListener = { quantity, goodsId ->
            callbacks.onQuantityDiscountClick(quantity, goodsId)
        },
        adultGoodsButtonListener = BatteryButtons.AdultBatteryListeners(
            onClick = remember(callbacks) {
                { goodsId: String, adultProductInCart: Boolean ->
                    val operation = if (adultProductInCart) OperationBeforeAdultCheck.AddGoods(goodsId)
                    else OperationBeforeAdultCheck.Nothing
                    // When the adult product is already in the cart, AddGoods for goodsId goes
                    // with the request; otherwise Nothing is sent.
                    callbacks.adultRequestListener(operation)
                }
            }
        ),
        blockedForSaleButtonListener = BatteryButtons.BlockedForSaleBatteryListeners(
            onClick = remember(callbacks, data) {
                { callbacks.blockedForSaleListener(data.categoryId, data.goodsId) }
            }
        ),
        onImageClick = {
            callbacks.adultRequestListener(OperationBeforeAdultCheck.OpenGoods(data.goodsId))
        },
        isAdult = isAdult,
        deliveryType = deliveryType,
        hasCardOneLoyaltyListing = hasCardOneLoyaltyListing,
        pickupOnlyButtonListener = BatteryButtons.OnlyPickupBatteryListeners(
            onClick = { goodsId, count -> callbacks.onlyPickupListener(goodsId, count) }
        ),
        onlyDeliveryButtonListener = BatteryButtons.OnlyDeliveryBatteryListeners(
            onClick = { goodsId, count -> callbacks.onlyDeliveryListener(goodsId, count) }
        ),
        similarGoodsButtonListener = BatteryButtons.SimilarGoodsButtonListener { },
        fakeDoorButtonListener = BatteryButtons.FakeDoorBatteryListeners(
            onClick = {
                callbacks.fakeDoorListener(data.goodsId)
            }
        ),
        customQtyButtonListener = BatteryButtons.CustomQtyButtonListener(
            onClick = { goodsId ->
                callbacks.customQtyClickListener(goodsId)
            }
        ),
        // Video players of this block are pooled under the "also_buy" key
        provideVideoPlayer = { goodsId ->
            playerPool.getPlayer(goodsId, "also_buy")
        },
        releaseVideoPlayer = { goodsId ->
            playerPool.releasePlayer(goodsId)
        }
    )
}
