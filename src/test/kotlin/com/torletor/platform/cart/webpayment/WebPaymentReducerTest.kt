package com.torletor.platform.cart.webpayment

import com.torletor.platform.cart.webpayment.mvi.WebPaymentEffect
import com.torletor.platform.cart.webpayment.mvi.WebPaymentReducer
import com.torletor.platform.cart.webpayment.mvi.WebPaymentState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class WebPaymentReducerTest {

    private val reducer = WebPaymentReducer()
    private val started = WebPaymentState(isLoading = true, firstPageStartMilliseconds = 0L)

    @Test
    fun cardFormLoadKeepsTheFirstPageStart() {
        val states = listOf(
            WebPaymentEffect.PageStarted("https://pay.test/form", 1000L),
            WebPaymentEffect.PageStarted("https://pay.test/3ds", 2500L),
            WebPaymentEffect.Loaded(3000L),
        ).runningFold(started) { state, effect -> reducer(effect, state) }

        assertEquals(WebPaymentState(isLoading = true, firstPageStartMilliseconds = 1000L), states[1])
        assertEquals(states[1], states[2])
        assertEquals(WebPaymentState(isLoading = false, firstPageStartMilliseconds = 1000L), states[3])
    }

    @Test
    fun errorEndsLoadingAndOtherEffectsLeaveTheState() {
        val loading = WebPaymentState(isLoading = true, firstPageStartMilliseconds = 1000L)

        assertEquals(loading.copy(isLoading = false), reducer(WebPaymentEffect.Error("https://pay.test"), loading))
        assertSame(loading, reducer(WebPaymentEffect.BackClick, loading))
        assertSame(loading, reducer(WebPaymentEffect.LogError("ssl"), loading))
    }
}
