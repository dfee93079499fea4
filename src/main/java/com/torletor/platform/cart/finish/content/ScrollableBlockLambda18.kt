/*
 * Lazy-list item for the header of the out-of-stock section. The title comes from a string
 * resource and carries a test tag.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.finish.CartViewState

class ScrollableBlockLambda18(
    private val state: CartViewState
) : Function3<LazyItemScope?, Composer?, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope?,
        composer: Composer?,
        changed: Int
    ) {
        // With an empty outOfStockGoods list, the item stays in the LazyColumn but emits nothing,
        // so it takes no height. The test tag lets UI tests find the header when it is shown.
        if (state.outOfStockGoods.isNotEmpty()) {
            CartBlockHeaderRow(
                title = stringResource(R.string.lp_cart_out_of_stock_header),
                modifier = Modifier.testTag("OutOfStockGoodsTitle"),
            )
        }
    }
}
