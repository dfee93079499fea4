/*
 * Exposes a MutableState<Boolean> as a plain setter callback, writing each passed value into that
 * state.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.MutableState

internal class SetBooleanStateLambda(
    private val state: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
