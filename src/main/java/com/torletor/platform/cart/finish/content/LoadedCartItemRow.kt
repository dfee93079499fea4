/*
 * Draws one loaded cart entry as a CartRow, chosen by index from items, with goods navigation from
 * params, the effect callback and two experiment flags from the finish view state.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.torletor.platform.cart.common.viewstate.CartFinishLoadedData
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.CartViewState
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData

internal class LoadedCartItemRow(
    private val params: CartFinishLoadedData,
    private val viewState: CartFinishViewState,
    private val cartViewState: CartViewState,
    private val items: List<HorizontalProductPreviewData>,
    private val effect: (CartDetailFeatureEffect) -> Unit
) {
    @Composable
    operator fun invoke(receiver: LazyItemScope, index: Int) {
        // The index must lie within items, or the list lookup throws before anything is drawn.
        val item = items[index]
        // The first deletion flag is always null here. The second is true for every row except the
        // one whose goodsId equals currentDismissItemId.
        CartRow(
            item = item,
            onGoodsClick = params.navigateToGoods,
            effect = effect,
            isCantBeDeleted = null,
            isCantBeDeleted2 = !cartViewState.currentDismissItemId.equals(
                other = item.goodsId
            ),
            isNeedPhotoBade = viewState.expCartPhotoBadgePackaging,
            isPriceForItemExperimentEnabled = viewState.expPriceForItemCart
        )
    }
}
