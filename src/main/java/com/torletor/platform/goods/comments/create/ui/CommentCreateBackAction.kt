/*
 * Back handler as a no-argument function object: it hides the software keyboard when a controller
 * exists, then always sends the Back intent.
 */
package com.torletor.platform.goods.comments.create.ui

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torletor.platform.goods.comments.create.intent.CommentCreateIntent

private class CommentCreateBackAction(
    private val controller: SoftwareKeyboardController?,
    private val onIntent: (CommentCreateIntent) -> Unit
) : () -> Unit {

    override fun invoke() {
        controller?.hide()
        onIntent(CommentCreateIntent.Back)
    }

}
