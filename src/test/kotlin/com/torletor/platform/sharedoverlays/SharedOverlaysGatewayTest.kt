package com.torletor.platform.sharedoverlays

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.appSession
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.startMainActivity
import com.torletor.testing.click
import com.torletor.testing.drawn
import gateway.server.GatewayActions
import gateway.server.GatewayCatalog
import gateway.server.carts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.SharedOverlaysGatewayTest"])
class SharedOverlaysGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aHomeBannersAdvertisingLabelShowsItsAdvertiserAndTheAgeConfirmedOnAProductPageAddsTheHeldGoodsToTheCart() {
        val activity = startMainActivity()
        val sheet = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        activity.awaitDrawn("Store on Central street")
        activity.click("Store on Central street")
        activity.awaitDrawn("Dairy", "Lp сms constructor android advertising label title")
        activity.click("Lp сms constructor android advertising label title")
        awaitApp {
            GatewayActions.all.any { action -> sheet()?.drawn()?.containsAll(listOf(action.name, "Lp advertising info erid template erid-${action.pageId}")) == true }
        }
        checkNotNull(sheet()).click("Lp core uikit it is clear")
        awaitApp { sheet() == null }

        val wine = GatewayCatalog.adultGoods.first()
        activity.openLink("marketapp://product/${wine.id}")
        activity.awaitDrawn(wine.name, "Lp core goods android add to cart")
        activity.click("Lp core goods android add to cart")
        awaitApp { sheet()?.drawn()?.containsAll(listOf("Lp adult title text", "Lp adult approve")) == true }
        assertEquals(emptyMap<String, Int>(), app.server.carts.lines(app.server.appSession))
        checkNotNull(sheet()).click("Lp adult approve")
        awaitApp { app.server.carts.lines(app.server.appSession) == mapOf(wine.id to 1) && sheet() == null }
        awaitApp { app.cart.cartCache.getCart()?.hasAdultAndAllowedOnlineItems == true }
        activity.awaitDrawn(wine.name, "Lp core goods android units short 1 шт")
    }
}
