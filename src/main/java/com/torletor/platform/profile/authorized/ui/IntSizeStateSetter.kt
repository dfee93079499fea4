/*
 * Stores each measured size into a Compose state, so it can serve directly as an onSizeChanged
 * callback.
 */
package com.torletor.platform.profile.authorized.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class IntSizeStateSetter(private val state: MutableState<IntSize>) : Function1<IntSize, Unit> {
    override fun invoke(size: IntSize) {
        state.value = size
    }
}
