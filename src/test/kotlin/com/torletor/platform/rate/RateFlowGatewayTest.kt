package com.torletor.platform.rate

import android.content.Intent
import androidx.work.impl.WorkManagerImpl
import com.torletor.kmp.rateapp.mvi.RateAppScreenEffect
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.placeOrder
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.rate.app.RateAppFragment
import com.torletor.platform.rate.app.RateAppViewModel
import com.torletor.platform.rate.startrateorder.StartRateOrderFragment
import com.torletor.platform.rate.startrateorder.StartRateOrderViewModel
import com.torletor.platform.rate.startrateorder.intent.StartRateIntent
import com.torletor.testing.click
import gateway.server.ratings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.RateFlowGatewayTest"])
class RateFlowGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aRatingStartedByItsLinkIsSentForThePlacedOrderAndThenAsksToRateTheAppInTheStore() {
        val activity = startMainActivity()
        val order = activity.placeOrder(app.server, "79161230084", mapOf("1001" to 2, "2001" to 1))
        activity.openLink("marketapp://orderrate/${order.id}")
        activity.awaitDrawn("Lp rate title", "Lp rate details format Lp rate today Lp rate goods plural 3 Lp core goods android with rubbles 235,30")
        checkNotNull(activity.screenViewModel<StartRateOrderFragment, StartRateOrderViewModel>()).accept(StartRateIntent.StarSelected(4))
        activity.awaitDrawn("Lp rate top rate title", "Lp rate send")
        activity.click("Lp rate send")

        awaitApp { app.server.ratings.byOrder[order.id] != null }
        assertTrue("POST /v1/order/staff" in app.server.calls)
        assertEquals(5, checkNotNull(app.server.ratings.byOrder[order.id]).stars)
        awaitApp { activity.screenViewModel<RateAppFragment, RateAppViewModel>() != null }
        activity.awaitDrawn("Lp rate app question")
        checkNotNull(activity.screenViewModel<RateAppFragment, RateAppViewModel>()).effect(RateAppScreenEffect.Input.StarSelected(5))
        val started = mutableListOf<Intent>()
        awaitApp {
            generateSequence { shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity }.forEach { started += it }
            started.any { it.action == Intent.ACTION_VIEW }
        }
        assertEquals(app.packageName, started.single { it.action == Intent.ACTION_VIEW }.data?.lastPathSegment)
    }
}
