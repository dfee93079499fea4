/*
 * Renders EditOrderContent with the captured onClose and isEditable values, whatever Composer is
 * passed in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class BottomSheetContentLambda21(
    @Suppress("UNUSED_PARAMETER") changed: Int,
    /* 1 */
    private val onClose: Function0<Unit>,
    /* 0 */
    private val isEditable: Boolean
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(p1: Composer, p2: Int): Unit {
      // Both the changed constructor argument and p2 are ignored, so the flags passed are always
      // updateChangedFlags(1).
      EditOrderContent(updateChangedFlags(1), p1, onClose, isEditable)
    }
}
