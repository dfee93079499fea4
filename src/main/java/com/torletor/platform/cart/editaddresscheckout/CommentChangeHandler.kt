/*
 * Checks each comment edit against the view state's length limit before it updates the text field
 * state or reaches the MVI layer.
 */
package com.torletor.platform.cart.editaddresscheckout

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect

internal class CommentChangeHandler(
    private val state: EditAddressCheckoutViewState,
    private val onEffect: (EditAddressCheckoutEffect) -> Unit,
    private val commentState: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {

    /**
     * An edit longer than maxLength is dropped: the field keeps its old value and no effect is
     * sent. With maxLength 200, pasting 201 characters changes nothing.
     */
    override fun invoke(value: TextFieldValue) {
        val annotatedString = value.annotatedString
        val maxLength = state.commentBottomSheetState.maxLength
        if (annotatedString.text.length <= maxLength) {
            commentState.value = value
            onEffect(EditAddressCheckoutEffect.Comment.Changed(annotatedString.text))
        }

    }

}
