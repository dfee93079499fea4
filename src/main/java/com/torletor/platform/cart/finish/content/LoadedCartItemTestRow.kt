/*
 * Draws one loaded cart entry as a CartRow, picked by index from items, with the same callbacks
 * and experiment flags as the plain row. It differs in three ways: the row is tagged "Item" so UI
 * tests can find it, it gets horizontal padding, and its first deletion flag comes from the cart
 * state.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.torletor.platform.cart.common.viewstate.CartFinishLoadedData
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.CartViewState
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData

internal class LoadedCartItemTestRow(
    private val params: CartFinishLoadedData,
    private val viewState: CartFinishViewState,
    private val cartViewState: CartViewState,
    private val items: List<HorizontalProductPreviewData>,
    private val effect: (CartDetailFeatureEffect) -> Unit
) {
    @Composable
    operator fun invoke(receiver: LazyItemScope, index: Int) {
        // The index must fall inside items, or the lookup throws.
        val item = items[index]
        // Gives 16 dp on each side. canNotDeleteGoodsId is passed on as the first flag, and the
        // second is true unless this row's goodsId equals currentDismissItemId.
        CartRow(
            item = item,
            onGoodsClick = params.navigateToGoods,
            effect = effect,
            modifier = Modifier
                .testTag("Item")
                .padding(start = 16.dp, end = 16.dp),
            isCantBeDeleted = cartViewState.canNotDeleteGoodsId,
            isCantBeDeleted2 = !cartViewState.currentDismissItemId.equals(
                other = item.goodsId
            ),
            isNeedPhotoBade = viewState.expCartPhotoBadgePackaging,
            isPriceForItemExperimentEnabled = viewState.expPriceForItemCart
        )
    }
}
