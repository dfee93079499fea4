package com.torletor.platform.faq

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.cart.allFragments
import com.torletor.platform.catalog.CatalogGatewayApp
import com.torletor.platform.catalog.CatalogGatewayTest
import com.torletor.platform.catalog.awaitApp
import com.torletor.platform.catalog.clickOn
import com.torletor.platform.catalog.openDeeplink
import com.torletor.platform.catalog.shown
import com.torletor.platform.faq.details.FaqDetailsFragment
import com.torletor.platform.faq.details.FaqDetailsViewModel
import com.torletor.platform.faq.list.FaqListFragment
import gateway.server.articles
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.talrolor.main.MainActivity
import ru.talrolor.navigation.deeplinks.DeeplinkData

@RunWith(RobolectricTestRunner::class)
@Config(application = CatalogGatewayApp::class, instrumentedPackages = ["sandbox.FaqGatewayTest"])
class FaqGatewayTest : CatalogGatewayTest() {

    private fun MainActivity.openedAnswer(title: String) = awaitApp {
        supportFragmentManager.allFragments().filterIsInstance<FaqDetailsFragment>().filter { it.view != null }
            .mapNotNull { runCatching { ViewModelProvider(it)[FaqDetailsViewModel::class.java].uiState.value }.getOrNull() }
            .firstOrNull { it.title == title && it.html.isNotEmpty() && it.stylesheet.isNotEmpty() }
    }

    @Test
    fun theHelpCentreListsTheServersArticlesAndOpensOneByItsTextAndOneByItsUrl() {
        server.articles.add(20, 0, "Returns policy", "<p>Goods can be returned within 14 days</p>", "/docs/returns")
        server.articles.add(1, 0, "Help")
        server.articles.add(10, 1, "Orders")
        server.articles.add(11, 10, "Delivery", "<p>We deliver every day</p>")
        server.articles.add(12, 10, "Returns", url = "/docs/returns")
        val activity = openDeeplink("marketapp://faq")
        awaitApp { activity.shown<FaqListFragment>() }.requireView().clickOn("Delivery")
        assertEquals("<p>We deliver every day</p>", activity.openedAnswer("Delivery").html)

        activity.navigator.navigateByDeeplink(DeeplinkData(Uri.parse("marketapp://faq")))
        awaitApp { activity.shown<FaqListFragment>() }.requireView().clickOn("Returns")
        assertEquals("<p>Goods can be returned within 14 days</p>", activity.openedAnswer("Returns policy").html)
    }
}
