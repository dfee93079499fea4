package com.torletor.platform.cms.constructor.widgets.goods.android.carousel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.widgets.goods.shouldShowCardOneLoyaltyPrice
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.MiniVerticalPdpInCollectionsProductPreview
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

import kotlinx.collections.immutable.ImmutableList

/**
 * Renders one carousel product card, building its battery listeners and emitters from the item at
 * the given index.
 */
internal class CarouselGoodsItemContent(
    private val items: ImmutableList<VerticalProductPreviewData>,
    private val callbacks: GoodsProductCallbacks,
    private val state: CarouselGoodsWidgetContentViewState,
    private val context: CmsScreenContext,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val onNavigationEffect: (GoodsProductNavigationEffect) -> Unit,
    private val onSharedEffect: (SharedEffect) -> Unit,
) {

    @Composable
    operator fun LazyItemScope.invoke(
        index: Int,
    ) {
        // Throws if index is outside items.
        val data = items[index]
        val id = data.goodsId
        // Remembered per goodsId and callbacks, so recomposing the same product reuses the
        // listener objects; the lambdas capture data from the first composition under these keys.
        val waresBatteryListeners = remember(id, callbacks) {
            BatteryButtons.WaresBatteryListeners(
                onBuyNow = { callbacks.onWaresBatteryBuyNowClick(data) },
                onAdd = { callbacks.onWaresBatteryAddClick(data) },
                onRemove = { callbacks.onWaresBatteryRemoveClick(data) },
            )
        }
        // The subscribe action reports through the blocked-for-sale subscribe callback, passing
        // the same data.
        val outOfStockBatteryListeners = remember(id, callbacks) {
            BatteryButtons.OutOfStockBatteryListeners(
                onSubscribe = {
                    callbacks.onBlockedForSaleBatterySubscribeClick(data)
                },
            )
        }
        // Unlike the other per-product listeners, this one is also rebuilt when the categoryId
        // changes.
        val blockedForSaleBatteryListeners = remember(id, data.categoryId, callbacks) {
            BatteryButtons.BlockedForSaleBatteryListeners(
                onBuy = {
                    callbacks.onBlockedForSaleBatterySubscribeClick(data)
                },
            )
        }
        // Captures no item data, so it is keyed only by callbacks.
        val ageRestrictionBatteryListeners = remember(callbacks) {
            BatteryButtons.AdultBatteryListeners(
                onCheck = { callbacks.onAdultBatteryCheckClick() },
            )
        }
        val onlyPickupBatteryListeners = remember(callbacks) {
            BatteryButtons.OnlyPickupBatteryListeners(
                onBuy = { callbacks.onOnlyPickupBatteryBuyClick() },
            )
        }
        val onlyDeliveryBatteryListeners = remember(callbacks) {
            BatteryButtons.OnlyDeliveryBatteryListeners(
                onBuy = { callbacks.onOnlyDeliveryBatteryBuyClick() },
            )
        }
        // No keys and a no-op click, so one instance stays for the life of this item slot.
        val similarGoodsButtonListener = remember {
            BatteryButtons.SimilarGoodsButtonListener(
                onClick = { _ -> },
            )
        }
        val fakeDoorBatteryListeners = remember(callbacks) {
            BatteryButtons.FakeDoorBatteryListeners(
                onFakeDoorSubscribeButtonClick = { productCode ->
                    callbacks.onWaresBatteryFakeDoorClick(productCode)
                },
            )
        }
        val customQtyButtonListener = remember(callbacks) {
            BatteryButtons.CustomQtyButtonListener(
                onCustomQtyClick = { productCode, quantity ->
                    callbacks.onWaresBatteryCustomQtyClick(productCode, quantity)
                },
            )
        }

        // onClick is keyed on data so clicks report the current product. Navigation effects are
        // wrapped into ToPdp with the screen context and view state, and that wrapper is rebuilt
        // whenever state changes by value. Cart changes are forwarded as SharedEffect.CartChanged.
        MiniVerticalPdpInCollectionsProductPreview(
            modifier = Modifier,
            data = data,
            onClick = remember(callbacks, data) {
                { position -> callbacks.onProductClick(data, position) }
            },
            painters = remember(painters) {
                { painters }
            },
            likeClickAction = callbacks.onLikeClick,
            onCountingFinished = callbacks.onAnimationsEnded,
            isAdult = state.baseViewState.isAdult,
            waresBatteryListeners = waresBatteryListeners,
            outOfStockBatteryListeners = outOfStockBatteryListeners,
            blockedForSaleBatteryListeners = blockedForSaleBatteryListeners,
            deliveryType = state.baseViewState.deliveryType,
            ageRestrictionBatteryListeners = ageRestrictionBatteryListeners,
            shouldShowCardOneLoyaltyPrice = shouldShowCardOneLoyaltyPrice(
                context = context,
                shouldShowCardOneLoyaltyPrice = state.baseViewState.shouldShowCardOneLoyaltyPrice,
            ),
            onlyPickupBatteryListeners = onlyPickupBatteryListeners,
            onlyDeliveryBatteryListeners = onlyDeliveryBatteryListeners,
            similarGoodsButtonListener = similarGoodsButtonListener,
            onQuantityDiscountClick = callbacks.onQuantityDiscountClick,
            fakeDoorBatteryListeners = fakeDoorBatteryListeners,
            customQtyButtonListener = customQtyButtonListener,
            effectsEmitter = remember(onNavigationEffect, context, state) {
                { effect ->
                    onNavigationEffect.invoke(
                        GoodsProductNavigationEffect.ToPdp(
                            effect = effect,
                            screenContext = context,
                            viewState = state,
                        )
                    )
                }
            },
            sharedEffectsEmitter = remember(onSharedEffect) {
                { goodsId, quantity, isAdded, source ->
                    onSharedEffect.invoke(
                        SharedEffect.CartChanged(goodsId, quantity, isAdded, source)
                    )
                }
            },
        )
    }

}
