/*
 * A Rect callback that stores each reported rectangle in a nullable MutableState, replacing any
 * earlier value.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect

private class StoreRectState(
    private val state: MutableState<Rect?>
) : (Rect) -> Unit {
    override fun invoke(it: Rect) {
        state.value = it
    }
}
