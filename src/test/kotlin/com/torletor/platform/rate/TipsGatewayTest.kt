package com.torletor.platform.rate

import androidx.activity.ComponentDialog
import androidx.fragment.app.DialogFragment
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.placeOrder
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.orderdetails.OrderDetailsFragment
import com.torletor.platform.orderdetails.OrderDetailsViewModel
import com.torletor.platform.rate.startrateorder.StartRateOrderFragment
import com.torletor.platform.rate.startrateorder.StartRateOrderViewModel
import com.torletor.platform.rate.startrateorder.intent.StartRateIntent
import com.torletor.platform.rate.successrateorder.SuccessRateOrderBottomSheetFragment
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.click
import com.torletor.testing.drawnTexts
import com.torletor.testing.secureGateway
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.velrovio.sdk.Config as TipsConfig
import ru.velrovio.sdk.ui.activities.tips.PaymentTipsActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = TipsGatewayTest.App::class, instrumentedPackages = ["sandbox.TipsGatewayTest"])
class TipsGatewayTest {

    /** The app against the gateway stand-in, which serves the tips toggle on. */
    class App : SecureGatewayApp("is_velrovio" to "true")

    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aTopRatingOfAPickedUpOrderStartedFromItsStatusOffersTipsToItsPickerThroughTheTipsScreen() {
        val activity = startMainActivity()
        val order = activity.placeOrder(secureGateway, "79161230127", mapOf("1001" to 1))
        order.status = "delivered"
        activity.awaitDrawn("Lp cart details button")
        activity.click("More")
        awaitApp { activity.screenViewModel<OrderDetailsFragment, OrderDetailsViewModel>()?.stateFlow?.value?.order != null }
        activity.click("AppBarNavigationIcon")
        activity.awaitDrawn("Delivered", "Lp cart rate order")
        activity.click("Lp cart rate order")
        activity.awaitDrawn("Lp rate title")
        checkNotNull(activity.screenViewModel<StartRateOrderFragment, StartRateOrderViewModel>()).accept(StartRateIntent.StarSelected(4))
        activity.awaitDrawn("Lp rate top rate title")
        activity.click("Lp rate send")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is SuccessRateOrderBottomSheetFragment } }
        activity.awaitDrawn("Lp rate positive", "Lp rate tips to picker title")
        assertTrue("Lp rate tips to courier title" !in activity.drawnTexts())

        val sheet = activity.supportFragmentManager.allFragments().single { it is SuccessRateOrderBottomSheetFragment }
        checkNotNull(sheet.view).click("Lp rate tips to picker title")
        awaitApp { shadowOf(app).peekNextStartedActivity() != null }
        val tips = shadowOf(app).nextStartedActivity
        assertEquals(PaymentTipsActivity::class.java.name, tips.component?.className)
        @Suppress("DEPRECATION")
        assertEquals("picker-1001", tips.getParcelableExtra<TipsConfig>("EXTRA_CONFIG")?.layoutId)

        ((sheet as DialogFragment).requireDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        activity.awaitDrawn("Lp cart details button")
        activity.click("More")
        activity.awaitDrawn("Delivered", "Lp cart my goods")
    }
}
