/*
 * On click, records ClosedBy.AGGRY as the close reason and then calls the about-promo apply
 * callback.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.entity.analytics.ClosedBy

internal class BottomSheetContentLambda20(
    /* 0 */
    private val context: BottomSheetContentContext,
    /* 1 */
    private val callbacks: BottomSheetContentCallbacks
) : Function0<Unit> {
    override operator fun invoke(): Unit {
      // The reason is set before the callback runs, so anything the callback triggers already sees
      // AGGRY.
      context.isCloseBy.value = ClosedBy.AGGRY
      callbacks.onAboutPromoApplyButtonClick.invoke()
    }
}
