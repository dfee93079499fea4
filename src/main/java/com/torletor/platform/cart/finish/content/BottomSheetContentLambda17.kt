/*
 * Mission-unavailable dismiss listener: it records ClosedBy.AGGRY in context.isCloseBy first, then
 * calls callbacks.onMissionUnavailableDismiss, so the close reason is set before that handler
 * runs.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.entity.analytics.ClosedBy

internal class BottomSheetContentLambda17(
    private val context: BottomSheetContentContext,
    private val callbacks: BottomSheetContentCallbacks,
) : () -> Unit {

    override fun invoke() {
        context.isCloseBy.value = ClosedBy.AGGRY
        callbacks.onMissionUnavailableDismiss.invoke()
    }
}
