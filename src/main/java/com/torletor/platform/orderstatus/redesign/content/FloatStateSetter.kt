/*
 * A one-argument callable that writes each received float into the wrapped mutable float state.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.runtime.MutableFloatState

internal class FloatStateSetter(private val state: MutableFloatState) : (Float) -> Unit {
    override fun invoke(value: Float) {
        state.floatValue = value
    }
}
