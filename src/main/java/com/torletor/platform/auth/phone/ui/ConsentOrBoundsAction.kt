/*
 * Variant 0 forwards a Boolean as a ConsentChanged intent; any other variant stores the top of the
 * argument's window bounds in a float state.
 */
package com.torletor.platform.auth.phone.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import com.torletor.platform.auth.phone.intent.EnterPhoneIntent

private class ConsentOrBoundsAction(
    private val target: Any,
    private val variant: Int,
) : (Any?) -> Unit {
    // The variant selects which of the merged actions runs.
    override fun invoke(argument: Any?) {
        // If the target or argument type does not match the variant, the cast throws
        // ClassCastException.
        when (variant) {
            0 -> (target as (EnterPhoneIntent) -> Unit).invoke(EnterPhoneIntent.ConsentChanged(argument as Boolean))
            else -> (target as MutableFloatState).value = (argument as LayoutCoordinates).boundsInWindow().top
        }
    }
}
