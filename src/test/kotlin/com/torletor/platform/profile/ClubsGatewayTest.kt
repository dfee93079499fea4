package com.torletor.platform.profile

import androidx.work.impl.WorkManagerImpl
import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.card.CardHomeFragment
import com.lansatec.clubs.appdiscovery.AppDiscoveryClubFragment
import com.lansatec.clubs.appdiscovery.AppDiscoveryClubViewModel
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.barclub.BarClubFragment
import com.lansatec.cardnumberone.card.CardHomeViewModel
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.catalog.listing.GoodsListingFragment
import com.torletor.testing.click
import com.torletor.testing.clickDrawn
import com.torletor.testing.drawn
import com.torletor.testing.drawnTexts
import com.torletor.testing.signInByPhone
import gateway.server.GatewayCatalog
import gateway.server.clubs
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
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.ClubsGatewayTest"])
class ClubsGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun onTheCardTabAUserJoinsTheBarClubWhichTheServerKeepsAndTheClubOpensJoinedThenLeavesItAndJoinsTheDiscoveryClub() {
        val phone = "79161230125"
        val activity = startMainActivity()
        activity.signInByPhone(app.server, phone)
        activity.clickDrawn("Lp start page card one")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is CardHomeFragment } && "Clubs title" in activity.drawnTexts() }
        assertFalse(app.server.clubs.of(phone).bar)
        assertTrue("Clubs joined" !in activity.drawnTexts())

        checkNotNull(activity.screenViewModel<CardHomeFragment, CardHomeViewModel>()).effect(CardHomeStore.Effect.BarClubBottomSheet.Show)
        awaitApp { "Bar club join dialog confirm button" in activity.drawnTexts() }
        activity.click("Bar club join dialog confirm button")
        awaitApp { app.server.clubs.of(phone).bar }
        awaitApp { activity.supportFragmentManager.allFragments().any { it is BarClubFragment } && activity.drawnTexts().containsAll(listOf("Clubs joined", "Club exit")) }

        activity.click("Club exit", "Icon")
        val dialog = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        awaitApp { dialog()?.drawn()?.containsAll(listOf("Club exit dialog title", "Club exit confirm")) == true }
        checkNotNull(dialog()).click("Club exit confirm")
        awaitApp { !app.server.clubs.of(phone).bar }
        awaitApp { activity.supportFragmentManager.allFragments().none { it is BarClubFragment } }

        activity.clickDrawn("ClubCard")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is AppDiscoveryClubFragment } }
        activity.awaitDrawn("Discovery club title", "Club entry button", "Discovery club anchor button category tiles")
        activity.click("Discovery club anchor button category tiles")
        activity.awaitDrawn("Dairy", "Bakery", "Fruit")
        activity.awaitDrawn("New goods", GatewayCatalog.goods.last { it.stock > 0 }.name)
        val discovery = checkNotNull(activity.screenViewModel<AppDiscoveryClubFragment, AppDiscoveryClubViewModel>())
        val carouselGoods = { discovery.stateFlow.value.newProductsCarouselState.widget.goods }
        val shownGoods = carouselGoods()
        discovery.effect(AppDiscoveryClubEffect.Widgets.Common.GetAll)
        awaitApp { carouselGoods() !== shownGoods }
        assertEquals(shownGoods.map { it.goods.id }, carouselGoods().map { it.goods.id })
        assertFalse(app.server.clubs.of(phone).discovery)
        activity.click("Club entry button")
        awaitApp { app.server.clubs.of(phone).discovery }
        awaitApp { "Club entry button" !in activity.drawnTexts() }
        activity.click("Lp core cms constructor android all")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is GoodsListingFragment && it.view != null } }
    }
}
