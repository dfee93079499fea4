package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.mvi.CartFinishEffect

internal class CartCommentCallback(private val effect: (CartFinishEffect) -> Unit) : () -> Unit {
    override fun invoke() {
        effect(CartFinishEffect.BottomSheet.ShowComment)
    }
}
