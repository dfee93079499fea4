package com.torletor.platform.cms.constructor.widgets.goods.android.purchased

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

class PurchasedGoodsWidgetContentItem(
    private val items: ImmutableList<VerticalProductPreviewData>,
    private val callbacks: GoodsProductCallbacks,
    private val state: PurchasedGoodsWidgetContentViewState,
    private val context: CmsScreenContext,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val onNavigationEffect: (CmsNavigationEffect) -> Unit,
    private val onSharedEffect: (SharedEffect) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val product = items[index]

        // Listeners capture goodsId, so they are rebuilt when this row shows another product or
        // callbacks change. Otherwise the buttons would act on the old product.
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

        // Only goodsId and categoryId trigger a rebuild. If another field of product changes, the
        // listener built from the earlier data is kept.
        val blockedForSaleListeners =
            remember(product.goodsId, product.categoryId, callbacks) {
                BatteryButtons.BlockedForSaleBatteryListeners(
                    blockedForSaleBatteryListener(
                        callbacks = callbacks,
                        data = product,
                    )
                )
            }

        // This depends only on callbacks, so all rows reuse the same kind of listener until
        // callbacks change.
        val adultProductListeners =
            remember(callbacks) {
                BatteryButtons.AdultBatteryListeners(
                    adultBatteryListener(callbacks = callbacks)
                )
            }

        val onlyPickupListener =
            remember(callbacks) {
                BatteryButtons.OnlyPickupBatteryListeners(
                    onlyPickupBatteryListener(callbacks = callbacks)
                )
            }

        val onlyDeliveryListener =
            remember(callbacks) {
                BatteryButtons.OnlyDeliveryBatteryListeners(
                    onlyDeliveryBatteryListener(callbacks = callbacks)
                )
            }

        // Переход к похожим товарам в этом виджете не обрабатывается
        val similarGoodsButtonListener =
            remember {
                // With no keys this is created once and kept for the row's whole composition.
                BatteryButtons.SimilarGoodsButtonListener(
                    { _: String -> }
                )
            }

        val fakeDoorBatteryListener =
            remember(callbacks) {
                BatteryButtons.FakeDoorBatteryListeners(
                    fakeDoorBatteryListener(callbacks = callbacks)
                )
            }

        val customQuantityListener =
            remember(callbacks) {
                BatteryButtons.CustomQtyButtonListener(
                    customQtyClickListener(callbacks = callbacks)
                )
            }

        MiniVerticalPdpInCollectionsProductPreview(
            Modifier,
            product,
            remember(painters) { painterClickAction(painters) },
            wareBatteryListeners,
            outOfStockBatteryListeners,
            remember(onNavigationEffect, context, state) {
                navigationEffectAction(onNavigationEffect, context, state)
            },
            callbacks.onLikeClick,
            callbacks.onAnimationsEnded,
            adultProductListeners,
            remember(callbacks, product) { productClickAction(callbacks, product) },
            blockedForSaleListeners,
            state.baseViewState.isAdult,
            state.baseViewState.deliveryType,
            context.shouldShowCardOneLoyaltyPrice(
                state.baseViewState.shouldShowCardOneLoyaltyPrice
            ),
            onlyPickupListener,
            onlyDeliveryListener,
            similarGoodsButtonListener,
            callbacks.onQuantityDiscountClick,
            fakeDoorBatteryListener,
            customQuantityListener,
            remember(onSharedEffect) { sharedEffectAction(onSharedEffect) },
            null,
            null,
        )
    }
}
