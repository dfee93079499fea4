package com.torletor.platform.profile

import android.content.Context
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.lansatec.cardnumberone.card.CardHomeFragment
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeFragment
import com.lansatec.cardnumberone.stamps.details.ProductForStampsFragment
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.pressBack
import com.torletor.platform.cart.startMainActivity
import com.torletor.testing.click
import com.torletor.testing.clickDrawn
import com.torletor.testing.drawnTexts
import com.torletor.testing.signInByPhone
import gateway.server.GatewayActions
import gateway.server.loyalty
import gateway.server.paymentServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.models.Subscription
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.CardGatewayTest"])
class CardGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theCardTabShowsTheServersBonusesTheActivatedPaymentServiceAndBarcodeWhichOpensFullScreenWithTheCardNumberAndItsStampsOpenTheStampsPromotions() {
        val phone = "79161230116"
        val card = app.server.loyalty.of(phone)
        card.points = 320f
        card.stamps = 7
        app.server.paymentServices.of(phone).accounts.add(Subscription("Everyday account", "account-1", Subscription.Status.ACTIVATED, true, "bank-1", ""))
        app.getSharedPreferences("toggle_prefsPROD", Context.MODE_PRIVATE).edit().putString("exp_lentapay", "test").commit()
        val bonuses = "Datamatrix bonus title with points 320 Lp cardnumberone bonuses"
        val activity = startMainActivity()
        activity.signInByPhone(app.server, phone)
        activity.clickDrawn("Lp start page card one")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is CardHomeFragment } && bonuses in activity.drawnTexts() }
        activity.awaitDrawn("Datamatrix sbp activated title")

        activity.click("StampsCard")
        val stamps = activity.awaitDrawn("7 Lp cardnumberone stamps", "Stamps stocks price 500")
        assertEquals(GatewayActions.all.size, stamps.count { it == "Stamps product for stock" })
        assertFalse("Stamps switch tab" in stamps)
        activity.pressBack()
        awaitApp { activity.supportFragmentManager.allFragments().none { it is ProductForStampsFragment } && bonuses in activity.drawnTexts() }

        activity.click("QRCode")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is FullscreenBarcodeFragment } }
        awaitApp { card.number.chunked(3).joinToString(" ") in activity.drawnTexts() }
    }
}
