/*
 * Restart callback for HandleError that replays the captured GoodsErrorViewState and onEvent. The
 * changed flags come first in the argument list, with bit 0 set, so stored 8 arrives as 9.
 */
package com.torletor.platform.goods.comments.all.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent
import com.torletor.platform.goods.common.viewstates.GoodsErrorViewState

internal class CommentsAllScreenContentLambda15(
    private val changedFlags: Int,
    private val state: GoodsErrorViewState,
    private val onEvent: (CommentsAllIntent) -> Unit
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        HandleError(
            updateChangedFlags(changedFlags or 1),
            composer,
            state,
            onEvent
        )
    }
}
