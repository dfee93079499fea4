/*
 * Writes a new Boolean into a Compose MutableState and only then passes it to the listener, so the
 * listener runs after the state is updated.
 */
package com.torletor.platform.catalog.listing

import androidx.compose.runtime.MutableState

private class BooleanStateUpdater(
    private val state: MutableState<Boolean>,
    private val onChange: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        state.value = p1
        onChange(p1)
    }
}
