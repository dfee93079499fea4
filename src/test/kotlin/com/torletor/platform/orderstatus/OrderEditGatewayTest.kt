package com.torletor.platform.orderstatus

import androidx.work.impl.WorkManagerImpl
import com.gateway.api.v1.AddRequest
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.android.dto.DeliveryIntervalDto
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.deliverTo
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalFragment
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalViewModel
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalHolder
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutFragment
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutViewModel
import com.torletor.platform.cart.entity.order.LeaveOrderAtDoorDisabledReason
import com.torletor.platform.cart.placeOrder
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.signIn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.orderdetails.OrderDetailsFragment
import com.torletor.platform.orderdetails.OrderDetailsViewModel
import com.torletor.testing.click
import com.torletor.testing.clickDrawn
import com.torletor.testing.drawnTexts
import com.torletor.testing.typeInto
import gateway.server.addresses
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.talrolor.main.MainActivity
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.OrderEditGatewayTest"])
class OrderEditGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aPlacedDeliveryOrderMovesToAnotherIntervalAndTakesAnotherFlatAndEntranceChosenOnTheScreensOpenedFromItsStatusAndMovesAgainFromItsDetails() {
        val phone = "79161230076"
        val address = app.server.addresses.add(phone, AddRequest("Moscow", "5", "55.7558", "37.6173", "DEFAULT", streetTitle = "Lenina street", flatNumber = "12"))
        val activity = startMainActivity()
        val session = activity.signIn(app.server, phone)
        activity.deliverTo(app.server, session, "Lenina street, 5")
        val order = activity.placeOrder(app.server, phone, mapOf("1001" to 1, "2001" to 1, "9001" to 1), session)
        val status = checkNotNull(activity.screenViewModel<OrderStatusFragment, OrderStatusViewModel>())
        awaitApp { status.stateFlow.value.order?.deliveryAddressId == address.id && status.stateFlow.value.addresses.isNotEmpty() }

        activity.openEditSheet(status)
        activity.click("Lp cart delivery interval title", "IconBlockEnd")
        val intervals = { activity.screenViewModel<DeliveryIntervalFragment, DeliveryIntervalViewModel>() }
        awaitApp { intervals()?.stateFlow?.value?.availableIntervals?.isNotEmpty() == true }
        val screen = checkNotNull(intervals())
        activity.awaitDrawn("Lp cart time", title(checkNotNull(order.interval)))
        val nextDay = screen.stateFlow.value.days[1]
        val later = activity.pickInterval(screen, 1) { it.last() }

        awaitApp { order.interval?.id == later && status.stateFlow.value.order?.intervalId == later }
        awaitApp { activity.screenViewModel<DeliveryIntervalFragment, DeliveryIntervalViewModel>() == null }
        activity.awaitDrawn("Lp cart delivery time has been successfully changed")
        awaitApp { activity.drawnTexts().any { it.endsWith(", " + title(checkNotNull(order.interval))) } }

        activity.openEditSheet(status)
        activity.click("Lp cart address title", "IconBlockEnd")
        val edit = { activity.screenViewModel<EditAddressCheckoutFragment, EditAddressCheckoutViewModel>() }
        awaitApp { edit()?.stateFlow?.value?.addressState?.flatInput == "12" }
        assertEquals(LeaveOrderAtDoorDisabledReason.AdultGoods, edit()?.stateFlow?.value?.leaveOrderAtDoorState?.disabledReason)
        activity.awaitDrawn("Lp cart specify the address", "Lenina street, 5", "12")
        activity.typeInto("AddressFlat", "14")
        activity.typeInto("AddressEntrance", "2")
        activity.awaitDrawn("14", "2")
        activity.click("ContinueActionButton")
        activity.awaitDrawn("Lp cart address successfully changed")

        awaitApp { order.address?.let { listOf(it.flatNumber, it.entranceNumber) } == listOf("14", "2") }
        awaitApp { status.stateFlow.value.order?.deliveryAddress == "Lenina street, 5, 14" && edit() == null }
        activity.awaitDrawn("Lenina street, 5, 14")
        assertEquals(listOf("14", "2"), app.server.addresses.of(phone).single().let { listOf(it.flatNumber, it.entranceNumber) })
        assertEquals(listOf("POST /jrpc/OrderEdit", "POST /jrpc/OrderEdit"), app.server.calls.filter { it.endsWith("/OrderEdit") })

        activity.awaitDrawn("Lp cart details button")
        activity.click("More")
        val shown = { activity.screenViewModel<OrderDetailsFragment, OrderDetailsViewModel>()?.stateFlow?.value }
        awaitApp { shown()?.order?.intervalId == later }
        activity.awaitDrawn("Lp cart delivery interval title")
        activity.click("Lp cart delivery interval title", "IconBlockEnd")
        awaitApp { intervals()?.stateFlow?.value?.availableIntervals?.isNotEmpty() == true }
        val again = checkNotNull(intervals())
        val earlier = activity.pickInterval(again, 1) { it.first() }
        assertEquals(nextDay, again.stateFlow.value.selectedDay)
        awaitApp { activity.screenViewModel<DeliveryIntervalFragment, DeliveryIntervalViewModel>() == null && shown()?.order?.intervalId == earlier }
        assertEquals(earlier, order.interval?.id)
        awaitApp { activity.drawnTexts().any { title(checkNotNull(order.interval)) in it } }
    }


    /** Taps the day chip [day] and then the interval [choose] picks from that day's as drawn, then the done button; gives the interval's id. */
    private fun MainActivity.pickInterval(screen: DeliveryIntervalViewModel, day: Int, choose: (List<DeliveryIntervalHolder>) -> DeliveryIntervalHolder): String {
        clickDrawn("DeliveryDate $day")
        awaitApp { screen.stateFlow.value.selectedDay == screen.stateFlow.value.days[day] }
        // A frame draws the day's intervals before one is tapped, and the chosen one before done.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val interval = choose(checkNotNull(screen.stateFlow.value.availableIntervals[screen.stateFlow.value.days[day]])).deliveryInterval
        val time = SimpleDateFormat("HH:mm", Locale.getDefault())
        click("${time.format(interval.timeFrom)} - ${time.format(interval.timeTo)}")
        awaitApp { screen.stateFlow.value.selectedIntervalId == interval.id }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        click("DeliveryIntervalButtonDone")
        return interval.id
    }

    private fun title(interval: DeliveryIntervalDto) = "${interval.timeFrom.take(5)} - ${interval.timeTo.take(5)}"
}

/** Opens the status screen's edit sheet by its button and waits until the sheet is drawn open. */
internal fun MainActivity.openEditSheet(status: OrderStatusViewModel) {
    awaitDrawn("Lp cart edit order")
    click("Lp cart edit order")
    awaitApp { status.stateFlow.value.commonBottomSheetVisibilityState.isVisible() }
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
}
