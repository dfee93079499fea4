/*
 * A suspending action that sends Comment.Selected only while the shared focus flag is true. When
 * the comment is not focused, it sends nothing.
 */
package com.torletor.platform.cart.editaddresscheckout

import androidx.compose.runtime.MutableState

import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect

internal class CommentFocusEffect(
    private val commentFocusedState: MutableState<Boolean>,
    private val effect: (EditAddressCheckoutEffect) -> Unit
) {

    suspend operator fun invoke() {
        if (commentFocusedState.value) {
            effect(EditAddressCheckoutEffect.Comment.Selected)
        }
    }

}
