package com.torletor.platform.main.home

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.testing.click
import com.torletor.testing.signInByPhone
import gateway.server.GatewayCatalog
import gateway.server.coupons
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.HomeCouponsGatewayTest"])
class HomeCouponsGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theHomeCouponsWidgetShowsTheUsersCouponsAndActivatesOneOnTheServer() {
        val phone = "79161230126"
        val dairy = app.server.coupons.issue(phone, GatewayCatalog.categories.first { it.name == "Dairy" }, 15)
        val activity = startMainActivity()
        activity.signInByPhone(app.server, phone)
        checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>()).effect(StartPageEffect.Navigation.ToMain())
        activity.awaitDrawn("Lp cms coupons title", "Dairy", "Lp coupons activate")

        activity.click("Lp coupons activate")
        awaitApp { dairy.enabled }
        activity.awaitDrawn("Dairy", "Lp coupons activated")
    }
}
