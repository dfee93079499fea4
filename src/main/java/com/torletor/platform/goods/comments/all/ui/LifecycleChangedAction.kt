/*
 * Wraps each lifecycle state change in an OnLifecycleChanged intent and forwards it through the
 * intent callback.
 */
package com.torletor.platform.goods.comments.all.ui

import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent
import com.torletor.platform.view.state.LifecycleState

class LifecycleChangedAction(
    private val function: (CommentsAllIntent) -> Unit
) : (LifecycleState) -> Unit {
    override fun invoke(state: LifecycleState) {
        function(CommentsAllIntent.OnLifecycleChanged(state))
    }
}
