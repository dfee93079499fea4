package com.lansatec.personalpromo

import androidx.work.impl.WorkManagerImpl
import com.lansatec.cardnumberone.card.CardHomeFragment
import com.lansatec.personalpromo.details.PersonalPromoDetailsFragment
import com.lansatec.personalpromo.list.PersonalPromoListFragment
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.pressBack
import com.torletor.platform.cart.startMainActivity
import com.torletor.testing.click
import com.torletor.testing.clickDrawn
import com.torletor.testing.drawn
import com.torletor.testing.signInByPhone
import gateway.server.GatewayActions
import gateway.server.GatewayCatalog
import gateway.server.personalPromos
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.PersonalPromoGatewayTest"])
class PersonalPromoGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theCardsPersonalPromosBlockOpensTheListOfTheUsersOffersWhoseDetailsActivateOneOnTheServer() {
        val phone = "79161230120"
        val activity = startMainActivity()
        activity.signInByPhone(app.server, phone)
        activity.clickDrawn("Lp start page card one")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is CardHomeFragment } }
        activity.awaitDrawn("Cheese week", "Bakery days", "Datamatrix stamps subtitle pending 500")
        activity.click("profile")
        awaitApp { activity.supportFragmentManager.allFragments().none { it is CardHomeFragment && it.isResumed } }
        activity.openLink("marketapp://personalpromo")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is PersonalPromoListFragment } }
        val list = activity.supportFragmentManager.allFragments().first { it is PersonalPromoListFragment }
        awaitApp { list.drawn().containsAll(listOf("Personal promos title", "Cheese week", "Bakery days", "Fruit month")) }

        list.requireView().click("Bakery days")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is PersonalPromoDetailsFragment } }
        val details = activity.supportFragmentManager.allFragments().first { it is PersonalPromoDetailsFragment }
        val goods = GatewayCatalog.goodsIn(checkNotNull(GatewayActions.of(8)).categoryId).count { it.stock > 0 }
        awaitApp { details.drawn().let { "PromoActivateButton" in it && it.count { text -> text == "ItemBlock" } == goods } }
        activity.click("PromoActivateButton")
        awaitApp { app.server.personalPromos.of(phone).isNotEmpty() }
        assertEquals(setOf("8"), app.server.personalPromos.of(phone))
        awaitApp { "PromoActivateButton" !in details.drawn() && "Personal promos onboard button" in details.drawn() }
        activity.click("Personal promos onboard button")
        awaitApp { "Personal promos onboard button" !in details.drawn() }
        activity.pressBack()
        awaitApp { activity.supportFragmentManager.allFragments().none { it is PersonalPromoDetailsFragment } }
        awaitApp { list.drawn().let { it.indexOf("Lp personal promo activated") == it.indexOf("Bakery days") + 2 && it.count { text -> text == "Lp personal promo activate" } == 2 } }
    }
}
