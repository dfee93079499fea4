package com.torletor.platform.auth

import androidx.compose.ui.semantics.SemanticsActions
import androidx.work.impl.WorkManagerImpl
import com.lansatec.core.feature.getComponent
import com.torletor.platform.auth.di.AuthDependencies
import com.torletor.platform.auth.di.`DaggerAuthComponent$AuthComponentImpl`
import com.torletor.platform.auth.phone.EnterPhoneFragment
import com.torletor.platform.auth.sms.EnterSmsFragment
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.catalog.shown
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.testing.FakeAndroidKeyStore
import com.torletor.testing.click
import com.torletor.testing.drawn
import com.torletor.testing.drawnEnabled
import com.torletor.testing.semanticsNodes
import com.torletor.testing.startGateway
import com.torletor.testing.type
import gateway.server.GatewayServer
import gateway.server.accounts
import gateway.server.sessions
import gateway.server.smsInbox
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.talrolor.LentaApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = PhoneSignInGatewayTest.App::class, instrumentedPackages = ["sandbox.PhoneSignInGatewayTest"])
class PhoneSignInGatewayTest {

    class App : LentaApplication() {
        lateinit var server: GatewayServer

        override fun onCreate() {
            FakeAndroidKeyStore.install()
            server = startGateway(this)
            super.onCreate()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    private fun <T : Any> awaitApp(value: () -> T?): T {
        repeat(80) {
            value()?.let { return it }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            Thread.sleep(250)
        }
        return checkNotNull(value()) { "timed out" }
    }

    @Test
    fun aPhoneSignsInWithTheCodeTheServerSentAndTheProfileIsThatUsers() {
        val server = app.server
        val phone = "79161234567"
        val activity = startMainActivity()
        val auth = activity.application.getComponent(AuthApi::class.java) as `DaggerAuthComponent$AuthComponentImpl`
        val dependencies = auth.authDependenciesProvider.get() as AuthDependencies
        assertFalse(dependencies.authStatusDataSource.isAuthorized())

        checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>()).effect(StartPageEffect.Navigation.ToAuth())
        val phoneScreen = awaitApp { activity.shown<EnterPhoneFragment>()?.view?.takeIf { "EnterPhoneEditText" in it.drawn() } }
        assertFalse(phoneScreen.drawnEnabled("SendPhoneButton"))
        phoneScreen.type(phone.drop(2))
        awaitApp { phoneScreen.drawnEnabled("SendPhoneButton").takeIf { it } }
        phoneScreen.click("SendPhoneButton")

        val smsScreen = awaitApp { activity.shown<EnterSmsFragment>()?.view?.takeIf { "+ 7 (916) 123-45-67" in it.drawn() } }
        assertTrue(smsScreen.drawn().containsAll(listOf("Lp auth enter code from sms", "Lp auth we sent sms to this number")))
        assertTrue(server.calls.any { it.endsWith("/v1/auth/code/send") })
        smsScreen.type(checkNotNull(server.smsInbox(phone)))
        awaitApp { dependencies.authStatusDataSource.isAuthorized().takeIf { it } }
        val user = checkNotNull(server.accounts.user(phone))
        val session = server.accounts.sessionsOf(user).single()
        assertNull(server.smsInbox(phone))
        awaitApp { server.sessions.issued.single { it.token == session }.calls.takeIf { "GET /v1/users/profile" in it } }

        awaitApp { activity.viewModelOf<StartPageFragment, StartPageViewModel>() }.effect(StartPageEffect.Navigation.ToProfile)
        activity.awaitDrawn("Lp profile my data")
        activity.click("Lp profile my data")
        activity.awaitDrawn("Lp profile name")
        val myData = activity.semanticsNodes().first { SemanticsActions.ScrollToIndex in it.config }
        checkNotNull(myData.config[SemanticsActions.ScrollToIndex].action).invoke(6)
        activity.awaitDrawn("Lp profile phone", "+7 (916) 123-45-67")
    }
}
