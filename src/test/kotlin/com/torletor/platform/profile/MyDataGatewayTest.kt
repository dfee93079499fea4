package com.torletor.platform.profile

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.profile.authorized.AuthorizedFragment
import com.torletor.platform.profile.mydata.MyDataFragment
import com.torletor.platform.profile.sessions.ActiveSessionsFragment
import com.torletor.platform.profile.userEmail.addEmail.UserEmailFragment
import com.torletor.platform.profile.userEmail.confirmEmail.UserConfirmEmailFragment
import com.torletor.testing.click
import com.torletor.testing.clickDrawn
import com.torletor.testing.drawnEnabled
import com.torletor.testing.drawnTexts
import com.torletor.testing.signInByPhone
import com.torletor.testing.type
import gateway.server.accounts
import gateway.server.signInElsewhere
import gateway.server.userData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.MyDataGatewayTest"])
class MyDataGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aSignedInUserAddsAndConfirmsAnEmailInMyDataAndEndsTheSessionOfAnotherDevice() {
        val phone = "79161230104"
        val email = "anna.petrova@receipts.mail.central-street-store.example-shop.co.uk"
        val tablet = app.server.signInElsewhere(phone, "Tablet")
        val otherDevice = "127.0.0.1"
        val activity = startMainActivity()
        fun shows(fragment: Class<*>, vararg texts: String) =
            activity.supportFragmentManager.allFragments().any { fragment.isInstance(it) } && activity.drawnTexts().containsAll(texts.toList())
        val user = activity.signInByPhone(app.server, phone)
        activity.clickDrawn("AddressBlockNavigationButtonToProfile")
        awaitApp { shows(AuthorizedFragment::class.java, "Lp profile my data") }
        activity.click("Lp profile my data")
        awaitApp { shows(MyDataFragment::class.java, "Lp profile email", "Lp profile this device", otherDevice) }

        activity.click("email")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is UserEmailFragment } }
        val emailScreen = activity.supportFragmentManager.allFragments().single { it is UserEmailFragment }.requireView()
        emailScreen.type(email)
        awaitApp { email in activity.drawnTexts() && emailScreen.drawnEnabled("Lp profile save") }
        emailScreen.click("Lp profile save")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is UserConfirmEmailFragment } && app.server.userData.emailInbox(email) != null }
        assertEquals("" to false, user.email to user.emailConfirmed)
        activity.supportFragmentManager.allFragments().single { it is UserConfirmEmailFragment }.requireView().type(checkNotNull(app.server.userData.emailInbox(email)))
        awaitApp { shows(MyDataFragment::class.java, email) && "Lp profile receive receipt confirm button" !in activity.drawnTexts() }
        assertEquals(email to true, user.email to user.emailConfirmed)

        activity.click("Lp profile sessions active")
        awaitApp { shows(ActiveSessionsFragment::class.java, otherDevice) }
        activity.click(otherDevice, "SessionLogout")
        awaitApp { tablet !in app.server.accounts.sessionsOf(user) && otherDevice !in activity.drawnTexts() }
        assertEquals(1, app.server.accounts.sessionsOf(user).size)
    }
}
