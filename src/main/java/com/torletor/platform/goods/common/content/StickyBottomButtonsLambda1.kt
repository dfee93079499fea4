/*
 * Provides a no-argument callback that does nothing: both branches of the classId switch are
 * empty, so every id gives a no-op.
 */
package com.torletor.platform.goods.common.content

class StickyBottomButtonsLambda1(
    private val classId: Int
) : () -> Unit {

    override fun invoke() {
        when (classId) {
            0 -> {
                //no-op
            }
            else -> {
                // no-op
            }
        }
    }
}
