/*
 * Renders one product card of the featured goods lazy list for a given index. The instance holds
 * the item list, the click callbacks, the widget view state, the screen context, the painters and
 * two effect sinks, and one instance can serve every row. invoke runs inside composition for each
 * visible index. It looks up that item and builds remembered listener objects that forward clicks
 * to the callbacks, and it hands them with flags from the view state to
 * MiniVerticalPdpInCollectionsProductPreview. Navigation goes to onNavigationEffect, and custom
 * quantity onboarding positions go to onSharedEffect.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.featured

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.widgets.goods.shouldShowCardOneLoyaltyPrice
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.android.carousel.CustomQtyOnboardingHandler
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.MiniVerticalPdpInCollectionsProductPreview
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import kotlinx.collections.immutable.ImmutableList

/**
 * Has no per-row state, so the same instance serves every row and the row is chosen only by the
 * index passed to invoke.
 */
class ItemsIndexedContent (
    private val items: ImmutableList<VerticalProductPreviewData>,
    private val callbacks: GoodsProductCallbacks,
    private val state: FeaturedGoodsWidgetContentViewState,
    private val context: CmsScreenContext,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val onNavigationEffect: (GoodsWidgetEffect.Navigation) -> Unit,
    private val onSharedEffect: (GoodsSharedEffect) -> Unit
) {

    @Suppress("LongMethod")
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must come from this same items list, because an index at or past its size
        // throws.
        val data = items[index]
        // Keyed on goodsId so that a reused row slot never keeps lambdas that capture the previous
        // product; if the slot moves from goods 5 to goods 7, a new instance makes increase clicks
        // call onIncreaseClick(7).
        val waresListeners = remember(data.goodsId, callbacks) {
            BatteryButtons.WaresBatteryListeners(
                onDecreaseClick = { callbacks.onDecreaseClick(data.goodsId) },
                onIncreaseClick = { callbacks.onIncreaseClick(data.goodsId) },
                onAwaitingClick = { callbacks.onAwaitingClick(data.goodsId) }
            )
        }
        val outOfStockBatteryListeners = remember(data.goodsId, callbacks) {
            BatteryButtons.OutOfStockBatteryListeners(
                { callbacks.onOutOfStockClick(data.goodsId) }
            )
        }
        // BlockedForSaleListener receives the whole data, so categoryId is also a key; a change
        // only to other fields of data keeps the old instance.
        val blockedForSaleBatteryListeners = remember(data.goodsId, data.categoryId, callbacks) {
            BatteryButtons.BlockedForSaleBatteryListeners(
                BlockedForSaleListener(callbacks, data)
            )
        }
        // The adult listener gets no item data, so only a new callbacks object rebuilds it.
        val adultBatteryListeners = remember(callbacks) {
            BatteryButtons.AdultBatteryListeners(
                AdultBatteryListener(callbacks)
            )
        }
        // The id and value arrive as arguments at click time, so the listener needs no item key
        // and is shared across products.
        val onlyPickupListeners = remember(callbacks) {
            BatteryButtons.OnlyPickupBatteryListeners(
                { id, value -> callbacks.onlyPickupListener(id, value) }
            )
        }
        val onlyDeliveryListeners = remember(callbacks) {
            BatteryButtons.OnlyDeliveryBatteryListeners(
                { id, value -> callbacks.onlyDeliveryListener(id, value) }
            )
        }
        // With no keys this is created once per composition slot, and its action does nothing.
        val batteryButtonListener = remember {
            BatteryButtons.SimilarGoodsButtonListener(
                {}
            )
        }
        val fakeDoorListeners = remember(callbacks) {
            BatteryButtons.FakeDoorBatteryListeners(
                FakeDoorListener(callbacks)
            )
        }
        val buttonListener = remember(callbacks) {
            BatteryButtons.CustomQtyButtonListener(
                CustomQtyClickListener(callbacks)
            )
        }

        // The adult flag, delivery type and loyalty flag come from state.baseViewState and are the
        // same for every card. The loyalty price flag combines the screen context with that state
        // flag, and goToAdultVerify is rebuilt whenever data changes.
        MiniVerticalPdpInCollectionsProductPreview(
            modifier = Modifier,
            data = data,
            painters = remember(painters) { PainterProvider(painters) },
            waresBatteryListeners = waresListeners,
            outOfStockBatteryListeners = outOfStockBatteryListeners,
            goToGoodsAlsoBuy = remember(onNavigationEffect, context, state) {
                // Rebuilt whenever onNavigationEffect, context or state changes, so navigation
                // always uses the current view state.
                ToGoodsDetailsAction(onNavigationEffect, context, state)
            },
            onFavoriteClick = callbacks.onLikeClick,
            onFavoriteToggleAnimationEnded = callbacks.onAnimationsEnded,
            adultBatteryListeners = adultBatteryListeners,
            goToAdultVerify = remember(callbacks, data) { OpenGoodsAction(callbacks, data) },
            blockedForSaleBatteryListeners = blockedForSaleBatteryListeners,
            isAdult = state.baseViewState.isAdult,
            deliveryType = state.baseViewState.deliveryType,
            hasCardOneLoyalty = shouldShowCardOneLoyaltyPrice(context, state.baseViewState.shouldShowCardOneLoyaltyPrice),
            onlyPickupBatteryListeners = onlyPickupListeners,
            onlyDeliveryBatteryListeners = onlyDeliveryListeners,
            similarsBatteryListeners = batteryButtonListener,
            goodDiscountShowRequest = callbacks.onQuantityDiscountClick,
            fakeDoorListeners = fakeDoorListeners,
            customQtyButtonListener = buttonListener,
            onCustomQtyCardAddPositioned = remember(onSharedEffect) { CustomQtyOnboardingHandler(onSharedEffect) },
        )
    }
}
