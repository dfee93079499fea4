package com.torletor.platform.support

import android.webkit.WebView
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.CatalogGatewayApp
import com.torletor.platform.catalog.CatalogGatewayTest
import com.torletor.platform.catalog.awaitApp
import com.torletor.platform.catalog.clickOn
import com.torletor.platform.catalog.openDeeplink
import com.torletor.platform.catalog.shown
import com.torletor.platform.faq.list.FaqListFragment
import com.torletor.platform.hde.hde.android.HdeFragment
import com.torletor.testing.allViews
import gateway.server.articles
import gateway.server.sessions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CatalogGatewayApp::class, instrumentedPackages = ["sandbox.SupportGatewayTest"])
class SupportGatewayTest : CatalogGatewayTest() {

    @Test
    fun theHelpCentresSupportSheetOffersAGuestTheChatWhichOpensTheServersChatPageForTheSession() {
        server.articles.add(1, 0, "Help")
        server.articles.add(2, 1, "Delivery", "<p>We deliver every day</p>")
        val activity = openDeeplink("marketapp://faq")
        val list = awaitApp { activity.shown<FaqListFragment>() }.requireView()

        list.clickOn(activity.getString(R.string.lp_faq_open_support))
        list.clickOn(activity.getString(R.string.lp_core_support_hde))
        list.clickOn(activity.getString(R.string.lp_faq_use_chat_bottom_sheet_button_to_chat))
        val chat = awaitApp { activity.shown<HdeFragment>()?.view?.allViews()?.filterIsInstance<WebView>()?.firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl } }
        assertEquals("${server.url}helpdesk/chat?session=${server.sessions.issued.last().token}", chat)
    }
}
