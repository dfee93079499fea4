/*
 * Stores every reported size in the given mutable state, replacing the previous value.
 */
package com.lansatec.clubs.appdiscovery

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class SizeChangedHandler(private val state: MutableState<IntSize>) : (IntSize) -> Unit {
    override fun invoke(value: IntSize) {
        state.value = value
    }
}
