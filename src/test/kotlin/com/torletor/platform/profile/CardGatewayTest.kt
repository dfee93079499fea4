package com.torletor.platform.profile

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.lansatec.cardnumberone.card.CardHomeFragment
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeFragment
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.startMainActivity
import com.torletor.testing.click
import com.torletor.testing.drawnTexts
import com.torletor.testing.signInByPhone
import gateway.server.loyalty
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.CardGatewayTest"])
class CardGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theCardTabShowsTheServersBonusesAndBarcodeWhichOpensFullScreenWithTheCardNumber() {
        val phone = "79161230116"
        val card = app.server.loyalty.of(phone)
        card.points = 320f
        val activity = startMainActivity()
        activity.signInByPhone(app.server, phone)
        activity.click("Карта №1")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is CardHomeFragment } && "Datamatrix bonus title with points 320 Lp cardnumberone bonuses" in activity.drawnTexts() }

        activity.click("QRCode")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is FullscreenBarcodeFragment } }
        awaitApp { card.number.chunked(3).joinToString(" ") in activity.drawnTexts() }
    }
}
