/*
 * Suspends while asking the requester to bring the whole element it is attached to into view,
 * since a null rect means the full bounds.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.relocation.BringIntoViewRequester

object PromoInputBringIntoView {
    suspend fun bringIntoView(
        bringIntoViewRequester: BringIntoViewRequester
    ) {
        bringIntoViewRequester.bringIntoView(null)
    }
}
