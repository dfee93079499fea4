/*
 * Text field change handler that stores each accepted value in the field's MutableState and sends
 * CommentChanged only when the plain text differs.
 */
package com.torletor.platform.goods.comments.create.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.torletor.platform.goods.comments.create.intent.CommentCreateIntent

private class CommentCreateTextChange(
    private val onIntent: (CommentCreateIntent) -> Unit,
    private val state: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {

    override fun invoke(value: TextFieldValue) {
        val newText = value.annotatedString.text
        // Edits longer than 300 characters are dropped entirely: the field keeps its old value and
        // no intent is sent.
        if (newText.length <= 300) {
            val state: String = newText
            // The comparison must run before the assignment below; afterwards it would always
            // match.
            val eq: Boolean = state == this.state.value.annotatedString.text
            this.state.value = value

            // Changes to the cursor or selection alone update the field but send no intent.
            if (!eq) {
                onIntent(CommentCreateIntent.CommentChanged(newText))
            }
        }
    }

}
