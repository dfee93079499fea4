package com.torletor.platform.profile

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.profile.authorized.AuthorizedFragment
import com.torletor.platform.profile.aboutservice.AboutServiceFragment
import com.torletor.platform.profile.developsettings.android.DevelopSettingsFragment
import com.torletor.platform.profile.legalinfo.LegalInfoFragment
import com.torletor.platform.profile.settings.SettingsFragment
import com.torletor.testing.click
import com.torletor.testing.clickDrawn
import com.torletor.testing.drawn
import com.torletor.testing.drawnTexts
import com.torletor.testing.semanticsNodes
import com.torletor.testing.signInByPhone
import com.torletor.testing.type
import com.torletor.testing.withChildren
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
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.SettingsGatewayTest"])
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
        activity.clickDrawn("AddressBlockNavigationButtonToProfile")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is AuthorizedFragment } && "Lp profile settings" in activity.drawnTexts() }

        activity.click("Lp profile settings")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is SettingsFragment } && "Lp profile settings promo notifications title" in activity.drawnTexts() }
        assertEquals(null, user.consents.advertising)
        awaitApp { activity.switchIn("Lp profile settings sms") == ToggleableState.Off }
        activity.click("Lp profile settings sms", "SwitchEnd")
        awaitApp { user.consents.advertising?.sms == true && activity.switchIn("Lp profile settings sms") == ToggleableState.On }
        assertEquals(null, user.consents.advertising?.email)

        activity.supportFragmentManager.allFragments().single { it is SettingsFragment }.requireView().click("AppBarNavigationIcon")
        awaitApp { activity.supportFragmentManager.allFragments().none { it is SettingsFragment } }
        activity.awaitDrawn("Lp profile about service")
        activity.click("Lp profile about service")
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

    /** The state of the switch drawn in the first row titled [title]. */
    private fun Activity.switchIn(title: String): ToggleableState? {
        val text = semanticsNodes().first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == title } == true }
        return generateSequence(text) { it.parent }.firstNotNullOf { row -> row.withChildren().firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) } }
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
