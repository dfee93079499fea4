/*
 * Restart callback that recomposes HandleAppBar with its captured onEvent and two flags. It forces
 * execution by setting bit 0 of the stored changed flags, so stored 2 is passed on as 3.
 */
package com.torletor.platform.goods.comments.all.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent

internal class CommentsAllScreenContentLambda13(
    private val changedFlags: Int,
    private val onEvent: (CommentsAllIntent) -> Unit,
    private val flagOne: Boolean,
    private val flagTwo: Boolean
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        HandleAppBar(
            updateChangedFlags(changedFlags or 1),
            composer,
            onEvent,
            flagOne,
            flagTwo
        )
    }
}
