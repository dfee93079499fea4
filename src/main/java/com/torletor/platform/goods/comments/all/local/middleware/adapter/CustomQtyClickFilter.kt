/*
 * Narrows the screen's effect stream to CustomQtyClick effects and drops every other type;
 * filterIsInstance is intermediate, so nothing runs until the result is collected.
 */
package com.torletor.platform.goods.comments.all.local.middleware.adapter

import com.torletor.platform.goods.comments.all.local.CommentsAllLocalEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

object CustomQtyClickFilter : (Flow<CommentsAllLocalEffect>) -> Flow<CommentsAllLocalEffect.CustomQtyClick> {
    override fun invoke(flow: Flow<CommentsAllLocalEffect>) =
        flow.filterIsInstance<CommentsAllLocalEffect.CustomQtyClick>()
}
