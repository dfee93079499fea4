package com.torletor.platform.auth

import android.content.Intent
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.impl.WorkManagerImpl
import com.lansatec.core.feature.getComponent
import com.torletor.platform.auth.di.AuthDependencies
import com.torletor.platform.auth.di.`DaggerAuthComponent$AuthComponentImpl`
import com.torletor.platform.auth.methodselection.AuthMethodSelectionFragment
import com.torletor.platform.auth.methodselection.AuthMethodSelectionViewModel
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.click
import com.torletor.testing.clickDrawn
import com.torletor.testing.drawnEnabled
import com.torletor.testing.secureGateway
import gateway.server.authorize
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
@Config(application = SocialSignInGatewayTest.App::class, instrumentedPackages = ["sandbox.SocialSignInGatewayTest"])
class SocialSignInGatewayTest {

    /** The app with the sign-in method choice served on. */
    class App : SecureGatewayApp("exp_gr_2584_auth_vk_id_yandex_id" to "test_a")

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aProviderWithNobodySignedInBringsTheUserBackToTheChoiceSignedOut() {
        val server = secureGateway
        val activity = startMainActivity()
        activity.clickDrawn("AddressBlockNavigationButtonToAuthorized")
        awaitApp { activity.screenViewModel<AuthMethodSelectionFragment, AuthMethodSelectionViewModel>() != null }
        val choice = checkNotNull(activity.screenViewModel<AuthMethodSelectionFragment, AuthMethodSelectionViewModel>())
        activity.clickDrawn("PdConsentCheckbox")
        activity.awaitDrawn("Lp auth yandex id", "Lp auth vk id")
        awaitApp { activity.window.decorView.drawnEnabled("YandexIdButton") }
        activity.click("YandexIdButton")

        val started = shadowOf(activity.application)
        awaitApp { started.peekNextStartedActivity()?.data != null }
        val browser = checkNotNull(started.nextStartedActivity.data)
        assertEquals("oauth.yandex.ru", browser.host)
        assertEquals(true, choice.uiState.value.isLoading)
        val back = server.authorize(browser.toString())
        InstrumentationRegistry.getInstrumentation().run {
            callActivityOnPause(activity)
            callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse(back)))
        }
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "performResume", ClassParameter.from(Boolean::class.java, false), ClassParameter.from(String::class.java, "back from the browser"))
        awaitApp { !choice.uiState.value.isLoading }
        activity.awaitDrawn("Lp auth yandex id", "Lp auth vk id", "Lp auth phone number button")
        assertEquals(listOf("POST /v1/auth/social/start"), server.calls.filter { "/auth/social/" in it })
        val auth = activity.application.getComponent(AuthApi::class.java) as `DaggerAuthComponent$AuthComponentImpl`
        assertFalse((auth.authDependenciesProvider.get() as AuthDependencies).authStatusDataSource.isAuthorized())
    }
}
