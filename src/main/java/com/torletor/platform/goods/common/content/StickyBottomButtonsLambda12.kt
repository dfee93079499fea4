/*
 * Shares one (Any) -> Unit class between two callbacks, chosen by classId. Id 0 treats target as
 * an action, and any other id treats it as an Int state.
 */
package com.torletor.platform.goods.common.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

class StickyBottomButtonsLambda12(
    private val target: Any,
    private val classId: Int
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (classId) {
            0 -> {
                // The cast throws ClassCastException unless value is a String.
                val property = value as String
                (target as () -> Unit).invoke()
            }
            else -> {

                // Only the measured width is kept, so a 320x48 size stores 320 and drops the
                // height.
                val property = value as IntSize
                (target as MutableState<Int>).value = property.width
            }
        }
    }
}
