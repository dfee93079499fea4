/*
 * Keeps the view state, the effect callback and the comment text holder so that a recompose
 * restart can call Comment again with the same three arguments and the current composer. Only the
 * MutableState reference is stored, so the restarted Comment reads whatever value the holder has
 * at that time.
 */
package com.torletor.platform.cart.editaddresscheckout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.input.TextFieldValue

import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect

// Re-runs Comment when its recompose scope is invalidated.
internal class CommentRestart(
    private val state: EditAddressCheckoutViewState,
    private val onEffect: (EditAddressCheckoutEffect) -> Unit,
    private val commentState: MutableState<TextFieldValue>
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        Comment(
            state = state,
            onEffect = onEffect,
            commentState = commentState,
            composer,
            updateChangedFlags(433)
        )
    }

}
