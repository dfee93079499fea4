/*
 * Renders one carousel product card for a lazy-list index. invoke looks up the item and builds the
 * listener wrappers the card's battery buttons need. Each wrapper is cached with remember, so it
 * is rebuilt only when its keys change. The wrappers, the painters and the flags from
 * state.baseViewState are then passed to MiniVerticalPdpInCollectionsProductPreview. Navigation
 * and shared effects are not handled here; they leave through the two function parameters.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.carousel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.widgets.goods.shouldShowCardOneLoyaltyPrice
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.MiniVerticalPdpInCollectionsProductPreview
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

import kotlinx.collections.immutable.ImmutableList

/**
 * Used as lazy-list item content. The index passed to invoke must lie within items, because
 * items[index] throws an IndexOutOfBoundsException otherwise.
 */
class CarouselGoodsItemContent(
    private val items: ImmutableList<VerticalProductPreviewData>,
    private val callbacks: GoodsProductCallbacks,
    private val state: CarouselGoodsWidgetContentViewState,
    private val context: CmsScreenContext,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val onNavigationEffect: (GoodsWidgetEffect.Navigation) -> Unit,
    private val onSharedEffect: (GoodsSharedEffect) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val data = items[index]
        val id = data.goodsId
        // The wares listeners capture data, so they are keyed on goodsId and callbacks. If data
        // changes while the id stays the same, the listeners keep the data captured when they were
        // built.
        val waresBatteryListeners = remember(id, callbacks) {
            BatteryButtons.WaresBatteryListeners(
                WaresDecreaseListener(callbacks, data),
                WaresIncreaseListener(callbacks, data),
                WaresAwaitingListener(callbacks, data),
            )
        }
        val outOfStockBatteryListeners = remember(id, callbacks) {
            BatteryButtons.OutOfStockBatteryListeners(OutOfStockListener(callbacks, data))
        }
        // Also keyed on categoryId, so a category change for the same goods rebuilds the listener
        // with the current data.
        val blockedForSaleBatteryListeners = remember(id, data.categoryId, callbacks) {
            BatteryButtons.BlockedForSaleBatteryListeners(BlockedForSaleListener(callbacks, data))
        }
        // These listeners take only callbacks and no item data, so callbacks is their only key.
        // They are kept when a different item appears at this slot.
        val ageRestrictionBatteryListeners = remember(callbacks) {
            BatteryButtons.AdultBatteryListeners(AdultCheckToggleListener(callbacks))
        }
        val onlyPickupBatteryListeners = remember(callbacks) {
            BatteryButtons.OnlyPickupBatteryListeners(OnlyPickupListener(callbacks))
        }
        val onlyDeliveryBatteryListeners = remember(callbacks) {
            BatteryButtons.OnlyDeliveryBatteryListeners(OnlyDeliveryListener(callbacks))
        }
        // Has no key, so this wrapper is created once for the composition slot and reused on every
        // recomposition.
        val similarGoodsButtonListener = remember {
            BatteryButtons.SimilarGoodsButtonListener(SimilarGoodsButtonListener)
        }
        val fakeDoorBatteryListeners = remember(callbacks) {
            BatteryButtons.FakeDoorBatteryListeners(FakeDoorListener(callbacks))
        }
        val customQtyButtonListener = remember(callbacks) {
            BatteryButtons.CustomQtyButtonListener(CustomQtyClickListener(callbacks))
        }

        // The loyalty price flag comes from shouldShowCardOneLoyaltyPrice, which combines the
        // screen context with the state flag, so the state flag alone does not decide it.
        MiniVerticalPdpInCollectionsProductPreview(
            modifier = Modifier,
            data = data,
            painters = remember(painters) { PaintersProvider(painters) },
            waresBatteryListeners = waresBatteryListeners,
            outOfStockBatteryListeners = outOfStockBatteryListeners,
            goToGoodsAlsoBuy = remember(onNavigationEffect, context, state) {
                // Rebuilt whenever the navigation callback, context or state changes. remember
                // compares keys with equals, so any changed field of the state data class triggers
                // a rebuild.
                GoodsDetailsNavigationHandler(onNavigationEffect, context, state)
            },
            onFavoriteClick = callbacks.onLikeClick,
            onFavoriteToggleAnimationEnded = callbacks.onAnimationsEnded,
            adultBatteryListeners = ageRestrictionBatteryListeners,
            goToAdultVerify = remember(callbacks, data) { OpenGoodsAdultCheckListener(callbacks, data) },
            blockedForSaleBatteryListeners = blockedForSaleBatteryListeners,
            isAdult = state.baseViewState.isAdult,
            deliveryType = state.baseViewState.deliveryType,
            hasCardOneLoyalty = shouldShowCardOneLoyaltyPrice(
                context = context,
                enabled = state.baseViewState.shouldShowCardOneLoyaltyPrice,
            ),
            onlyPickupBatteryListeners = onlyPickupBatteryListeners,
            onlyDeliveryBatteryListeners = onlyDeliveryBatteryListeners,
            similarsBatteryListeners = similarGoodsButtonListener,
            goodDiscountShowRequest = callbacks.onQuantityDiscountClick,
            fakeDoorListeners = fakeDoorBatteryListeners,
            customQtyButtonListener = customQtyButtonListener,
            onCustomQtyCardAddPositioned = remember(onSharedEffect) { CustomQtyOnboardingHandler(onSharedEffect) },
        )
    }

}
