/*
 * Reacts to a stream of flags saying whether the list bottom is reached, and asks for the next
 * page only when loading makes sense.
 */
package com.torletor.platform.goods.comments.all.ui

import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent
import com.torletor.platform.goods.comments.all.viewstate.CommentsAllViewState
import kotlinx.coroutines.flow.FlowCollector

internal class ScrolledToBottomCollector(
    private val viewState: CommentsAllViewState,
    private val onIntent: (CommentsAllIntent) -> Unit
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Checks the view state captured at construction: true must arrive while no page request
        // is pending, more pages exist and no bottom loader type is set.
        if (
            value &&
            !viewState.isNextPageRequested &&
            viewState.isNextPageAvailable &&
            viewState.bottomLoaderType == null
        )
            onIntent(CommentsAllIntent.ScrolledToBottom)
    }

}
