/*
 * Writes each received value into the wrapped MutableFloatState, which notifies anything reading
 * that state.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.MutableFloatState

private class FloatStateSetter(
    private val state: MutableFloatState,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        state.floatValue = value
    }
}
