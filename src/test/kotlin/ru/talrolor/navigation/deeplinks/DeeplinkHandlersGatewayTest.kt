package ru.talrolor.navigation.deeplinks

import android.net.Uri
import android.webkit.WebView
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.auth.agreements.WebViewFragment
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.checkout.CheckoutFragment
import com.torletor.platform.cart.finish.CartFinishFragment
import com.torletor.platform.cart.signInOnPhoneScreen
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.catalog.listing.GoodsListingFragment
import com.torletor.platform.catalog.shown
import com.torletor.platform.faq.list.FaqListFragment
import com.torletor.platform.profile.unauthorized.UnAuthorizedFragment
import com.torletor.testing.allViews
import gateway.server.accounts
import gateway.server.cashback
import java.time.YearMonth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.talrolor.main.MainActivity
import ru.talrolor.navigation.core.state.TabId

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.DeeplinkHandlersGatewayTest"])
class DeeplinkHandlersGatewayTest {
    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    private fun MainActivity.open(link: String) = navigator.navigateByDeeplink(DeeplinkData(Uri.parse(link)))

    private val MainActivity.tab get() = navigationStateStore.state.value.activeTab

    @Test
    fun cartProfileWebContentAndLoyaltyLinksOpenTheirScreensOnTheirTabs() {
        val activity = startMainActivity()

        activity.open("marketapp://cart")
        awaitApp { activity.shown<CartFinishFragment>() != null }
        assertEquals(TabId.CART, activity.tab)

        activity.open("marketapp://profile")
        awaitApp { activity.shown<UnAuthorizedFragment>() != null }
        assertEquals(TabId.PROFILE, activity.tab)

        activity.open("https://shop.example/about")
        awaitApp { activity.shown<WebViewFragment>()?.view?.allViews().orEmpty().filterIsInstance<WebView>().any { shadowOf(it).lastLoadedUrl == "https://shop.example/about" } }

        activity.open("marketapp://faq")
        awaitApp { activity.shown<FaqListFragment>() != null }

        activity.open("marketapp://card1")
        awaitApp { activity.tab == TabId.CARD_ONE }

        app.server.cashback.choose(app.server.accounts.signUp("79990002525").first.passportId, YearMonth.now(), listOf("12"))
        activity.open("marketapp://loyalty/catalog")
        activity.signInOnPhoneScreen(app.server, "79990002525")
        awaitApp { activity.shown<GoodsListingFragment>() != null }
        activity.awaitDrawn("Cheese Gouda 200 g")

        activity.open("marketapp://payments/checkout_step_3")
        awaitApp { activity.tab == TabId.CART && activity.shown<CheckoutFragment>() != null }
    }
}
