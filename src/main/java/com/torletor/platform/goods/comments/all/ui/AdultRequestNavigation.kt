/*
 * Turns a tap into an AdultRequest navigation intent for the product in the captured goods view
 * state, and sends it through the supplied intent callback.
 */
package com.torletor.platform.goods.comments.all.ui

import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent.Navigation.AdultRequest
import com.torletor.platform.goods.comments.all.viewstate.GoodsViewState

class AdultRequestNavigation(
    private val function: (CommentsAllIntent) -> Unit,
    private val state: GoodsViewState
) : () -> Unit {
    override fun invoke() {
        function(AdultRequest(state.goods.id))
    }
}
