package com.torletor.platform.faq

import android.net.Uri
import android.webkit.WebView
import com.torletor.platform.cart.allFragments
import com.torletor.platform.catalog.CatalogGatewayApp
import com.torletor.platform.catalog.CatalogGatewayTest
import com.torletor.platform.catalog.awaitApp
import com.torletor.platform.catalog.clickOn
import com.torletor.platform.catalog.openDeeplink
import com.torletor.platform.catalog.shown
import com.torletor.platform.faq.details.FaqDetailsFragment
import com.icemobile.lenta.prod.R
import com.torletor.platform.faq.list.FaqListFragment
import com.torletor.platform.hde.hde.android.HdeFragment
import gateway.server.articles
import gateway.server.sessions
import com.torletor.testing.allViews
import com.torletor.testing.drawnTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.talrolor.main.MainActivity
import ru.talrolor.navigation.deeplinks.DeeplinkData

@RunWith(RobolectricTestRunner::class)
@Config(application = CatalogGatewayApp::class, instrumentedPackages = ["sandbox.FaqGatewayTest"])
class FaqGatewayTest : CatalogGatewayTest() {

    private fun MainActivity.openedAnswer(title: String) = awaitApp {
        supportFragmentManager.allFragments().filterIsInstance<FaqDetailsFragment>().mapNotNull { it.view }.filter { title in it.drawnTexts() }
            .flatMap { it.allViews() }.filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).lastLoadDataWithBaseURL?.data?.takeIf { "<body></body>" !in it } }
    }

    @Test
    fun theHelpCentreListsTheServersArticlesOpensOneByItsTextAndOneByItsUrlAndItsSupportSheetOffersAGuestTheChatForTheSession() {
        server.articles.add(20, 0, "Returns policy", "<p>Goods can be returned within 14 days</p>", "/docs/returns")
        server.articles.add(1, 0, "Help")
        server.articles.add(10, 1, "Orders")
        server.articles.add(11, 10, "Delivery", "<p>We deliver every day</p>")
        server.articles.add(12, 10, "Returns", url = "/docs/returns")
        val activity = openDeeplink("marketapp://faq")
        awaitApp { activity.shown<FaqListFragment>() }.requireView().clickOn("Delivery")
        assertTrue("<body><p>We deliver every day</p></body>" in activity.openedAnswer("Delivery"))

        activity.navigator.navigateByDeeplink(DeeplinkData(Uri.parse("marketapp://faq")))
        awaitApp { activity.shown<FaqListFragment>() }.requireView().clickOn("Returns")
        assertTrue("<body><p>Goods can be returned within 14 days</p></body>" in activity.openedAnswer("Returns policy"))

        activity.navigator.navigateByDeeplink(DeeplinkData(Uri.parse("marketapp://faq")))
        val list = awaitApp { activity.shown<FaqListFragment>() }.requireView()
        list.clickOn(activity.getString(R.string.lp_faq_open_support))
        list.clickOn(activity.getString(R.string.lp_core_support_hde))
        list.clickOn(activity.getString(R.string.lp_faq_use_chat_bottom_sheet_button_to_chat))
        val chat = awaitApp { activity.shown<HdeFragment>()?.view?.allViews()?.filterIsInstance<WebView>()?.firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl } }
        assertEquals("${server.url}helpdesk/chat?session=${server.sessions.issued.last().token}", chat)
    }
}
