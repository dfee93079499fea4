package com.torletor.platform.profile

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.profile.authorized.AuthorizedFragment
import com.torletor.platform.profile.mydata.MyDataFragment
import com.torletor.platform.profile.sessions.ActiveSessionViewModel
import com.torletor.platform.profile.sessions.ActiveSessionsFragment
import com.torletor.kmp.profile.sessions.mvi.ActiveSessionsEffect
import com.torletor.platform.profile.userEmail.addEmail.UserEmailFragment
import com.torletor.platform.profile.userEmail.addEmail.UserEmailViewModel
import com.torletor.platform.profile.userEmail.addEmail.intent.AddEmailIntent
import com.torletor.platform.profile.userEmail.confirmEmail.UserConfirmEmailFragment
import com.torletor.platform.profile.userEmail.confirmEmail.UserConfirmEmailViewModel
import com.torletor.platform.profile.userEmail.confirmEmail.intent.ConfirmEmailIntent
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.testing.click
import com.torletor.testing.drawnTexts
import com.torletor.testing.signInByPhone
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
        val email = "anna@example.com"
        val tablet = app.server.signInElsewhere(phone, "Tablet")
        val otherDevice = "127.0.0.1"
        val activity = startMainActivity()
        fun shows(fragment: Class<*>, vararg texts: String) =
            activity.supportFragmentManager.allFragments().any { fragment.isInstance(it) } && activity.drawnTexts().containsAll(texts.toList())
        val user = activity.signInByPhone(app.server, phone)
        checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>()).effect(StartPageEffect.Navigation.ToProfile)
        awaitApp { shows(AuthorizedFragment::class.java, "Lp profile my data") }
        activity.click("Lp profile my data")
        awaitApp { shows(MyDataFragment::class.java, "Lp profile email", "Lp profile this device", otherDevice) }

        activity.click("email")
        awaitApp { activity.screenViewModel<UserEmailFragment, UserEmailViewModel>() != null }
        checkNotNull(activity.screenViewModel<UserEmailFragment, UserEmailViewModel>()).accept(AddEmailIntent.Save(email))
        awaitApp { activity.screenViewModel<UserConfirmEmailFragment, UserConfirmEmailViewModel>() != null && app.server.userData.emailInbox(email) != null }
        assertEquals("" to false, user.email to user.emailConfirmed)
        checkNotNull(activity.screenViewModel<UserConfirmEmailFragment, UserConfirmEmailViewModel>())
            .accept(ConfirmEmailIntent.ParseCode(checkNotNull(app.server.userData.emailInbox(email))))
        awaitApp { shows(MyDataFragment::class.java, email) && "Lp profile receive receipt confirm button" !in activity.drawnTexts() }
        assertEquals(email to true, user.email to user.emailConfirmed)

        activity.click("Lp profile sessions active")
        awaitApp { activity.screenViewModel<ActiveSessionsFragment, ActiveSessionViewModel>() != null && shows(ActiveSessionsFragment::class.java, otherDevice) }
        val sessions = checkNotNull(activity.screenViewModel<ActiveSessionsFragment, ActiveSessionViewModel>())
        sessions.model.effect(ActiveSessionsEffect.Logout.One(app.server.userData.device(tablet).guid))
        awaitApp { tablet !in app.server.accounts.sessionsOf(user) && otherDevice !in activity.drawnTexts() }
        assertEquals(1, app.server.accounts.sessionsOf(user).size)
    }
}
