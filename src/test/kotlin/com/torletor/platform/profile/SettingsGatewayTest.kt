package com.torletor.platform.profile

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.profile.authorized.AuthorizedFragment
import com.torletor.platform.profile.authorized.AuthorizedViewModel
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.aboutservice.AboutServiceFragment
import com.torletor.platform.profile.developsettings.android.DevelopSettingsFragment
import com.torletor.platform.profile.legalinfo.LegalInfoFragment
import com.torletor.platform.profile.settings.SettingsFragment
import com.torletor.platform.profile.settings.SettingsViewModel
import com.torletor.platform.profile.settings.intent.SettingsIntent
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.testing.click
import com.torletor.testing.drawn
import com.torletor.testing.drawnTexts
import com.torletor.testing.semanticsNodes
import com.torletor.testing.signInByPhone
import com.torletor.testing.type
import gateway.server.articles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.SettingsGatewayTest"])
class SettingsGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    /** The page of legal articles that the app's profile feature is given. */
    private val legalPage = 5213

    @Test
    fun aSignedInUserGivesSmsPromoConsentInSettingsIsKeptOutOfTheDeveloperSettingsByAWrongPasswordAndReadsAboutTheServiceAndItsLegalInfo() {
        app.server.articles.add(legalPage, 0, "Legal")
        app.server.articles.add(legalPage + 1, legalPage, "Offer", "The offer")
        app.server.articles.add(legalPage + 2, legalPage, "Privacy", "The policy")
        app.server.articles.add(legalPage + 3, 0, "Returns")
        val activity = startMainActivity()
        val user = activity.signInByPhone(app.server, "79161230105")
        checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>()).effect(StartPageEffect.Navigation.ToProfile)
        awaitApp { activity.supportFragmentManager.allFragments().any { it is AuthorizedFragment } }
        val profile = checkNotNull(activity.screenViewModel<AuthorizedFragment, AuthorizedViewModel>())

        profile.accept(AuthorizedIntent.Settings)
        awaitApp { activity.supportFragmentManager.allFragments().any { it is SettingsFragment } && "Lp profile settings promo notifications title" in activity.drawnTexts() }
        val settings = checkNotNull(activity.screenViewModel<SettingsFragment, SettingsViewModel>())
        val shown = { settings.uiState.value.notificationsSettingsState }
        assertEquals(null, user.consents.advertising)
        assertFalse(shown().isPromoSmsEnabled)
        settings.accept(SettingsIntent.PromoSms(true))
        awaitApp { user.consents.advertising?.sms == true && shown().isPromoSmsEnabled }
        assertEquals(null, user.consents.advertising?.email)

        settings.accept(SettingsIntent.Back)
        awaitApp { activity.supportFragmentManager.allFragments().none { it is SettingsFragment } }
        profile.accept(AuthorizedIntent.AboutService)
        awaitApp { activity.supportFragmentManager.allFragments().any { it is AboutServiceFragment } && "Lp profile legal info" in activity.drawnTexts() }
        repeat(3) { activity.tap("AboutServiceAppVersionText") }
        val dialog = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        awaitApp { dialog()?.drawn()?.containsAll(listOf("Lp profile password enter", "Lp profile ok")) == true }
        checkNotNull(dialog()).type("not the password")
        awaitApp { checkNotNull(dialog()).semanticsNodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "not the password" } }
        checkNotNull(dialog()).click("Lp profile ok")
        awaitApp { dialog()?.drawn()?.contains("Lp profile password wrong") == true }
        assertTrue(activity.supportFragmentManager.allFragments().none { it is DevelopSettingsFragment })
        ShadowDialog.getLatestDialog().onBackPressed()
        awaitApp { dialog() == null }
        activity.click("AboutServiceLegalInfo")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is LegalInfoFragment } && "Offer" in activity.drawnTexts() }
        assertTrue(activity.drawnTexts().containsAll(listOf("Offer", "Privacy")))
        assertTrue("Returns" !in activity.drawnTexts())
    }

    /** Taps the node tagged [tag] as a finger does: a down and an up at its centre, dispatched to the activity's window. */
    private fun Activity.tap(tag: String) {
        val at = semanticsNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.boundsInWindow.center
        val downTime = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at.x, at.y, 0)
            dispatchTouchEvent(event)
            event.recycle()
        }
    }
}
