/*
 * Suspending helper that brings the requester's whole element into view only when the field is
 * focused and isInlineImeActive is true; otherwise it returns at once.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState

object PromoInputScrollIntoView {
    suspend fun scrollIfFocused(
        focusedState: MutableState<Boolean>,
        isInlineImeActive: Boolean,
        bringIntoViewRequester: BringIntoViewRequester
    ) {
        if (focusedState.component1() && isInlineImeActive) {
            bringIntoViewRequester.bringIntoView(null)
        }
    }
}
