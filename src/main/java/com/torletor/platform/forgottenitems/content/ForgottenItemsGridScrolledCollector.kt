/*
 * On each emission, ignoring its value, calls the handler currently in effectRef with the
 * scrolled-to-bottom effect, so a replaced handler is used.
 */
package com.torletor.platform.forgottenitems.content

import androidx.compose.runtime.MutableState
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import kotlinx.coroutines.flow.FlowCollector

private class ForgottenItemsGridScrolledCollector(
    private val effectRef: MutableState<(ForgottenItemsEffect) -> Unit>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        effectRef.value(ForgottenItemsEffect.Items.ScrolledToBottom)
    }
}
