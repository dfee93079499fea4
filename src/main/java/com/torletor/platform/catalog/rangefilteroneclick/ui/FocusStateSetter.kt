/*
 * Copies each focus change reported by the range input fields into a caller-owned Boolean state.
 */
package com.torletor.platform.catalog.rangefilteroneclick.ui

import androidx.compose.runtime.MutableState

internal class FocusStateSetter(
    private val state: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
    override fun invoke(focused: Boolean) {
        state.value = focused
    }
}
