/*
 * Callback that forwards CommentsAllIntent.Navigation.CreateComment to onEvent each time it is
 * invoked.
 */
package com.torletor.platform.goods.comments.all.ui

import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent

internal class CommentsAllScreenContentLambda22(
    private val onEvent: (CommentsAllIntent) -> Unit
) : () -> Unit {

    override fun invoke() {
        onEvent(CommentsAllIntent.Navigation.CreateComment)
    }
}
