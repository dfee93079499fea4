/*
 * Holds the arguments of one HandleError call so Compose can replay it later. The suppressed
 * visibility checks let it reach the runtime's internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.platform.goods.comments.create.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.goods.common.viewstates.GoodsErrorViewState

// Re-runs HandleError with the captured arguments when its recompose scope is invalidated.
class CommentCreateErrorLambda(
    private val changed: Int,
    private val state: GoodsErrorViewState,
    private val onRetry: (Any?) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The changedFlags passed in are ignored. The captured changed value, with its lowest bit
        // set, goes through updateChangedFlags instead.
        HandleError(
            updateChangedFlags(changed or 1),
            composer,
            state,
            onRetry
        )
    }
}
