package com.torletor.platform.cart.finish

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.analytics.ApplyType
import com.torletor.platform.cart.appSession
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.testing.drawnTexts
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.openCartWith
import com.torletor.platform.cart.startMainActivity
import gateway.server.carts
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.PromocodeGatewayTest"])
class PromocodeGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aPromoCodeEnteredInTheCartTakesItsShareOffTheTotalAndAnUnknownOneIsRefused() {
        val activity = startMainActivity()
        val cart = activity.openCartWith(app.server, mapOf("1101" to 2, "2001" to 1))
        val shown = { cart.stateFlow.value }
        awaitApp { shown().cartState.cart?.totalCost == BigDecimal("553.50") }
        fun enter(code: String) {
            cart.dependencies.interactor.effect(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.ChangeCode(code, ApplyType.BY_USER)))
            cart.dependencies.interactor.effect(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.Apply.Start))
        }

        enter("NOPE")
        awaitApp { shown().promoState.promoError != null }
        assertEquals("No promo code NOPE", shown().promoState.promoError?.text)
        assertEquals(null, app.server.carts.promocodes[app.server.appSession])

        enter("save10")
        awaitApp { shown().cartState.cart?.totalCost == BigDecimal("498.15") }
        assertEquals("SAVE10", app.server.carts.promocodes[app.server.appSession])
        assertEquals(listOf("SAVE10"), shown().promoState.cartPromocodeList?.map { it.code })
        awaitApp { activity.drawnTexts().any { "498,15" in it } }
    }
}
