/*
 * Sends a ToOutOfStock navigation intent with the captured product's id and the text given at
 * construction, so each instance always carries the same text.
 */
package com.torletor.platform.goods.comments.all.ui

import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent.Navigation.ToOutOfStock
import com.torletor.platform.goods.comments.all.viewstate.GoodsViewState

class ToOutOfStockNavigation(
    private val function: (CommentsAllIntent) -> Unit,
    private val state: GoodsViewState,
    private val text: String
) : () -> Unit {
    override fun invoke() {
        function(ToOutOfStock(state.goods.id, text))
    }
}
