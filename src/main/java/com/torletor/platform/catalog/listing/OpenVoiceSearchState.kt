/*
 * A no-argument callback that opens voice search by closing the discounts overlay and setting both
 * voice flags to true.
 */
package com.torletor.platform.catalog.listing

import androidx.compose.runtime.MutableState

private class OpenVoiceSearchState(
    private val showDiscountsState: MutableState<Boolean>,
    private val showVoiceState: MutableState<Boolean>,
    private val isVoiceVisibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDiscountsState.value = false
        showVoiceState.value = true
        isVoiceVisibleState.value = true
    }
}
