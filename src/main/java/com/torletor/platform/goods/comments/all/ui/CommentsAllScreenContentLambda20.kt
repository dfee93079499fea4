/*
 * Restart callback for HandleProgress that replays the captured flag with updateChangedFlags(7).
 * Bit 0 of that value forces the body to run.
 */
package com.torletor.platform.goods.comments.all.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class CommentsAllScreenContentLambda20(
    private val flag: Boolean,
    changedFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        HandleProgress(
            updateChangedFlags(7),
            composer,
            flag
        )
    }
}
