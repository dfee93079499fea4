/*
 * Acts as a sheet state-change check: it reports a move to Hidden once per transition and refuses
 * the half-expanded position.
 */
package com.torletor.platform.goods.comments.all.ui

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent.BottomSheet.SwipedToHidden

class BottomSheetHiddenAction(
    private val state: MutableState<ModalBottomSheetValue?>,
    private val function: (CommentsAllIntent) -> Unit
) : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(value: ModalBottomSheetValue): Boolean {
        // Comparing with the remembered value stops repeat callbacks from firing twice. From
        // Expanded, Hidden sends SwipedToHidden; a second Hidden sends nothing. A null start also
        // fires on the first Hidden.
        if (value == ModalBottomSheetValue.Hidden && value != state.value) {
            function(SwipedToHidden)
        }
        // Stored even when HalfExpanded is refused below.
        state.value = value
        // The half-expanded state is rejected
        return value != ModalBottomSheetValue.HalfExpanded
    }
}
