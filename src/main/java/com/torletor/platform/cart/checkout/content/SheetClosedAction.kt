package com.torletor.platform.cart.checkout.content

import androidx.compose.runtime.MutableState
import com.torletor.platform.cart.entity.analytics.ClosedBy

// Shared by two call sites: kind 0 marks the sheet as closed, any other kind runs the given callback.
private class SheetClosedAction(
    private val target: Any,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            // Kind 0 needs a MutableState<ClosedBy?> target; any other kind needs a no-argument
            // callback, or the cast throws.
            0 -> {
                (target as MutableState<ClosedBy?>).value = ClosedBy.AGGRY
                return Unit
            }
            else -> {
                (target as Function0<Unit>).invoke()
                return Unit
            }
        }
    }
}
