package com.torletor.platform.cart.deliverypriceinfo

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.testing.drawnTexts
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.openCartWith
import com.torletor.platform.cart.startMainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.DeliveryPriceInfoGatewayTest"])
class DeliveryPriceInfoGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theCartsDeliveryPriceInfoOpensOverThePickupCartAndSaysThatPickupIsNotDelivered() {
        val activity = startMainActivity()
        val cart = activity.openCartWith(app.server, mapOf("1101" to 1))
        awaitApp { cart.stateFlow.value.cartState.cart != null }
        cart.dependencies.interactor.effect(CartFinishEffect.Navigation.OpenDeliveryPriceInfo)
        awaitApp { activity.drawnTexts().containsAll(listOf("Lp cart delivery price info pickup warning", "Lp cart delivery price info ok")) }
        assertTrue(activity.supportFragmentManager.allFragments().any { it is DeliveryPriceInfoBottomSheetFragment })
    }
}
