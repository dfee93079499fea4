/*
 * Clears focus and then runs the wrapped function.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.ui.focus.FocusManager

private class BottomSheetContentLambda2(
    /* 0 */
    private val focusManager: FocusManager,
    /* 1 */
    private val function: Function0<Unit>
) : Function0<Unit> {
    override operator fun invoke(): Unit {
      // With force = false, the focused node may keep focus, but the wrapped function runs either
      // way.
      focusManager.clearFocus(false)
      function.invoke()
    }
}
