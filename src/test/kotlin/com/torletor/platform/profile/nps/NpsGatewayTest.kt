package com.torletor.platform.profile.nps

import android.content.Intent
import androidx.work.impl.WorkManagerImpl
import com.torletor.kmp.rateapp.mvi.RateAppScreenEffect
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.signIn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.rate.app.RateAppFragment
import com.torletor.platform.rate.app.RateAppViewModel
import com.torletor.testing.click
import com.torletor.testing.drawn
import gateway.server.surveys
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.NpsGatewayTest"])
class NpsGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theServiceSurveyOpenedByItsLinkSendsTheScoreChosenAndAHighRatingOfTheAppByItsLinkOpensItsStorePage() {
        val activity = startMainActivity()
        val phone = "79161230088"
        activity.signIn(app.server, phone)
        activity.openLink("marketapp://rate")
        activity.awaitDrawn("Lp profile rate service title", "Lp profile a11y rating 10", "Lp profile choose rate")
        activity.click("KeyboardNps9")
        activity.awaitDrawn("What did you like?", "Lp profile to rate")
        activity.click("Lp profile to rate")

        awaitApp { app.server.surveys.answers.containsKey(phone) }
        assertEquals(9, checkNotNull(app.server.surveys.answers[phone]).score)
        awaitApp { activity.supportFragmentManager.allFragments().none { it is NpsFragment } }

        activity.openLink("marketapp://ratenps")
        awaitApp { activity.screenViewModel<RateAppFragment, RateAppViewModel>() != null }
        activity.awaitDrawn("Lp rate app question")
        checkNotNull(activity.screenViewModel<RateAppFragment, RateAppViewModel>()).effect(RateAppScreenEffect.Input.StarSelected(5))
        val started = mutableListOf<Intent>()
        awaitApp {
            generateSequence { shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity }.forEach { started += it }
            started.any { it.action == Intent.ACTION_VIEW }
        }
        assertEquals(app.packageName, started.single { it.action == Intent.ACTION_VIEW }.data?.lastPathSegment)
    }

    @Test
    fun aLowRatingOfTheAppByItsLinkAsksInADialogWhetherToWriteToTheChatWithBothButtonsLabelled() {
        val activity = startMainActivity()
        activity.openLink("marketapp://ratenps")
        awaitApp { activity.screenViewModel<RateAppFragment, RateAppViewModel>() != null }
        activity.awaitDrawn("Lp rate app question")
        checkNotNull(activity.screenViewModel<RateAppFragment, RateAppViewModel>()).effect(RateAppScreenEffect.Input.StarSelected(2))
        val dialog = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        awaitApp { dialog()?.drawn()?.containsAll(listOf("Lp rate app thanks for rate", "Lp rate app not now", "Lp rate app chat")) == true }
    }
}
