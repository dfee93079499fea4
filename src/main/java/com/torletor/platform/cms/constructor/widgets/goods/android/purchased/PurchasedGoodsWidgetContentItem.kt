/*
 * Draws one purchased-goods product card inside a lazy list row, picking the product by its index
 * in items. Each composition builds the card's button listener objects, wraps each in remember
 * keyed on the values it captures, and passes them with view-state flags to
 * MiniVerticalPdpInCollectionsProductPreview. Clicks leave through GoodsProductCallbacks,
 * navigation through onNavigationEffect and onboarding through onSharedEffect.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.purchased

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
 * Holds everything a row needs, so one instance can serve every index of the same list; items must
 * contain any index the list asks for.
 */
class PurchasedGoodsWidgetContentItem(
    private val items: ImmutableList<VerticalProductPreviewData>,
    private val callbacks: GoodsProductCallbacks,
    private val state: PurchasedGoodsWidgetContentViewState,
    private val context: CmsScreenContext,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val onNavigationEffect: (GoodsWidgetEffect.Navigation) -> Unit,
    private val onSharedEffect: (GoodsSharedEffect) -> Unit,
) {
    /**
     * Called as the content of one row; the index is read from items directly, so an index past
     * the end throws.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val product = items[index]

        // Keyed on goodsId as well as callbacks: when a row slot starts showing another product,
        // say goods B instead of goods A, the keys change and the new listeners report B; without
        // that key the old lambdas would keep sending A.
        val wareBatteryListeners =
            remember(product.goodsId, callbacks) {
                BatteryButtons.WaresBatteryListeners(
                    { callbacks.onDecreaseClick.invoke(product.goodsId) },
                    { callbacks.onIncreaseClick.invoke(product.goodsId) },
                    { callbacks.onAwaitingClick.invoke(product.goodsId) },
                )
            }
        val outOfStockBatteryListeners =
            remember(product.goodsId, callbacks) {
                BatteryButtons.OutOfStockBatteryListeners(
                    { callbacks.onOutOfStockClick.invoke(product.goodsId) }
                )
            }

        // Also keyed on categoryId because the listener receives the product itself, so a category
        // change for the same goodsId rebuilds it.
        val blockedForSaleListeners =
            remember(product.goodsId, product.categoryId, callbacks) {
                BatteryButtons.BlockedForSaleBatteryListeners(
                    BlockedForSaleBatteryListener(callbacks, product)
                )
            }

        // Only callbacks is a key here, as this listener captures no product data and stays the
        // same for any product shown in the slot.
        val adultProductListeners =
            remember(callbacks) {
                BatteryButtons.AdultBatteryListeners(
                    AdultBatteryListener(callbacks)
                )
            }

        val onlyPickupListener =
            remember(callbacks) {
                BatteryButtons.OnlyPickupBatteryListeners(
                    OnlyPickupBatteryListener(callbacks)
                )
            }

        val onlyDeliveryListener =
            remember(callbacks) {
                BatteryButtons.OnlyDeliveryBatteryListeners(
                    OnlyDeliveryBatteryListener(callbacks)
                )
            }

        // Переход к похожим товарам в этом виджете не обрабатывается
        val similarGoodsButtonListener =
            remember {
                // No keys: built once per row slot, and its lambda drops the string it receives.
                BatteryButtons.SimilarGoodsButtonListener(
                    { _: String -> }
                )
            }

        val fakeDoorBatteryListener =
            remember(callbacks) {
                BatteryButtons.FakeDoorBatteryListeners(
                    FakeDoorBatteryListener(callbacks)
                )
            }

        val customQuantityListener =
            remember(callbacks) {
                BatteryButtons.CustomQtyButtonListener(
                    CustomQtyClick(callbacks)
                )
            }

        // Arguments are positional, so their order must follow the component's parameter list; the
        // inline remember calls rebuild the painters provider, navigation handler, adult check and
        // onboarding handler only when their own keys change.
        MiniVerticalPdpInCollectionsProductPreview(
            Modifier,
            product,
            remember(painters) { PaintersProvider(painters) },
            wareBatteryListeners,
            outOfStockBatteryListeners,
            remember(onNavigationEffect, context, state) {
                // Rebuilt whenever state changes, so navigation sees the current view state.
                NavigationToGoodsDetails(onNavigationEffect, context, state)
            },
            callbacks.onLikeClick,
            callbacks.onAnimationsEnded,
            adultProductListeners,
            remember(callbacks, product) { OpenGoodsAdultCheck(callbacks, product) },
            blockedForSaleListeners,
            state.baseViewState.isAdult,
            state.baseViewState.deliveryType,
            shouldShowCardOneLoyaltyPrice(context, state.baseViewState.shouldShowCardOneLoyaltyPrice),
            onlyPickupListener,
            onlyDeliveryListener,
            similarGoodsButtonListener,
            callbacks.onQuantityDiscountClick,
            fakeDoorBatteryListener,
            customQuantityListener,
            remember(onSharedEffect) { CustomQtyOnboardingHandler(onSharedEffect) },
            null,
            null,
        )
    }
}
