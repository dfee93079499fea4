/*
 * Starts an add-to-cart operation through the stamps check step, carrying the screen state's
 * appliedStampsPerItem value.
 */
package com.torletor.platform.goods.comments.all.ui

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent.GoodsOperation.StartWithStampsCheck
import com.torletor.platform.goods.comments.all.viewstate.CommentsAllViewState

class StartWithStampsCheckAddToCart(
    private val state: CommentsAllViewState,
    private val function: (CommentsAllIntent) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The value is read when invoke runs, so it comes from the captured state at tap time.
        val intentParam = GoodsOperationUtils.Operation.AddToCart(state.stampsViewState.appliedStampsPerItem)
        function(StartWithStampsCheck(intentParam))
    }
}
