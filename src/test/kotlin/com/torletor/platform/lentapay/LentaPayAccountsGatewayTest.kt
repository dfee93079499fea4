package com.torletor.platform.lentapay

import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.signIn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.catalog.CatalogGatewayApp
import com.torletor.platform.catalog.CatalogGatewayTest
import com.torletor.platform.catalog.awaitApp
import com.torletor.platform.catalog.shown
import com.torletor.platform.lentapay.accountedit.AccountEditFragment
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesFragment
import com.torletor.platform.lentapay.subscriptioneditlist.SubscriptionEditListFragment
import com.torletor.testing.click
import com.torletor.testing.drawn
import com.torletor.testing.drawnEnabled
import com.torletor.testing.type
import gateway.server.paymentServices
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.models.Subscription
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CatalogGatewayApp::class, instrumentedPackages = ["sandbox.LentaPayAccountsGatewayTest"])
class LentaPayAccountsGatewayTest : CatalogGatewayTest() {

    @Test
    fun theChosenAccountBecomesTheMainOneAndTheChangeButtonOpensTheAccountsWhereOneIsRenamedAndAnotherDeleted() {
        val phone = "79161230129"
        val service = server.paymentServices.of(phone)
        service.accounts.add(Subscription("Everyday account", "account-1", Subscription.Status.ACTIVATED, true, "bank-1", ""))
        service.accounts.add(Subscription("Savings account", "account-2", Subscription.Status.ACTIVATED, false, "bank-2", ""))
        val activity = startMainActivity()
        activity.signIn(server, phone)
        activity.openLink("marketapp://npl/lenta-pay")
        val types = awaitApp { activity.shown<LentaPayPaymentTypesFragment>()?.takeIf { "Savings account" in it.drawn() } }
        activity.click("Savings account", "RadioButtonEnd")
        val dialog = awaitApp { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && "Lp lentapay positive" in it.window!!.decorView.drawn() } }
        dialog.window!!.decorView.click("Lp lentapay positive")
        awaitApp { service.accounts.singleOrNull { it.isMain }?.id?.takeIf { it == "account-2" } }
        awaitApp { (!dialog.isShowing).takeIf { it } }
        types.requireView().click("EditSubscriptions")
        val list = awaitApp { activity.shown<SubscriptionEditListFragment>()?.takeIf { "Savings account" in it.drawn() } }
        list.requireView().click("Savings account")
        val rename = awaitApp { activity.shown<AccountEditFragment>()?.takeIf { "SubscriptionNameTextInput" in it.drawn() } }
        rename.requireView().type("Holiday account")
        awaitApp { rename.requireView().drawnEnabled("SaveButton").takeIf { it } }
        rename.requireView().click("SaveButton")
        awaitApp { service.accounts.singleOrNull { it.name == "Holiday account" }?.takeIf { it.id == "account-2" } }
        assertEquals(listOf("Everyday account", "Holiday account"), service.accounts.map { it.name })

        val back = awaitApp { activity.shown<LentaPayPaymentTypesFragment>()?.takeIf { activity.shown<AccountEditFragment>() == null && "EditSubscriptions" in it.drawn() } }
        back.requireView().click("EditSubscriptions")
        val accounts = awaitApp { activity.shown<SubscriptionEditListFragment>()?.takeIf { "Everyday account" in it.drawn() && "Holiday account" in it.drawn() } }
        accounts.requireView().click("Everyday account")
        awaitApp { activity.shown<AccountEditFragment>()?.takeIf { "DeleteButton" in it.drawn() } }
        activity.click("DeleteButton")
        val alert = awaitApp { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && "Lp lentapay account edit alert text" in it.window!!.decorView.drawn() } }
        alert.window!!.decorView.click("Lp lentapay positive")
        awaitApp { service.accounts.map { it.id }.takeIf { it == listOf("account-2") } }
        awaitApp { activity.shown<LentaPayPaymentTypesFragment>()?.takeIf { "Holiday account" in it.drawn() && "Everyday account" !in it.drawn() } }
    }
}
