/*
 * A size callback that writes each reported IntSize into the given MutableState, so readers of
 * that state see the latest size.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

private class StoreIntSizeState(
    private val state: MutableState<IntSize>
) : (IntSize) -> Unit {
    override fun invoke(it: IntSize) {
        state.value = it
    }
}
