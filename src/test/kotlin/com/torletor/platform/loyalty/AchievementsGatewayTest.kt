package com.torletor.platform.loyalty

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.appSession
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.pressBack
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.catalog.shown
import com.torletor.platform.loyalty.achievements.AchievementsFragment
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.testing.clickDrawn
import com.torletor.testing.drawn
import gateway.server.cashback
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "w360dp-h2000dp", instrumentedPackages = ["sandbox.AchievementsGatewayTest"])
class AchievementsGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theStartPageOpensTheAchievementsWithTheMonthsTheLevelAndTheCashbackOfTheCategoriesThatTheServerHolds() {
        val activity = startMainActivity()
        val buyer = app.server.appSession
        app.server.cashback.choose(buyer, YearMonth.now(), listOf("1", "2"))
        app.server.cashback.spend(buyer, "1", 12000f)
        checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>()).effect(StartPageEffect.Navigation.ToAchievementLevels)
        awaitApp { activity.shown<AchievementsFragment>()?.drawn()?.contains("Dairy") == true }
        val drawn = checkNotNull(activity.shown<AchievementsFragment>()).drawn()
        val month = YearMonth.now()
        val names = listOf(month, month.plusMonths(1)).map { it.month.getDisplayName(TextStyle.FULL_STANDALONE, Locale.ENGLISH) }
        assertTrue(drawn.toString(), drawn.containsAll(names + listOf("2", "Dairy", "Lp loyalty achievements bonuses get 480 Lp loyalty bonuses", "Bakery", "Lp loyalty achievements will open at level 2")))
        assertTrue("GET /v1/users/loyalty/achievements" in app.server.calls)

        // Opened again while the cashback service is down, the screen's first load fails: the error screen shows, and
        // its update button loads the achievements once the service is up.
        activity.pressBack()
        awaitApp { activity.shown<AchievementsFragment>() == null }
        app.server.cashback.up = false
        checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>()).effect(StartPageEffect.Navigation.ToAchievementLevels)
        awaitApp { activity.shown<AchievementsFragment>()?.drawn()?.contains("FullscreenError") == true }
        app.server.cashback.up = true
        activity.clickDrawn("Lp loyalty update")
        awaitApp { activity.shown<AchievementsFragment>()?.drawn()?.contains("Dairy") == true }
        assertFalse("FullscreenError" in checkNotNull(activity.shown<AchievementsFragment>()).drawn())
    }
}
