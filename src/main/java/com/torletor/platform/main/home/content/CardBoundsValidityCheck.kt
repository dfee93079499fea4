/*
 * Packages a readiness test as a no-argument Boolean function that rereads the bounds, rect and
 * size states on each call, so callers always test current values rather than ones captured when
 * the object was built.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize

import com.torletor.platform.cms.constructor.core.android.bounds.CmsBounds

class CardBoundsValidityCheck(
    private val boundsState: MutableState<CmsBounds?>,
    private val rectState: State<Rect>,
    private val sizeState: State<IntSize>,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val bounds = boundsState.value
        val rect = rectState.value
        val size = sizeState.value
        // hasValidBounds is called on the possibly null bounds, the rect needs positive width and
        // height, and only the size's height is checked.
        return bounds.hasValidBounds() && rect.width > 0f && rect.height > 0f && size.height > 0
    }
}
