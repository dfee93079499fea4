/*
 * Wraps CommentsAllScreenContent as a (Composer, Int) content lambda bound to the view model.
 */
package com.torletor.platform.goods.comments.all.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.goods.comments.all.CommentsAllViewModel

class CommentsAllScreenContentComposable(
    private val model: CommentsAllViewModel,
    changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(compose: Composer, result: Int) {
        // Always passes updateChangedFlags(1), whatever flags were supplied.
        CommentsAllScreenContent(model, compose, updateChangedFlags(1))
    }
}
