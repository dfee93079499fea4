/*
 * Restart callback that recomposes CanSendReview with the captured onEvent. It passes on the
 * stored changed flags with bit 0 set, so stored 0 becomes 1 and forces a run.
 */
package com.torletor.platform.goods.comments.all.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent

internal class CommentsAllScreenContentLambda23(
    private val changedFlags: Int,
    private val onEvent: (CommentsAllIntent) -> Unit
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        CanSendReview(
            onEvent,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
