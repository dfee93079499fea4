package com.torletor.platform.game

import android.webkit.WebView
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.pressBack
import com.torletor.platform.cart.signIn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.catalog.awaitApp
import com.torletor.testing.allViews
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
    fun aGameLinkStartsARoundOnTheServerAndOpensItsPageTheSameCodeAgainShowsTheServersRefusalAndTheStartPageThenShowsAchievements() {
        val activity = startMainActivity()
        activity.signIn(app.server, "79161230081")

        activity.openLink("marketapp://game?lg_code=SPRING")
        val page = awaitApp {
            activity.window.decorView.allViews().filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }
        }
        val round = app.server.gameRounds.single()
        assertEquals("79161230081" to "SPRING", round.phone to round.refCode)
        assertEquals("${app.server.url}game/lenta_hb/rounds/${round.number}", page)

        activity.openLink("marketapp://game?lg_code=SPRING")
        activity.awaitDrawn("This game has already been played")
        assertEquals(1, app.server.gameRounds.size)

        activity.pressBack()
        activity.onBackPressedDispatcher.onBackPressed()
        activity.awaitDrawn("Lp start page select category not selected title", "Lp start page select category button")
        val calls = app.server.calls
        assertTrue(calls.indexOf("POST /v1/game/start") < calls.indexOf("GET /v1/users/loyalty/achievements"))
    }
}
