/*
 * Wraps the CommentsAllScreenRoot call that takes composer and flags as a (Composer, Int) lambda,
 * binding the state, the coroutine scope, the intent callback and the changed flags.
 */
package com.torletor.platform.goods.comments.all.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent
import com.torletor.platform.goods.comments.all.viewstate.CommentsAllViewState
import kotlinx.coroutines.CoroutineScope

class CommentsAllScreenRootComposable(
    private val state: CommentsAllViewState,
    private val scope: CoroutineScope,
    private val function: (CommentsAllIntent) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(compose: Composer, result: Int) {
        // The or sets the lowest bit, so 4 becomes 5.
        CommentsAllScreenRoot(state, scope, function, compose, updateChangedFlags(changed or 1))
    }
}
