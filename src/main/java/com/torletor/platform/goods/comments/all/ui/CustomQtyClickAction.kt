/*
 * Each call sends a CustomQtyClick intent built from the id of the product in the captured goods
 * view state.
 */
package com.torletor.platform.goods.comments.all.ui

import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent
import com.torletor.platform.goods.comments.all.viewstate.GoodsViewState

class CustomQtyClickAction(
    private val function: (CommentsAllIntent) -> Unit,
    private val state: GoodsViewState
) : () -> Unit {
    override fun invoke() {
        function(CommentsAllIntent.CustomQtyClick(state.goods.id))
    }
}
