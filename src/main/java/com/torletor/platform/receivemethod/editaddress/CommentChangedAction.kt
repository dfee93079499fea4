/*
 * Handles edits to the comment text field: an accepted edit updates the shared MutableState
 * backing the field, then reports the plain text as a Comment.Changed effect.
 */
package com.torletor.platform.receivemethod.editaddress

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class CommentChangedAction(
    private val state: EditAddressViewState,
    private val onEffect: (EditAddressEffect.Comment) -> Unit,
    private val textState: MutableState<TextFieldValue>
) : ((TextFieldValue)) -> Unit {
    override fun invoke(newValue: TextFieldValue) {
        val comment = newValue.annotatedString
        val length = comment.text.length
        val commentBottomSheetState = state.commentBottomSheetState
        // Comments longer than 200 characters are ignored
        if (length <= 200) {
            // A rejected edit skips both lines, so the field keeps its previous value: 200
            // characters are accepted, but a 201st leaves the text and the reported comment
            // unchanged.
            textState.value = newValue
            onEffect(EditAddressEffect.Comment.Changed(comment.text))
        }
    }
}
