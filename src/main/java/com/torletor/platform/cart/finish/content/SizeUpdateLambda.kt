/*
 * Stores each reported size into shared state; a null argument throws NullPointerException
 * instead.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class SizeUpdateLambda(
    private val state: MutableState<IntSize>
) : Function1<IntSize?, Unit> {
    override fun invoke(p1: IntSize?) {
        state.value = p1!!
    }
}
