/*
 * Starts a quantity increase through the stamps check step by sending StartWithStampsCheck with
 * the Increase operation; unlike the add-to-cart variant, it reads no screen state.
 */
package com.torletor.platform.goods.comments.all.ui

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent.GoodsOperation.StartWithStampsCheck

class StartWithStampsCheckIncrease(private val function: (CommentsAllIntent) -> Unit) : () -> Unit {
    override fun invoke() {
        val intentParam = GoodsOperationUtils.Operation.Increase
        function(StartWithStampsCheck(intentParam))
    }
}
