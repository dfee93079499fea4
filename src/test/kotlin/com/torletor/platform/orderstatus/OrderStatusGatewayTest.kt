package com.torletor.platform.orderstatus

import android.content.Context
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.closeOrderChecklist
import com.torletor.platform.cart.pressBack
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.catalog.shown
import com.torletor.platform.main.home.HomeFragment
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.testing.click
import com.torletor.testing.clickDrawn
import com.torletor.testing.drawn
import com.torletor.testing.drawnTexts
import com.torletor.platform.cart.placeOrder
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.findpickuplocation.FindPickupLocationFragment
import com.torletor.platform.cart.findpickuplocation.FindPickupLocationViewModel
import gateway.server.complete
import java.math.BigDecimal
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.OrderStatusGatewayTest"])
class OrderStatusGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun thePlacedOrdersStatusScreenLoadsTheOrderFromTheServerShowsItTellsWhereToPickItUpAndIsReopenedFromTheHomeTabWhichOnceItIsDeliveredAsksToRateIt() {
        app.getSharedPreferences("toggle_prefsPROD", Context.MODE_PRIVATE).edit().putString("exp_editing_cnc", "test").commit()
        val activity = startMainActivity()
        val order = activity.placeOrder(app.server, "79161230073", mapOf("1001" to 2, "2001" to 1))
        val status = checkNotNull(activity.screenViewModel<OrderStatusFragment, OrderStatusViewModel>())
        awaitApp { status.stateFlow.value.order != null && activity.drawnTexts().any { order.id in it } }

        val shown = checkNotNull(status.stateFlow.value.order)
        assertEquals(order.id, shown.id)
        assertEquals(mapOf("1001" to BigDecimal(2), "2001" to BigDecimal.ONE), shown.orderItemList.associate { it.id to it.quantity })
        val drawn = activity.drawnTexts()
        assertTrue(drawn.toString(), "Accepted" in drawn && "Store on Central street" in drawn)
        assertTrue(drawn.toString(), drawn.any { "3" in it && "235,30" in it })
        assertTrue(app.server.calls.contains("GET /api/rest/OrderLookup"))

        activity.awaitDrawn("Lp core сms constructor android advertising label title")
        activity.window.decorView.click("BannerClosable")
        activity.awaitDrawn("Bakery days", "White loaf 400 g")
        activity.pressBack()
        awaitApp { activity.screenViewModel<OrderStatusFragment, OrderStatusViewModel>() === status }
        activity.clickDrawn("CloseBannerButton")
        awaitApp { "BannerClosable" !in activity.window.decorView.drawn() }
        activity.closeOrderChecklist()
        activity.pressBack()
        activity.awaitDrawn("Lp cart empty cart title")
        activity.pressBack()
        awaitApp { activity.shown<StartPageFragment>() != null && activity.shown<OrderStatusFragment>() == null }
        checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>()).effect(StartPageEffect.Navigation.ToMain())
        awaitApp { activity.shown<HomeFragment>()?.drawn()?.contains("Accepted") == true }
        checkNotNull(activity.shown<HomeFragment>()).requireView().click("Accepted")
        activity.awaitDrawn("Lp core main android active orders")
        val pages = app.server.calls.count { it == "GET /v1/pages/types/12/widgets" }
        activity.click("Accepted", "IconBlockEnd")
        awaitApp { app.server.calls.count { it == "GET /v1/pages/types/12/widgets" } > pages }
        val reopened = checkNotNull(activity.screenViewModel<OrderStatusFragment, OrderStatusViewModel>())
        awaitApp { reopened.stateFlow.value.order?.id == order.id }
        activity.awaitDrawn("Accepted", "Store on Central street")
        repeat(10) { ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        assertTrue(reopened !== status && "BannerClosable" !in activity.window.decorView.drawn())

        activity.click("Pickup")
        awaitApp { activity.openSheets().singleOrNull()?.contains("Lp cart how find pickup location") == true }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        activity.awaitDrawn("Lp cart how find pickup location")
        activity.click("Lp cart how find pickup location")
        awaitApp { activity.screenViewModel<FindPickupLocationFragment, FindPickupLocationViewModel>()?.stateFlow?.value?.pickupPlaceInfo != null }
        val place = checkNotNull(activity.screenViewModel<FindPickupLocationFragment, FindPickupLocationViewModel>()).stateFlow.value
        assertEquals("The order desk of Store on Central street is at Store on Central street, by the entrance", place.pickupPlaceInfo)
        assertEquals("1001", place.store?.id)
        awaitApp { place.pickupPlaceInfo in activity.drawnTexts() }

        checkNotNull(activity.shown<FindPickupLocationFragment>()).requireView().click("AppBarNavigationIcon")
        awaitApp { activity.shown<FindPickupLocationFragment>() == null }
        activity.openEditSheet(reopened)
        activity.click("Lp cart how find pickup location")
        awaitApp { activity.shown<FindPickupLocationFragment>() != null }
        checkNotNull(activity.shown<FindPickupLocationFragment>()).requireView().click("AppBarNavigationIcon")
        awaitApp { activity.shown<FindPickupLocationFragment>() == null }
        activity.pressBack()
        awaitApp { !reopened.stateFlow.value.commonBottomSheetVisibilityState.isVisible() }
        app.server.complete(order)
        activity.pressBack()
        val day = LocalDate.parse(checkNotNull(order.interval).date).format(DateTimeFormatter.ofPattern("dd MMMM", Locale.getDefault()))
        activity.awaitDrawn("Lp rate title", "Lp rate details format $day Lp rate goods plural 3 Lp core goods android with rubbles 235,30")
    }
}
