package com.torletor.platform.cart.webpayment

import com.torletor.platform.cart.webpayment.mvi.WebPaymentEffect
import com.torletor.platform.cart.webpayment.mvi.WebPaymentReducer
import com.torletor.platform.cart.webpayment.mvi.WebPaymentState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class WebPaymentReducerTest {

    private val reducer = WebPaymentReducer()

    @Test
    fun errorEndsLoadingAndOtherEffectsLeaveTheState() {
        val loading = WebPaymentState(isLoading = true, firstPageStartMilliseconds = 1000L)

        assertEquals(loading.copy(isLoading = false), reducer(WebPaymentEffect.Error("https://pay.test"), loading))
        assertSame(loading, reducer(WebPaymentEffect.BackClick, loading))
        assertSame(loading, reducer(WebPaymentEffect.LogError("ssl"), loading))
    }
}
