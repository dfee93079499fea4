package com.torletor.platform.main.home

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.placeOrder
import com.torletor.platform.cart.pressBack
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.catalog.shown
import com.torletor.platform.orderstatus.OrderStatusFragment
import com.torletor.platform.orderstatus.OrderStatusViewModel
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.testing.click
import com.torletor.testing.drawn
import gateway.server.complete
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.HomeOrderStatusGatewayTest"])
class HomeOrderStatusGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theHomeTabOfABuyerWithAnOrderUnderWayDrawsItsStatusWhoseTapOpensThatOrdersStatusScreenAndOnceItIsDeliveredAsksToRateIt() {
        val activity = startMainActivity()
        val order = activity.placeOrder(app.server, "79161230093", mapOf("1001" to 1))
        activity.pressBack()
        activity.awaitDrawn("Lp cart empty cart title")
        activity.pressBack()
        awaitApp { activity.shown<StartPageFragment>() != null && activity.shown<OrderStatusFragment>() == null }
        checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>()).effect(StartPageEffect.Navigation.ToMain())
        awaitApp { activity.shown<HomeFragment>()?.drawn()?.contains("Accepted") == true }

        checkNotNull(activity.shown<HomeFragment>()).requireView().click("Accepted")
        activity.awaitDrawn("Lp core main android active orders")
        activity.click("Accepted", "IconBlockEnd")
        awaitApp { activity.screenViewModel<OrderStatusFragment, OrderStatusViewModel>()?.stateFlow?.value?.order?.id == order.id }

        app.server.complete(order)
        activity.pressBack()
        val day = LocalDate.parse(checkNotNull(order.interval).date).format(DateTimeFormatter.ofPattern("dd MMMM", Locale.getDefault()))
        activity.awaitDrawn("Lp rate title", "Lp rate details format $day Lp rate goods plural 1 Lp core goods android with rubbles 89,90")
    }
}
