/*
 * Comment text listener: each new string s is wrapped in CartFinishEffect.Comment.Changed and sent
 * through context.effect.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.mvi.CartFinishEffect

internal class BottomSheetContentLambda16(
    private val context: BottomSheetContentContext
) : (String) -> Unit {

    override fun invoke(s: String) {
        context.effect.invoke(CartFinishEffect.Comment.Changed(s))
    }
}
