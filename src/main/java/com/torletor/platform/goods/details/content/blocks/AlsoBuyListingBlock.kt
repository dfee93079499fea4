/*
 * Renders one recommended product as a maxi vertical preview card and routes every card
 * interaction back to the goods details screen. Callbacks are cast out of GoodsProductCallbacks
 * into the function shapes that the adapters in this package implement. Each card listener then
 * binds the product's goodsId or categoryId before calling them. Preview taps go straight to
 * onEffect as GoToAlsoBuyGoods. Video players are borrowed from and returned to the shared
 * PlayerPool.
 */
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
 * Only modifier changes on its way through, gaining bottom smallSpacing padding. Every member of
 * callbacks must already be a function with the shape cast below.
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
    // Each cast checks only the function arity, so a wrong arity throws ClassCastException here
    // during composition. Wrong parameter types show up only when the listener fires. The adapters
    // match these shapes; for example, BlockedForSaleAdapter is Function2<String?, String, Unit>.
    @Suppress("UNCHECKED_CAST")
    val onLikeClick = callbacks.onLikeClick as (String) -> Unit
    @Suppress("UNCHECKED_CAST")
    val onAnimationsEnded = callbacks.onAnimationsEnded as (String, Boolean) -> Unit
    @Suppress("UNCHECKED_CAST")
    val onDecreaseClick = callbacks.onDecreaseClick as (String) -> Unit
    @Suppress("UNCHECKED_CAST")
    val onIncreaseClick = callbacks.onIncreaseClick as (String) -> Unit
    @Suppress("UNCHECKED_CAST")
    val onAwaitingClick = callbacks.onAwaitingClick as (String) -> Unit
    @Suppress("UNCHECKED_CAST")
    val onOutOfStockClick = callbacks.onOutOfStockClick as (String) -> Unit
    @Suppress("UNCHECKED_CAST")
    val adultRequestListener = callbacks.adultRequestListener as (OperationBeforeAdultCheck) -> Unit
    @Suppress("UNCHECKED_CAST")
    val blockedForSaleListener = callbacks.blockedForSaleListener as (String?, String) -> Unit
    @Suppress("UNCHECKED_CAST")
    val onlyPickupListener = callbacks.onlyPickupListener as (String, Long) -> Unit
    @Suppress("UNCHECKED_CAST")
    val onlyDeliveryListener = callbacks.onlyDeliveryListener as (String, Long) -> Unit
    @Suppress("UNCHECKED_CAST")
    val onQuantityDiscountClick = callbacks.onQuantityDiscountClick as (Int, String) -> Unit
    @Suppress("UNCHECKED_CAST")
    val fakeDoorListener = callbacks.fakeDoorListener as (String) -> Unit
    @Suppress("UNCHECKED_CAST")
    val customQtyClickListener = callbacks.customQtyClickListener as (String) -> Unit
    // Listeners wrapped in remember(callbacks, data) keep one instance across recompositions until
    // either key changes, and they always call with the current product's goodsId. The unwrapped
    // lambdas are rebuilt on every recomposition. The blocked-for-sale listener ignores the id it
    // receives and always sends data.categoryId and data.goodsId. The other listeners forward
    // their arguments unchanged.
    MaxiVerticalBadgeListListingProductPreview(
        modifier = modifier.padding(bottom = LocalAppDimens.current.smallSpacing),
        product = data,
        waresBatteryListeners = BatteryButtons.WaresBatteryListeners(
            onDecreaseClick = remember(callbacks, data) { { onDecreaseClick(data.goodsId) } },
            onIncreaseClick = remember(callbacks, data) { { onIncreaseClick(data.goodsId) } },
            onAwaitingClick = remember(callbacks, data) { { onAwaitingClick(data.goodsId) } }
        ),
        outOfStockBatteryListeners = BatteryButtons.OutOfStockBatteryListeners(
            onClick = remember(callbacks, data) { { onOutOfStockClick(data.goodsId) } }
        ),
        onPreviewClickListener = { goodsId ->
            onEffect(GoodsDetailsEffect.AlsoBuyGoods.GoToAlsoBuyGoods(goodsId))
        },
        onLikeClick = onLikeClick,
        onAnimationEnded = onAnimationsEnded,
        maxiPainters = painters,
        onQuantityDiscountClickListener = { quantity, goodsId ->
            onQuantityDiscountClick(quantity, goodsId)
        },
        adultBatteryListeners = BatteryButtons.AdultBatteryListeners(
            onClick = remember(callbacks) {
                { goodsId: String, adultProductInCart: Boolean ->
                    val operation = if (adultProductInCart) OperationBeforeAdultCheck.AddGoods(goodsId)
                    else OperationBeforeAdultCheck.Nothing
                    // callbacks is the only key because goodsId arrives as an argument. When
                    // adultProductInCart is true, a tap on "123" requests AddGoods("123");
                    // otherwise Nothing is requested.
                    adultRequestListener(operation)
                }
            }
        ),
        blockedForSaleBatteryListeners = BatteryButtons.BlockedForSaleBatteryListeners(
            onClick = remember(callbacks, data) {
                { _: String -> blockedForSaleListener(data.categoryId, data.goodsId) }
            }
        ),
        adultPreviewClickListener = {
            adultRequestListener(OperationBeforeAdultCheck.OpenGoods(data.goodsId))
        },
        isAdultListing = isAdult,
        deliveryType = deliveryType,
        supportsLoyaltyPoints = hasCardOneLoyaltyListing,
        onlyPickupBatteryListeners = BatteryButtons.OnlyPickupBatteryListeners(
            onClick = { goodsId, count -> onlyPickupListener(goodsId, count) }
        ),
        onlyDeliveryBatteryListeners = BatteryButtons.OnlyDeliveryBatteryListeners(
            onClick = { goodsId, count -> onlyDeliveryListener(goodsId, count) }
        ),
        similarGoodBlockListener = BatteryButtons.SimilarGoodsButtonListener { },
        fakeDoorBatteryListeners = BatteryButtons.FakeDoorBatteryListeners(
            onClick = { fakeDoorListener(data.goodsId) }
        ),
        qtyCustomClickListener = BatteryButtons.CustomQtyButtonListener(
            onClick = { goodsId -> customQtyClickListener(goodsId) }
        ),
        // Video players of this block are pooled under the "also_buy" key
        getPlayer = { goodsId ->
            playerPool.getPlayer(goodsId, "also_buy")
        },
        releasePlayer = { goodsId ->
            playerPool.releasePlayer(goodsId)
        }
    )
}
