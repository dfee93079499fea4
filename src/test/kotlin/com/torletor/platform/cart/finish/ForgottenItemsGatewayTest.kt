package com.torletor.platform.cart.finish

import android.content.Context
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.checkout.CheckoutFragment
import com.torletor.platform.cart.openCartWith
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.signIn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.forgottenitems.ForgottenItemsFragment
import com.torletor.platform.forgottenitems.ForgottenItemsViewModel
import com.torletor.testing.click
import com.torletor.testing.drawn
import gateway.server.carts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.ForgottenItemsGatewayTest"])
class ForgottenItemsGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun toCheckoutFirstOffersForgottenGoodsAndOneTakenThereGoesIntoTheCart() {
        app.getSharedPreferences("toggle_prefsPROD", Context.MODE_PRIVATE).edit().putString("exp_ds_forgot_put_cart", "test_a").commit()
        val activity = startMainActivity()
        val session = activity.signIn(app.server, "79161230059")
        val cart = activity.openCartWith(app.server, mapOf("1001" to 1), session)
        awaitApp { cart.stateFlow.value.authState.isAuthorized == true && cart.stateFlow.value.cartMode != null }

        activity.awaitDrawn("Lp cart navigate to checkout")
        activity.click("Lp cart navigate to checkout")
        awaitApp { activity.screenViewModel<ForgottenItemsFragment, ForgottenItemsViewModel>()?.stateFlow?.value?.goods?.isNotEmpty() == true }
        val forgotten = checkNotNull(activity.screenViewModel<ForgottenItemsFragment, ForgottenItemsViewModel>())
        assertEquals(listOf("1001"), forgotten.stateFlow.value.contextItemSkuIds)
        assertTrue(forgotten.stateFlow.value.goods.none { it.goods.id == "1001" })
        activity.awaitDrawn("Milk 1.5% 1 l", "Baked milk 0.9 l")
        assertTrue(activity.supportFragmentManager.allFragments().none { it is CheckoutFragment })

        val screen = activity.supportFragmentManager.allFragments().first { it is ForgottenItemsFragment }.requireView()
        screen.click("Lp core goods android add to cart")
        awaitApp { app.server.carts.lines(session) == mapOf("1001" to 1, "1002" to 1) }
        awaitApp { "Lp core goods android units short 1 шт" in screen.drawn() }
        screen.click("К оформлению")
        awaitApp { activity.supportFragmentManager.allFragments().let { shown -> shown.any { it is CheckoutFragment } && shown.none { it is ForgottenItemsFragment } } }
    }
}
