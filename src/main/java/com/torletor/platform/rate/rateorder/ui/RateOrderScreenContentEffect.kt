/*
 * Launches a coroutine in the given scope that runs
 * RateOrderScreenContentOnWriteCommentBottomSheetHide with the held callback, so invoke returns
 * without waiting for it.
 */
package com.torletor.platform.rate.rateorder.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RateOrderScreenContentEffect(
    val coroutineScope: CoroutineScope,
    val function1: Function1<Any, Unit>,
) : Function0<Unit> {
    override fun invoke() {
        this.coroutineScope.launch(block = RateOrderScreenContentOnWriteCommentBottomSheetHide(this.function1, null))
    }
}
