package com.torletor.platform.cart.finish

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.appSession
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openCartWith
import com.torletor.platform.cart.startMainActivity
import com.torletor.testing.click
import com.torletor.testing.drawnTexts
import gateway.server.carts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.CartShowcaseGatewayTest"])
class CartShowcaseGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theCartDrawsTheGoodsInStockOfItsCategoriesAsItsShowcaseAndOneAddedThereGoesIntoTheServersCart() {
        val activity = startMainActivity()
        val cart = activity.openCartWith(app.server, mapOf("1001" to 1))
        val showcase = "Lp cart cart showcase goods header"
        activity.awaitDrawn("Lp cart delivery range format Lp core goods android cost zero", showcase, "Milk 1.5% 1 l")
        assertEquals(listOf("1002"), cart.stateFlow.value.cartState.cartShowcaseState.cartShowcaseWithAnimation.map { it.goods.id })

        activity.click("Lp core goods android add to cart")
        awaitApp { app.server.carts.lines(app.server.appSession) == mapOf("1001" to 1, "1002" to 1) }
        awaitApp { cart.stateFlow.value.cartState.cart?.positionsCount == 2 && showcase !in activity.drawnTexts() }
        activity.awaitDrawn("Milk 1.5% 1 l", "Lp core goods android with rubbles 169,80")
    }
}
