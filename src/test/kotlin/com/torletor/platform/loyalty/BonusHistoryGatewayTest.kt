package com.torletor.platform.loyalty

import androidx.work.impl.WorkManagerImpl
import com.gateway.api.v1.LoyaltyBonusOperation.OperationType
import com.torletor.platform.bonushistory.BonusHistoryFragment
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.signIn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.orderdetails.OrderDetailsFragment
import com.torletor.testing.click
import com.torletor.testing.drawnTexts
import gateway.server.GatewayOrder
import gateway.server.GatewayStores
import gateway.server.loyalty
import gateway.server.orders
import java.math.BigDecimal
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.BonusHistoryGatewayTest"])
class BonusHistoryGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theBonusReceivedLinkOpensTheHistoryOfThePointsEarnedAndSpentOnTheCardWhereTheOrderTheyWereEarnedForOpens() {
        val phone = "79161230115"
        val activity = startMainActivity()
        val session = activity.signIn(app.server, phone)
        val order = GatewayOrder("order-1", "1", session, mapOf("1101" to 1), BigDecimal("249.00"), null, 1, GatewayStores.all.first().id, true, null)
        app.server.orders.all += order
        val card = app.server.loyalty.of(phone)
        card.move(OperationType.ADD, 250.0, "Order 1", order)
        card.move(OperationType.PAYMENT, -100.0, "Order 2")
        card.moveStamps(OperationType.ADD, 7, "Stamps for order 3")
        activity.openLink("marketapp://loyaltybonusreceived")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is BonusHistoryFragment } }
        activity.awaitDrawn("Bonus history title", "150", "Order 2", "-100", "Order 1", "+250")

        activity.click("Stamps")
        activity.awaitDrawn("Stamps for order 3", "+7")
        activity.click("Bonus")
        activity.awaitDrawn("Order 2")

        activity.click("Chip name income")
        awaitApp { "Order 2" !in activity.drawnTexts() }
        activity.awaitDrawn("Order 1", "+250")

        activity.click("Order 1")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is OrderDetailsFragment } }
        activity.awaitDrawn("Accepted", "Lp cart my goods")
        awaitApp { activity.drawnTexts().any { it.endsWith("part 1 09:00, Lp cart cnc type 1 pickup interval title part 2 12:00") } }
        activity.click("Lp cart my goods")
        activity.awaitDrawn("Lp core goods android with rubbles 249,00 • 1 Lp core goods android item", "Lp cart repeat order")
    }
}
