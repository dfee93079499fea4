package com.torletor.platform.main.home

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.combo.combodetails.android.ComboDetailsFragment
import com.torletor.platform.combo.combolisting.android.ComboListingFragment
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.click
import com.torletor.testing.secureGateway
import com.torletor.testing.signInByPhone
import gateway.server.GatewayCatalog
import gateway.server.coupons
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = HomeWidgetsGatewayTest.App::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.HomeWidgetsGatewayTest"])
class HomeWidgetsGatewayTest {

    /** The app with the home page's combos served on. */
    class App : SecureGatewayApp("EXP_MAIN_PAGE_COMBO" to "test")

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theHomeCouponsWidgetActivatesACouponOnTheServerAndTheCombosWidgetOpensACombosPageAndItsListingBackToHome() {
        val phone = "79161230126"
        val dairy = secureGateway.coupons.issue(phone, GatewayCatalog.categories.first { it.name == "Dairy" }, 15)
        val activity = startMainActivity()
        activity.signInByPhone(secureGateway, phone)
        checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>()).effect(StartPageEffect.Navigation.ToMain())
        activity.awaitDrawn("Lp cms coupons title", "Dairy", "Lp coupons activate")

        activity.click("Lp coupons activate")
        awaitApp { dairy.enabled }
        activity.awaitDrawn("Dairy", "Lp coupons activated")

        activity.awaitDrawn("Combos", "Lp combocarousel show all", "Cheese board", "Breakfast")
        activity.click("Cheese board")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is ComboDetailsFragment && it.view != null } }
        activity.awaitDrawn("Cheese Gouda 200 g", "Cheese Cheddar 200 g", "Lp combo details add to cart")

        activity.onBackPressedDispatcher.onBackPressed()
        activity.awaitDrawn("Combos", "Lp combocarousel show all")
        activity.click("Lp combocarousel show all")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is ComboListingFragment && it.view != null } }
        activity.awaitDrawn("Cheese board", "Breakfast")
        activity.onBackPressedDispatcher.onBackPressed()
        awaitApp { activity.supportFragmentManager.allFragments().none { it is ComboListingFragment } }
        activity.awaitDrawn("Combos", "Lp combocarousel show all", "Lp cms coupons title")
    }
}
