/*
 * Forwards each edited picker comment to the callback as a picker-comment-changed effect, with the
 * text unchanged.
 */
package com.torletor.platform.cart.checkout.content

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect

private class PickerCommentChangedAction(
    private val function: (CheckoutEffect) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(comment: String) {
        function(CheckoutEffect.Comments.PickerCommentChanged(comment))
    }
}
