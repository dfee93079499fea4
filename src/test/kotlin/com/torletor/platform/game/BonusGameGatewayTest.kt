package com.torletor.platform.game

import android.Manifest
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.work.impl.WorkManagerImpl
import com.lansatec.cardnumberone.card.CardHomeFragment
import com.lansatec.cardnumberone.card.CardHomeViewModel
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.pressBack
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.signIn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.catalog.awaitApp
import com.torletor.testing.allViews
import com.torletor.testing.clickDrawn
import gateway.server.accounts
import gateway.server.cashback
import gateway.server.gameRounds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.BonusGameGatewayTest"])
class BonusGameGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aGameLinkStartsARoundOnTheServerAndOpensItsPageWhichAloneGetsTheCameraTheSameCodeAgainShowsTheServersRefusalTheStartPageThenShowsAchievementsAndTheCardCongratulatesOnTheLevelRisen() {
        val activity = startMainActivity()
        val session = activity.signIn(app.server, "79161230081")

        activity.openLink("marketapp://game?lg_code=SPRING")
        val page = awaitApp {
            activity.window.decorView.allViews().filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }
        }
        val round = app.server.gameRounds.single()
        assertEquals("79161230081" to "SPRING", round.phone to round.refCode)
        assertEquals("${app.server.url}game/lenta_hb/rounds/${round.number}", page)

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val chrome = checkNotNull(activity.window.decorView.allViews().filterIsInstance<WebView>().single().let { shadowOf(it).webChromeClient })
        assertEquals(listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE), cameraGrantedTo(chrome, page))
        assertEquals(emptyList<String>(), cameraGrantedTo(chrome, "https://elsewhere.example/"))

        activity.openLink("marketapp://game?lg_code=SPRING")
        activity.awaitDrawn("This game has already been played")
        assertEquals(1, app.server.gameRounds.size)

        activity.pressBack()
        activity.onBackPressedDispatcher.onBackPressed()
        activity.awaitDrawn("Lp start page select category not selected title", "Lp start page select category button")
        val calls = app.server.calls
        assertTrue(calls.indexOf("POST /v1/game/start") < calls.indexOf("GET /v1/users/loyalty/achievements"))

        app.server.cashback.spend(checkNotNull(app.server.accounts.userOf(session)).passportId, "1", 6000f)
        activity.clickDrawn("Lp start page card one")
        val card = awaitApp { activity.screenViewModel<CardHomeFragment, CardHomeViewModel>() }
        awaitApp { card.stateFlow.value.achievementsState.takeIf { it.showLevelUpAnimation == true && it.achievements?.currentMonthLoyaltyLevel == 1 } }
    }

    private fun cameraGrantedTo(chrome: WebChromeClient, origin: String): List<String> {
        var granted = emptyList<String>()
        chrome.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin(): Uri = Uri.parse(origin)
            override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<String>) { granted = resources.toList() }
            override fun deny() = Unit
        })
        return granted
    }
}
