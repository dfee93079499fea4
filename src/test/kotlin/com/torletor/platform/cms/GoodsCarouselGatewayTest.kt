package com.torletor.platform.cms

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.appSession
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.catalog.awaitApp
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.testing.click
import gateway.server.GatewayCatalog
import gateway.server.carts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.GoodsCarouselGatewayTest"])
class GoodsCarouselGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aHomeCarouselDrawsTheGoodsInStockAndItsAddToCartPutsThemInTheServersCart() {
        val activity = startMainActivity()
        checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>()).effect(StartPageEffect.Navigation.ToMain())
        val dairy = GatewayCatalog.goodsIn(1).filter { it.stock > 0 }
        val names = dairy.map { it.name }
        assertEquals(names.take(3), activity.awaitDrawn(names.first()).filter { it in names }.distinct())

        activity.click("Lp core goods android add to cart")
        activity.awaitDrawn("Lp core goods android units short 1 шт")
        awaitApp { app.server.carts.lines(app.server.appSession).takeIf { it == mapOf(dairy.first().id to 1) } }
    }
}
