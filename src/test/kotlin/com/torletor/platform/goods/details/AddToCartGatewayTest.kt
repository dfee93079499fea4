package com.torletor.platform.goods.details

import android.net.Uri
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.GoodsOperationUtils.Operation
import com.torletor.platform.cart.appSession
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.catalog.awaitApp
import com.torletor.platform.catalog.screenViewModel
import com.torletor.platform.catalog.shown
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.testing.click
import gateway.server.carts
import gateway.server.fakeDoor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.talrolor.navigation.deeplinks.DeeplinkData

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
        activity.navigator.navigateByDeeplink(DeeplinkData(Uri.parse("marketapp://product/gouda-1101")))
        val page = awaitApp { activity.shown<GoodsDetailsFragment>()?.screenViewModel<GoodsDetailsViewModel>()?.takeIf { it.stateFlow.value.goods.id == "1101" } }
        fun send(operation: Operation) = page.dependencies.interactor.effect(GoodsDetailsEffect.StartCurrentGoodsOperationWithCheckStamps(operation))
        fun shown() = page.stateFlow.value.currentLocalGoods?.goodsCount?.count
        fun held() = app.server.carts.lines(app.server.appSession)

        send(Operation.AddToCart())
        awaitApp { held().takeIf { it == mapOf("1101" to 1) && shown() == 1 } }
        send(Operation.Increase)
        awaitApp { held().takeIf { it == mapOf("1101" to 2) && shown() == 2 } }
        send(Operation.Decrease)
        awaitApp { held().takeIf { it == mapOf("1101" to 1) && shown() == 1 } }

        activity.openLink("marketapp://product/raincoat-4001")
        activity.awaitDrawn("Raincoat 104", "Lp core goods android add to cart")
        activity.click("Lp core goods android add to cart")
        activity.awaitDrawn("Lp core uikit out of stock", "Lp core uikit out of stock description")
        awaitApp { app.server.fakeDoor.of(app.server.appSession).takeIf { it == setOf("4001") } }
        assertEquals(mapOf("1101" to 1), held())
    }
}
