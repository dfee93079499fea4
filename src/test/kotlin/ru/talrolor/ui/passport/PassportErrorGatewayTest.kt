package ru.talrolor.ui.passport

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.awaitApp
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.click
import com.torletor.testing.drawnTexts
import com.torletor.testing.secureGateway
import gateway.server.passports
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import ru.talrolor.main.MainActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = PassportErrorGatewayTest.App::class, instrumentedPackages = ["sandbox.PassportErrorGatewayTest"])
class PassportErrorGatewayTest {

    /** The app with passports (the refresh-token toggle on), while the stand-in's passport service is down. */
    class App : SecureGatewayApp("exp_br_1521_refresh_auth_token" to "test") {
        override fun onCreate() {
            secureGateway.passports.up = false
            super.onCreate()
        }
    }

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun withThePassportServiceDownTheStartShowsTheServerErrorWhoseRefreshAsksAgainAndGoesOnOnceTheServiceIsBack() {
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().start().postCreate(null).resume().visible().get()
        awaitApp { activity.drawnTexts().containsAll(listOf("Lp core uikit server error title", "Lp core uikit refresh")) }
        assertEquals(emptyList<Any>(), secureGateway.passports.guests)

        val asked = secureGateway.calls.count { it == PASSPORT_CALL }
        activity.click("Lp core uikit refresh")
        awaitApp { secureGateway.calls.count { it == PASSPORT_CALL } > asked && "Lp core uikit server error title" in activity.drawnTexts() }

        secureGateway.passports.up = true
        activity.click("Lp core uikit refresh")
        awaitApp { secureGateway.passports.guests.isNotEmpty() && activity.drawnTexts().let { "Lp core uikit server error title" !in it && "Lp core uikit update" in it } }
        val guest = secureGateway.passports.guests.single()
        activity.click("Lp core uikit update")
        awaitApp { "GET /v1/delivery/mode" in guest.calls }
    }

    private companion object {
        const val PASSPORT_CALL = "GET /v1/auth/passport/token/guest"
    }
}
