/*
 * Wraps a bounds state as a no-argument Boolean function that rereads the state on each call and
 * returns hasValidBounds for its current, possibly null, value.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.MutableState

import com.torletor.platform.cms.constructor.core.android.bounds.CmsBounds

class HasValidBoundsCheck(
    private val boundsState: MutableState<CmsBounds?>,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val bounds = boundsState.value
        return bounds.hasValidBounds()
    }
}
