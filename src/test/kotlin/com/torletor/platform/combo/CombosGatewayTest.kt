package com.torletor.platform.combo

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.appSession
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.startMainActivity
import com.torletor.testing.click
import gateway.server.carts
import gateway.server.sessions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.CombosGatewayTest"])
class CombosGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp
    private val server get() = app.server

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theCombosLinkListsTheServersCombosWithTheirPricesAndAComboPutsAllItsGoodsInTheCartWhoseTabShowsTheirTotal() {
        val activity = startMainActivity()
        activity.openLink("marketapp://combos/5")
        val listing = activity.awaitDrawn("Cheese board", "Breakfast")
        assertEquals(
            listOf("Lp core goods android with rubbles 475,20", "Lp core goods android with rubbles 528,00", "-10%"),
            listing.subList(listing.indexOf("Cheese board") + 2, listing.indexOf("Cheese board") + 5),
        )

        activity.click("Cheese board")
        activity.awaitDrawn("Cheese Gouda 200 g", "Cheese Cheddar 200 g", "Lp core goods android with rubbles 475,20", "Lp combo details add to cart")
        activity.click("Lp combo details add to cart")
        awaitApp {
            server.carts.lines(server.appSession) == mapOf("1101" to 1, "1102" to 1) &&
                server.sessions.issued.any { it.token == server.appSession && "PUT /v1/cart/items" in it.calls }
        }
        awaitApp { app.cart.cartCache.getGoods()?.map { goods -> goods.badges.image.map { it.title } } == List(2) { listOf("Cheese week") } }
        val drawn = activity.awaitDrawn("Lp combo details cart counter 1", "Lp core goods android with rubbles 528,00", "2")
        assertFalse(drawn.toString(), "Lp combo details add to cart" in drawn)
    }
}
