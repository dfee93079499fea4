package com.torletor.platform.goods.details

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.appSession
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.catalog.awaitApp
import com.torletor.testing.click
import com.torletor.testing.drawnTexts
import com.torletor.testing.tapBeside
import gateway.server.carts
import gateway.server.fakeDoor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.AddToCartGatewayTest"])
class AddToCartGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun addingTheGoodsOnItsPageAndChangingItsQuantityChangesTheServersCartWhileAFakeDoorGoodsAddToCartOpensTheFakeDoor() {
        val activity = startMainActivity()
        activity.openLink("marketapp://product/gouda-1101")
        activity.awaitDrawn("Cheese Gouda 200 g", "Lp core goods android add to cart")
        fun held() = app.server.carts.lines(app.server.appSession)
        fun quantity(count: Int) = "Lp core goods android units short $count шт"
        fun shows(count: Int) = held() == mapOf("1101" to count) && quantity(count) in activity.drawnTexts()

        activity.click("Lp core goods android add to cart")
        awaitApp { shows(1).takeIf { it } }
        activity.tapBeside(quantity(1), 1)
        awaitApp { shows(2).takeIf { it } }
        activity.tapBeside(quantity(2), -1)
        awaitApp { shows(1).takeIf { it } }

        activity.openLink("marketapp://product/raincoat-4001")
        activity.awaitDrawn("Raincoat 104", "Lp core goods android add to cart")
        activity.click("Lp core goods android add to cart")
        activity.awaitDrawn("Lp core uikit out of stock", "Lp core uikit out of stock description")
        awaitApp { app.server.fakeDoor.of(app.server.appSession).takeIf { it == setOf("4001") } }
        assertEquals(mapOf("1101" to 1), held())
    }
}
