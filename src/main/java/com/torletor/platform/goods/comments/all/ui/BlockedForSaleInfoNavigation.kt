/*
 * Each call sends a BlockedForSaleInfo navigation intent through the intent callback, reading the
 * product id from the captured goods view state at that moment.
 */
package com.torletor.platform.goods.comments.all.ui

import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent.Navigation.BlockedForSaleInfo
import com.torletor.platform.goods.comments.all.viewstate.GoodsViewState

class BlockedForSaleInfoNavigation(
    private val function: (CommentsAllIntent) -> Unit,
    private val state: GoodsViewState
) : () -> Unit {
    override fun invoke() {
        function(BlockedForSaleInfo(state.goods.id))
    }
}
