/*
 * Gives Compose a function it can replay for Loading. It ignores the passed flags and always
 * forwards updateChangedFlags(1).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.platform.goods.comments.create.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Re-runs Loading when its recompose scope is invalidated.
class CommentCreateLoadingLambda : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        Loading(composer, updateChangedFlags(1))
    }
}
