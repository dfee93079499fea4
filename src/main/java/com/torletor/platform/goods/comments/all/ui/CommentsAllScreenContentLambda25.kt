/*
 * Callback that sends onEvent a GoodsOperation.StartWithStampsCheck intent carrying
 * GoodsOperationUtils.Operation.Decrease as the operation to start.
 */
package com.torletor.platform.goods.comments.all.ui

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent

internal class CommentsAllScreenContentLambda25(
    private val onEvent: (CommentsAllIntent) -> Unit
) : () -> Unit {

    override fun invoke() {
        onEvent(CommentsAllIntent.GoodsOperation.StartWithStampsCheck(GoodsOperationUtils.Operation.Decrease))
    }
}
