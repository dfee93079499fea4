package com.torletor.platform.main.home

import android.content.ClipboardManager
import androidx.work.impl.WorkManagerImpl
import com.lansatec.personalpromo.details.PersonalPromoDetailsFragment
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.pressBack
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.combo.combodetails.android.ComboDetailsFragment
import com.torletor.platform.combo.combolisting.android.ComboListingFragment
import com.torletor.platform.recipes.recipedetails.RecipeDetailsFragment
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.click
import com.torletor.testing.drawn
import com.torletor.testing.secureGateway
import com.torletor.testing.signInByPhone
import gateway.server.GatewayActions
import gateway.server.GatewayCatalog
import gateway.server.GatewayIngredient
import gateway.server.GatewayRecipe
import gateway.server.coupons
import gateway.server.recipes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = HomeWidgetsGatewayTest.App::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.HomeWidgetsGatewayTest"])
class HomeWidgetsGatewayTest {

    /** The app with the home page's combos served on. */
    class App : SecureGatewayApp("exp_main_page_combo" to "test")

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theHomeCouponsWidgetActivatesACouponOnTheServerAPersonalOfferOpensItsDetailsTheCombosWidgetOpensACombosPageAndItsListingBackToHomeThePromocodeIsCopiedAndARecipeOpens() {
        val phone = "79161230126"
        val dairy = secureGateway.coupons.issue(phone, GatewayCatalog.categories.first { it.name == "Dairy" }, 15)
        secureGateway.recipes.add(GatewayRecipe("7", "Cheese toast", "Breakfast", listOf(GatewayIngredient("Gouda", "50", "g")), listOf("Put the cheese on the bread"), listOf("1101")))
        val activity = startMainActivity()
        activity.signInByPhone(secureGateway, phone)
        activity.awaitDrawn("Store on Central street")
        activity.click("Store on Central street")
        activity.awaitDrawn("Lp cms coupons title", "Dairy", "Lp coupons activate")

        activity.click("Lp coupons activate")
        awaitApp { dairy.enabled }
        activity.awaitDrawn("Dairy", "Lp coupons activated")

        activity.awaitDrawn("Personal promos title", "Cheese week", "Bakery days")
        activity.click("Bakery days")
        val details = { activity.supportFragmentManager.allFragments().firstOrNull { it is PersonalPromoDetailsFragment && it.view != null } }
        val bakery = GatewayCatalog.goodsIn(checkNotNull(GatewayActions.of(8)).categoryId).count { it.stock > 0 }
        awaitApp { details()?.drawn()?.let { "Bakery days" in it && "PromoActivateButton" in it && it.count { text -> text == "ItemBlock" } == bakery } == true }
        activity.click("AppBarNavigationIcon")
        awaitApp { details() == null }

        activity.awaitDrawn("Combos", "Lp combocarousel show all", "Cheese board", "Breakfast")
        activity.click("Cheese board")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is ComboDetailsFragment && it.view != null } }
        activity.awaitDrawn("Cheese Gouda 200 g", "Cheese Cheddar 200 g", "Lp combo details add to cart")

        activity.pressBack()
        activity.awaitDrawn("Combos", "Lp combocarousel show all")
        activity.click("Lp combocarousel show all")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is ComboListingFragment && it.view != null } }
        activity.awaitDrawn("Cheese board", "Breakfast")
        activity.pressBack()
        awaitApp { activity.supportFragmentManager.allFragments().none { it is ComboListingFragment } }
        activity.awaitDrawn("Combos", "Lp combocarousel show all", "Lp cms coupons title")

        activity.awaitDrawn("Lp cms constructor promocode prefix SAVE10", "10% off", "Lp cms constructor widget recipes title", "Cheese toast")
        activity.click("PromocodeItemCopyButton1")
        activity.awaitDrawn("Lp cms constructor promocode copied SAVE10")
        assertEquals("SAVE10", activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
        activity.click("Cheese toast")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is RecipeDetailsFragment && it.view != null } }
        activity.awaitDrawn("Cheese toast", "Gouda")
    }
}
