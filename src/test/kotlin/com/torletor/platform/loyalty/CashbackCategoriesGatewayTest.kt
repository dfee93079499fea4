package com.torletor.platform.loyalty

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.appSession
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.catalog.shown
import com.torletor.platform.loyalty.categories.CategoriesFragment
import com.torletor.platform.loyalty.categories.CategoriesViewModel
import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect
import com.torletor.platform.loyalty.tutorial.TutorialFragment
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.testing.click
import com.torletor.testing.drawn
import com.torletor.testing.drawnEnabled
import gateway.server.GatewayCatalog
import gateway.server.cashback
import java.time.YearMonth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "w360dp-h2000dp", instrumentedPackages = ["sandbox.CashbackCategoriesGatewayTest"])
class CashbackCategoriesGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theCategoriesScreenDrawsTheServersCategoriesOpensTheTutorialWithTheLevelSumsAndSavesTheCategoriesPickedOnItWhichItDrawsAsChosenWhenOpenedAgain() {
        val activity = startMainActivity()
        checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>()).effect(StartPageEffect.Navigation.ToCategoriesSelection)
        awaitApp { activity.shown<CategoriesFragment>()?.drawn()?.contains("Dairy") == true }
        val categories = checkNotNull(activity.shown<CategoriesFragment>())
        assertTrue(categories.drawn().toString(), categories.drawn().containsAll(listOf("Lp loyalty categories", "Dairy", "Bakery")))
        assertTrue("GET /v1/users/loyalty/categories" in app.server.calls)

        checkNotNull(activity.viewModelOf<CategoriesFragment, CategoriesViewModel>()).acceptEffect(CategoriesEffect.Navigation.OpenTutorial())
        val sums = app.server.cashback.levelSums.map { it.toString() }
        awaitApp { activity.shown<TutorialFragment>()?.drawn()?.containsAll(sums) == true }
        val tutorial = checkNotNull(activity.shown<TutorialFragment>()).drawn()
        assertTrue(tutorial.toString(), tutorial.containsAll(listOf("Lp loyalty tutorial title", "Lp loyalty level", "1", "4")))

        checkNotNull(activity.shown<TutorialFragment>()).requireView().click("AppBarNavigationIcon")
        awaitApp { activity.shown<TutorialFragment>() == null }
        assertTrue(activity.shown<CategoriesFragment>() != null)

        val picks = listOf("Bread", "Dairy", "Cheese", "Milk", "Bakery")
        picks.forEachIndexed { picked, name ->
            activity.click(name)
            activity.awaitDrawn(if (picked < 4) "Lp loyalty categories chosen ${picked + 1} 5" else "Lp loyalty categories done")
        }
        awaitApp { activity.shown<CategoriesFragment>()?.requireView()?.drawnEnabled("Lp loyalty categories done") == true }
        checkNotNull(activity.shown<CategoriesFragment>()).requireView().click("Lp loyalty categories done")
        awaitApp { activity.shown<CategoriesFragment>() == null }
        val ids = picks.map { name -> GatewayCatalog.categories.single { it.name == name }.id.toString() }
        assertEquals(ids, app.server.cashback.chosen(app.server.appSession, YearMonth.now()))

        checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>()).effect(StartPageEffect.Navigation.ToCategoriesSelection)
        awaitApp { activity.shown<CategoriesFragment>()?.drawn()?.contains("Lp loyalty categories other") == true }
        val drawn = checkNotNull(activity.shown<CategoriesFragment>()).drawn().filter { it in picks + listOf("Lp loyalty categories chosen earlier", "Lp loyalty categories other") }
        assertEquals(drawn.toString(), listOf("Lp loyalty categories chosen earlier") + picks + "Lp loyalty categories other", drawn.take(7))
    }
}
