package com.torletor.platform.cms.constructor.widgets.goods.android.featured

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
 * Draws one featured goods card for the lazy list item at the given index and builds its battery
 * button listeners.
 */
class ItemsIndexedContent (
    private val items: ImmutableList<VerticalProductPreviewData>,
    private val callbacks: GoodsProductCallbacks,
    private val state: FeaturedGoodsWidgetContentViewState,
    private val context: CmsScreenContext,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val onNavigationEffect: (NavigationTarget) -> Unit,
    private val onSharedEffect: (SharedEffect) -> Unit
) : @Composable LazyItemScope.(index: Int) -> Unit {

    @Suppress("LongMethod")
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val data = items[index]
        // Keyed on goodsId so a reused slot showing another product rebuilds the lambdas.
        // Otherwise clicks would go to the previously captured goodsId.
        val waresListeners = remember(data.goodsId, callbacks) {
            BatteryButtons.WaresBatteryListeners(
                onDecreaseClick = { callbacks.onDecreaseClick(data.goodsId) },
                onIncreaseClick = { callbacks.onIncreaseClick(data.goodsId) },
                onAwaitingClick = { callbacks.onAwaitingClick(data.goodsId) }
            )
        }
        val outOfStockBatteryListeners = remember(data.goodsId, callbacks) {
            BatteryButtons.OutOfStockBatteryListeners(
                onSubscribeToGoodsClick = { callbacks.onOutOfStockClick(data.goodsId) }
            )
        }
        // Rebuilt only when goodsId, categoryId or callbacks change. Other fields of data stay as
        // first captured.
        val blockedForSaleBatteryListeners = remember(data.goodsId, data.categoryId, callbacks) {
            BatteryButtons.BlockedForSaleBatteryListeners(
                onNotifyWhenProductAvailableClick = blockedForSaleClick(callbacks, data)
            )
        }
        val adultBatteryListeners = remember(callbacks) {
            BatteryButtons.AdultBatteryListeners(
                onAdultClick = adultClick(callbacks)
            )
        }
        // The product id arrives as a click argument, so these listeners are keyed on callbacks
        // alone.
        val onlyPickupListeners = remember(callbacks) {
            BatteryButtons.OnlyPickupBatteryListeners(
                onNotifyWhenProductAvailableClick = { id, value -> callbacks.onlyPickupListener(id, value) }
            )
        }
        val onlyDeliveryListeners = remember(callbacks) {
            BatteryButtons.OnlyDeliveryBatteryListeners(
                onNotifyWhenProductAvailableClick = { id, value -> callbacks.onlyDeliveryListener(id, value) }
            )
        }
        // With no keys, this is created once per item composition and its click does nothing.
        val batteryButtonListener = remember {
            BatteryButtons.SimilarGoodsButtonListener(
                onGoToSimilarItemsClick = {}
            )
        }
        val fakeDoorListeners = remember(callbacks) {
            BatteryButtons.FakeDoorBatteryListeners(
                onOrderClick = fakeDoorClick(callbacks)
            )
        }
        val buttonListener = remember(callbacks) {
            BatteryButtons.CustomQtyButtonListener(
                onClick = customQtyClick(callbacks)
            )
        }

        MiniVerticalPdpInCollectionsProductPreview(
            modifier = Modifier,
            items = data,
            buttonPainter = remember(painters) { painterCallback(painters) },
            waresBatteryListeners = waresListeners,
            outOfStockBatteryListeners = outOfStockBatteryListeners,
            pdpNavigation = remember(onNavigationEffect, context, state) {
                navigationCallback(onNavigationEffect, context, state)
            },
            onLikeClick = callbacks.onLikeClick,
            onAnimationsEnded = callbacks.onAnimationsEnded,
            adultBatteryListeners = adultBatteryListeners,
            onProductClick = remember(callbacks, data) { itemClickCallback(callbacks, data) },
            blockedForSaleBatteryListeners = blockedForSaleBatteryListeners,
            isAdult = state.baseViewState.isAdult,
            deliveryType = state.baseViewState.deliveryType,
            showCardOneDiscount = context.shouldShowCardOneLoyaltyPrice(state.baseViewState.shouldShowCardOneLoyaltyPrice),
            pickupBatteryListeners = onlyPickupListeners,
            deliveryBatteryListeners = onlyDeliveryListeners,
            batteryButtonListener = batteryButtonListener,
            onQuantityDiscountClick = callbacks.onQuantityDiscountClick,
            fakeDoorBatteryListeners = fakeDoorListeners,
            customQtyButtonListener = buttonListener,
            onSharedTransitionEffect = remember(onSharedEffect) { sharedCallback(onSharedEffect) }
        )
    }
}
