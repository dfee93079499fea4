package com.torletor.platform.cart.start.collect.order

import com.torletor.platform.cart.start.collect.order.mvi.StartCollectOrderEffect
import com.torletor.platform.cart.start.collect.order.mvi.StartCollectOrderReducer
import com.torletor.platform.cart.start.collect.order.mvi.StartCollectOrderState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class StartCollectOrderReducerTest {

    private val reducer = StartCollectOrderReducer()
    private val shown = StartCollectOrderState(
        baseNetworkError = null,
        orderId = "42",
        orderType = "delivery",
        isEditOrderSession = true,
        isCancelInProgress = false,
        isDismissRequested = false,
    )

    @Test
    fun cancellingTheEditShowsProgressThenAsksToDismiss() {
        val cancelling = reducer(StartCollectOrderEffect.CancelEditOrder, shown)
        val finished = reducer(StartCollectOrderEffect.CancelEditOrderFinished, cancelling)

        assertEquals(shown.copy(isCancelInProgress = true), cancelling)
        assertEquals(shown.copy(isCancelInProgress = false, isDismissRequested = true), finished)
        assertSame(shown, reducer(StartCollectOrderEffect.ScreenShown, shown))
    }
}
