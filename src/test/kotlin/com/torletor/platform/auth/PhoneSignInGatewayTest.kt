package com.torletor.platform.auth

import androidx.work.impl.WorkManagerImpl
import com.lansatec.core.feature.getComponent
import com.torletor.platform.auth.di.AuthDependencies
import com.torletor.platform.auth.di.`DaggerAuthComponent$AuthComponentImpl`
import com.torletor.platform.auth.phone.EnterPhoneFragment
import com.torletor.platform.auth.phone.EnterPhoneViewModel
import com.torletor.platform.auth.phone.intent.EnterPhoneIntent
import com.torletor.platform.auth.phone.ui.EnterPhoneIntentHandler
import com.torletor.platform.auth.sms.EnterSmsFragment
import com.torletor.platform.auth.sms.EnterSmsViewModel
import com.torletor.platform.auth.sms.intent.EnterSmsIntent
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.testing.FakeAndroidKeyStore
import com.torletor.testing.startGateway
import gateway.server.GatewayServer
import gateway.server.accounts
import gateway.server.sessions
import gateway.server.smsInbox
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import com.torletor.platform.entity.user.User
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import androidx.lifecycle.ViewModelProvider
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.talrolor.LentaApplication
import ru.talrolor.main.MainActivity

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
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().start().postCreate(null).resume().get()
        val startPage = awaitApp {
            activity.takeIf { it.isSplashFinished }?.supportFragmentManager?.allFragments()?.filterIsInstance<StartPageFragment>()?.firstOrNull()
                ?.let { ViewModelProvider(it)[StartPageViewModel::class.java] }
        }
        val auth = activity.application.getComponent(AuthApi::class.java) as `DaggerAuthComponent$AuthComponentImpl`
        val dependencies = auth.authDependenciesProvider.get() as AuthDependencies
        assertFalse(dependencies.authStatusDataSource.isAuthorized())

        startPage.effect(StartPageEffect.Navigation.ToAuth())
        val phoneScreen = awaitApp { activity.screenViewModel<EnterPhoneFragment, EnterPhoneViewModel>() }
        val onIntent = EnterPhoneIntentHandler(phoneScreen)
        onIntent(EnterPhoneIntent.ConsentChanged(true))
        onIntent(EnterPhoneIntent.PhoneChanged(phone.drop(2)))
        onIntent(EnterPhoneIntent.Submit)
        val smsScreen = awaitApp { activity.screenViewModel<EnterSmsFragment, EnterSmsViewModel>() }
        val code = checkNotNull(server.smsInbox(phone))
        assertTrue(server.calls.any { it.endsWith("/v1/auth/code/send") })

        smsScreen.accept(EnterSmsIntent.CodeChanged(code))
        awaitApp { dependencies.authStatusDataSource.isAuthorized().takeIf { it } }
        val user = checkNotNull(server.accounts.user(phone))
        val session = server.accounts.sessionsOf(user).single()
        assertNull(server.smsInbox(phone))
        awaitApp { server.sessions.issued.single { it.token == session }.calls.takeIf { "GET /v1/users/profile" in it } }

        val shown = AtomicReference<User?>()
        thread { shown.set(runBlocking { dependencies.userRepository.getUser() }) }
        val profile = awaitApp { shown.get() }
        assertEquals("+7 ${phone.substring(1, 4)} ${phone.substring(4)}", profile.phone)
        assertEquals(user.buyerId.toString(), profile.login)
    }
}
