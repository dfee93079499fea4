package com.torletor.kmp.rate.rateorder

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.rate.rateorder.middleware.rateOrderAnalyticsMiddleware
import com.torletor.kmp.rate.rateorder.mvi.RateOrderEffect
import com.torletor.kmp.rate.rateorder.mvi.RateOrderScreenMode
import com.torletor.kmp.rate.rateorder.mvi.RateOrderState
import com.torletor.kmp.rate.startrate.mvi.StartRateEntrySource
import com.torletor.kmp.rate.startrate.mvi.StartRateFeedbackOption
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class RateOrderAnalyticsTest {

    private val slow = StartRateFeedbackOption("1", "Slow delivery", null)
    private val damaged = StartRateFeedbackOption("2", "Goods were damaged", null)
    private val state = RateOrderState(
        "order-1", StartRateEntrySource.ORDER_HISTORY, null, false, 3, "235,30", 0L, null, null, false, false,
        null, null, null, null, RateOrderScreenMode.DEFAULT, false, null,
        RateOrderState.RatingStarsState(5, 1, false, List(5) { 0L }, List(5) { false }),
        "", "", setOf(slow), false, listOf(slow, damaged), false, false,
    )

    @Test
    fun aSentReviewReportsEachOptionByTitleAndWhetherItWasChosen() {
        val events = mutableListOf<AnalyticsEvent>()
        val analytics = object : Analytics {
            override fun log(event: AnalyticsEvent) {
                events += event
            }
        }
        runBlocking {
            rateOrderAnalyticsMiddleware(analytics)(flowOf(RateOrderEffect.Analytics.SendReview(2, "", false)), flowOf(state)).toList()
        }

        assertEquals(AnalyticsValue.Text("Slow delivery:1;Goods were damaged:0"), events.single().params["options"])
    }
}
