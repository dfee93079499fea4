package com.torletor.platform.auth

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.auth.confirmcall.ConfirmPhoneCallFragment
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.enterPhone
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.startMainActivity
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.clickDrawn
import com.torletor.testing.drawnTexts
import com.torletor.testing.secureGateway
import gateway.server.accounts
import gateway.server.dial
import gateway.server.flashCalls
import gateway.server.sessions
import gateway.server.realtime
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = FlashCallSignInGatewayTest.App::class, instrumentedPackages = ["sandbox.FlashCallSignInGatewayTest"])
class FlashCallSignInGatewayTest {

    /** The app with sign-in by a flash call served on. */
    class App : SecureGatewayApp("exp_auth_call" to "test_a")

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun thePhoneCallsTheNumberShownAndTheSocketSignsItIn() {
        val server = secureGateway
        val phone = "79161234571"
        val activity = startMainActivity()
        activity.clickDrawn("AddressBlockNavigationButtonToAuthorized")
        activity.enterPhone(phone)
        awaitApp { server.flashCalls.of(phone)?.let { call -> activity.drawnTexts().any { it.filter(Char::isDigit) == call.number } } == true }
        val call = checkNotNull(server.flashCalls.of(phone))
        assertNull(server.accounts.user(phone))
        assertFalse(server.dial(phone, "78000000000"))

        awaitApp { server.realtime.hears(call.deviceId) }
        assertTrue(server.dial(phone, call.number))
        activity.awaitDrawn("Lp auth call auth success snackbar")
        val user = checkNotNull(server.accounts.user(phone))
        val session = server.accounts.sessionsOf(user).single()
        awaitApp { "GET /v1/users/profile" in server.sessions.issued.single { it.token == session }.calls }
        assertTrue(activity.supportFragmentManager.allFragments().none { it is ConfirmPhoneCallFragment })
        assertNull(server.flashCalls.of(phone))
    }
}
