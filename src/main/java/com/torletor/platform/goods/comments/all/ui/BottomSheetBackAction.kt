/*
 * Handles a back press on the comments screen. If the captured view state says the bottom sheet is
 * showing, it closes the sheet; otherwise it sends a Back navigation intent.
 */
package com.torletor.platform.goods.comments.all.ui

import androidx.compose.material.ModalBottomSheetState
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent.Navigation.Back
import com.torletor.platform.goods.comments.all.viewstate.CommentsAllViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BottomSheetBackAction(
    private val state: CommentsAllViewState,
    private val scope: CoroutineScope,
    private val function: (CommentsAllIntent) -> Unit,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        if (state.bottomSheetViewState.isShow) {
            // hide() is a suspending call that waits while the sheet animates, so it runs in a
            // coroutine on the supplied scope; no Back intent is sent in this branch.
            scope.launch {
                sheetState.hide()
            }
        } else {
            function(Back)
        }
    }
}
