package com.torletor.platform.lentapay

import com.torletor.platform.cart.signIn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.openLink
import com.torletor.platform.catalog.CatalogGatewayApp
import com.torletor.platform.catalog.CatalogGatewayTest
import com.torletor.platform.catalog.awaitApp
import com.torletor.platform.catalog.clickOn
import com.torletor.platform.catalog.shown
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesFragment
import com.torletor.testing.click
import com.torletor.testing.drawn
import gateway.server.paymentServices
import org.openapitools.client.models.Subscription
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CatalogGatewayApp::class, instrumentedPackages = ["sandbox.LentaPayGatewayTest"])
class LentaPayGatewayTest : CatalogGatewayTest() {

    @Test
    fun aSignedInUserConnectsTheServiceAndManagesItsAccounts() {
        val activity = startMainActivity()
        activity.signIn(server, PHONE)
        activity.openLink("marketapp://npl/lenta-pay")
        val types = awaitApp { activity.shown<LentaPayPaymentTypesFragment>() }
        awaitApp { types.drawn().takeIf { "NewSubscriptionButton" in it } }
        types.requireView().clickOn("Lp lentapay subscriptions add new subscription")
        val service = server.paymentServices.of(PHONE)
        val account = awaitApp { service.accounts.singleOrNull() }
        assertEquals(Subscription.Status.IN_PROGRESS, account.status)
        awaitApp { types.drawn().takeIf { "Lp lentapay waiting for bank response title" in it } }

        service.activate(account.id, "bank-1", "Everyday account")
        activity.openLink("marketapp://npl/lenta-pay")
        awaitApp { activity.shown<LentaPayPaymentTypesFragment>()?.takeIf { it !== types }?.drawn()?.takeIf { "Everyday account" in it } }
    }

    private companion object {
        const val PHONE = "79161230001"
    }
}
