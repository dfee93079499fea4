/*
 * Callback that sends CommentsAllIntent.Navigation.Back to onEvent each time it is invoked and
 * does nothing else.
 */
package com.torletor.platform.goods.comments.all.ui

import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent

internal class CommentsAllScreenContentLambda11(
    private val onEvent: (CommentsAllIntent) -> Unit
) : () -> Unit {

    override fun invoke() {
        onEvent(CommentsAllIntent.Navigation.Back)
    }
}
