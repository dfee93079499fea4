package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.finish.CartFinishViewModel

// Shared lambda class: variant 0 navigates back, any other variant runs the wrapped callback.
internal class CartFinishBackOrCallbackLambda(
    private val onRepeat: Any?,
    private val classId: Int
) : Function0<Unit> {
    override fun invoke() {
        // onRepeat must match classId: a CartFinishViewModel for 0 and a () -> Unit otherwise. A
        // mismatch makes the cast throw.
        return when (classId) {
            0 -> (onRepeat as CartFinishViewModel).dependencies.router.navigate(CartCommand.Back)
            else -> (onRepeat as () -> Unit).invoke()
        }
    }
}
