package com.torletor.platform.receipt

import android.webkit.WebView
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.placeOrder
import com.torletor.platform.cart.startMainActivity
import com.torletor.testing.allViews
import com.torletor.testing.click
import gateway.server.complete
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.ReceiptGatewayTest"])
class ReceiptGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theReceiptOfACompletedOrderOpensFromItsDetailsOnThePageOfItsGoodsAndSums() {
        val activity = startMainActivity()
        val order = activity.placeOrder(app.server, "79161230131", mapOf("1001" to 2, "2001" to 1))
        app.server.complete(order)
        activity.openLink("marketapp://order/${order.id}")
        activity.awaitDrawn("Lp cart order number ${order.id}", "Delivered", "Lp cart receipt", "Lp cart rate order", "Lp core goods android with rubbles 235,30")

        activity.click("Lp cart receipt", "Receipt")
        val page = {
            activity.supportFragmentManager.allFragments().filterIsInstance<ReceiptFragment>().firstOrNull()?.view?.allViews()?.filterIsInstance<WebView>()?.firstOrNull()
        }
        awaitApp { page()?.let { shadowOf(it).lastLoadedUrl } != null }
        val link = order.paymentCheckLinks.single()
        assertEquals(link, shadowOf(checkNotNull(page())).lastLoadedUrl)
        activity.awaitDrawn("Lp cart orders receipt payment title")
        val receipt = URL(link).readText()
        listOf("Milk 3.2% 1 l</td><td>2 × 89.90</td><td>179.80", "Rye bread 500 g</td><td>1 × 55.50</td><td>55.50", "Total</td><td></td><td>235.30")
            .forEach { assertTrue(receipt, it in receipt) }

        // Robolectric's web view loads nothing: the page's load ends as the engine would end it
        shadowOf(checkNotNull(page())).webChromeClient.onProgressChanged(page(), 100)
        activity.awaitDrawn("Lp cart orders receipt payment title", "Lp cart orders receipt download")
    }
}
