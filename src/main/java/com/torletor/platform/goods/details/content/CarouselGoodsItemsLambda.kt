/*
 * Fills a lazy list with carousel goods cards. While the state is loading it emits four
 * placeholder cards; otherwise it emits one ItemCard per item. The class is itself a function
 * taking LazyListScope, so it can be passed wherever list content is expected. Every card
 * dependency is captured in the constructor and forwarded unchanged to each card.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.brand.GoodsBrandConfig
import com.torletor.platform.goods.details.GoodsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.video.PlayerPool

internal class CarouselGoodsItemsLambda(
    private val state: GoodsViewState.CarouselGoodsItemsViewState,
    private val effect: (GoodsDetailsEffect) -> Unit,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val isAdult: Boolean,
    private val deliveryType: DeliveryType,
    private val outOfStockTitle: String,
    private val brandConfig: GoodsBrandConfig,
    private val canShowCustomQtyOnboarding: Boolean,
    private val playerPool: PlayerPool
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (state.isLoading) {
            // Заглушки карточек на время загрузки
            scope.items(4) {
                ItemCardPlaceholder()
            }
        } else {
            // The key joins position and goodsId. For example, index 2 with goodsId 15 gives
            // "2_15", so the same goods appearing twice still get distinct keys.
            scope.itemsIndexed(
                items = state.items,
                key = GoodsItemKeyLambda()
            ) { _, data ->
                ItemCard(
                    data,
                    effect,
                    painters,
                    isAdult,
                    deliveryType,
                    outOfStockTitle,
                    brandConfig,
                    canShowCustomQtyOnboarding,
                    playerPool
                )
            }
        }
    }
}
