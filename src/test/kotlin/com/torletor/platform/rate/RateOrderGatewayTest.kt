package com.torletor.platform.rate

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.catalog.shown
import com.torletor.platform.rate.analytics.RateSource
import com.torletor.platform.rate.rateorder.RateOrderArguments
import com.torletor.platform.rate.rateorder.RateOrderFragment
import com.torletor.testing.drawn
import java.math.BigDecimal
import java.util.Date
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.RateOrderGatewayTest"])
class RateOrderGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theRateOrderScreenDrawsItsRatingAndAsksForTheOrdersStaffOnceShown() {
        val activity = startMainActivity()
        val arguments = RateOrderArguments(
            orderId = "order-100001", rate = 4, deliveryDate = Date(), goodsCount = 2, paySum = BigDecimal("308.80"),
            stateCode = null, tipsSentToPicker = false, tipsSentToCourier = false, pickerPhone = null, pickerName = null,
            courierPhone = null, courierName = null, rateSource = RateSource.ORDER_STATUS,
            screenMode = RateOrderArguments.ScreenMode.DEFAULT, deliveryType = null, isOfflinePurchase = false,
            goalsId = null, feedbackOptions = emptyList(), locationFormat = null, returnToStartSheetOnBack = true,
        )
        activity.router.navigate(RateCommand.OpenRateOrder(arguments))
        awaitApp { activity.shown<RateOrderFragment>()?.drawn()?.contains("SendRateOrder") == true }
        assertTrue(checkNotNull(activity.shown<RateOrderFragment>()).drawn().containsAll(listOf("StarsRating", "Lp rate top rate title", "Lp rate send")))
        awaitApp { "POST /v1/order/staff" in app.server.calls }
    }
}
