/*
 * Writes the given Boolean into the shared visibility state on each call.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.MutableState

internal class VisibleStateSetter(
    private val visible: MutableState<Boolean>,
) {

    operator fun invoke(value: Boolean) {
        visible.value = value
    }
}
