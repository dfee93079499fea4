package com.torletor.platform.startpage

import android.content.Context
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
import com.torletor.platform.main.home.HomeFragment
import com.torletor.platform.orderstatus.OrderStatusFragment
import com.torletor.platform.orderstatus.OrderStatusViewModel
import com.torletor.platform.startpage.startpage.OrderStatusWidgetPlacement
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.testing.click
import com.torletor.testing.drawn
import com.torletor.testing.drawnTexts
import gateway.server.GatewayCatalog
import gateway.server.loyalty
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.StartPageOrdersGatewayTest"])
class StartPageOrdersGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun afterAnOrderTheStartPageShowsTheCardsPointsAndItsPickupMissionLeadsHomeWhoseOrderStatusOpensTheActiveOrdersTheOrderAndTheBoughtGoodsToRate() {
        app.server.loyalty.of("79161230091").apply {
            points = 120f
            stamps = 4
        }
        app.getSharedPreferences("toggle_prefsPROD", Context.MODE_PRIVATE).edit().putString("exp_loy_redesign_startpage", "test")
            .putString("exp_status_on_landing", "test_b").commit()
        val activity = startMainActivity()
        val order = activity.placeOrder(app.server, "79161230091", mapOf("1001" to 2, "2001" to 1))
        activity.pressBack()
        activity.awaitDrawn("Lp cart empty cart title")
        activity.pressBack()
        activity.awaitDrawn("120", "4")
        awaitApp { activity.drawnTexts().any { it.startsWith("Lp start page loy redesign level title") } }

        val startPage = checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>())
        assertEquals(OrderStatusWidgetPlacement.VARIANT_B, startPage.viewStateFlow.value.orderStatusWidgetPlacement)
        activity.window.decorView.click("Lp start page missions pickup title")
        awaitApp { activity.shown<HomeFragment>()?.drawn()?.contains("Accepted") == true }
        val home = checkNotNull(activity.shown<HomeFragment>())
        assertFalse("Lp core main android active orders" in activity.drawnTexts())
        home.requireView().click("Accepted")
        activity.awaitDrawn("Lp core main android active orders", "Accepted", "Lp core main android rate products title", "Lp core main android tasks reviewable items plurals 2")
        activity.click("Accepted", "IconBlockEnd")
        awaitApp { activity.screenViewModel<OrderStatusFragment, OrderStatusViewModel>()?.stateFlow?.value?.order?.id == order.id }
        awaitApp { activity.drawnTexts().any { order.id in it } }

        activity.pressBack()
        awaitApp { activity.shown<OrderStatusFragment>() == null && activity.shown<HomeFragment>() === home }
        home.requireView().click("FloatingActionOrderStatus")
        activity.awaitDrawn("Lp core main android rate products title")
        activity.click("Lp core main android rate products title", "IconBlockEnd")
        activity.awaitDrawn("Lp core main android rate products bottom sheet title", checkNotNull(GatewayCatalog.goods(order.lines.keys.first())).name)
    }
}
