/*
 * Restart callback that recomposes HandleButtons from the captured CommentsAllViewState and
 * onEvent. OR-ing 1 into the stored flags marks the call as forced, so stored 0 is passed on as 1.
 */
package com.torletor.platform.goods.comments.all.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent
import com.torletor.platform.goods.comments.all.viewstate.CommentsAllViewState

internal class CommentsAllScreenContentLambda14(
    private val state: CommentsAllViewState,
    private val onEvent: (CommentsAllIntent) -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        HandleButtons(
            state,
            onEvent,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
