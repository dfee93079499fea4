package com.torletor.platform.lentapay

import com.torletor.platform.cart.signIn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.pressBack
import com.torletor.platform.catalog.CatalogGatewayApp
import com.torletor.platform.catalog.CatalogGatewayTest
import com.torletor.platform.catalog.awaitApp
import com.torletor.platform.catalog.clickOn
import com.torletor.platform.catalog.shown
import com.torletor.platform.lentapay.accountedit.AccountEditFragment
import com.torletor.platform.lentapay.choosebank.ChooseBankFragment
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesFragment
import com.torletor.platform.lentapay.subscriptioneditlist.SubscriptionEditListFragment
import com.torletor.testing.click
import com.torletor.testing.click
import com.torletor.testing.drawn
import com.torletor.testing.drawnEnabled
import com.torletor.testing.type
import gateway.server.paymentServices
import android.Manifest
import android.content.Intent
import android.os.Bundle
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentFragment
import com.torletor.platform.lentapay.payment.result.PaymentResultFragment
import com.torletor.platform.lentapay.rate.LentaPayRateFragment
import com.torletor.platform.lentapay.feedback.LentaPayFeedbackFragment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import com.torletor.testing.semanticsNodes
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.talrolor.notification.NotificationFirebaseMessagingService
import ru.talrolor.navigation.core.state.TabId
import org.openapitools.client.models.Subscription
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CatalogGatewayApp::class, instrumentedPackages = ["sandbox.LentaPayGatewayTest"])
class LentaPayGatewayTest : CatalogGatewayTest() {

    @Test
    fun aSignedInUserConnectsTheServiceConfirmsAPaymentChangesTheMainAccountRenamesOneAccountDeletesAnotherRatesTheServiceAndLeavesTheBankChoiceOfANewAccountsBankPayloadAskingForARefresh() {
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
        push("lpay_type_action" to "SubscriptionSuccess", "id_sub" to account.id, "name_sub" to "Everyday account")
        // The push selects the card tab, whose card home may come after the push's payment types and replace them: once it is in place, the types are opened again.
        awaitApp { (activity.navigationStateStore.currentStateValue.tabs[TabId.CARD_ONE]?.rootScreenKey == "CardHomeFragment").takeIf { it } }
        activity.openLink("marketapp://npl/lenta-pay")
        awaitApp { activity.shown<LentaPayPaymentTypesFragment>()?.takeIf { it !== types }?.drawn()?.takeIf { "Everyday account" in it } }

        push(
            "lpay_type_action" to "PaymentConfirm", "transaction_id" to "tx-1", "amount" to "125000", "name_sub" to "Everyday account",
            "tk_address" to "Till 3, Main street 1", "num_receipt_items" to "3", "time_to_confirm" to "600",
        )
        val confirm = awaitApp { activity.shown<ConfirmPaymentFragment>() }
        val pay = awaitApp { confirm.drawn().firstOrNull { it.startsWith("Lp lentapay pay format") } }
        assertTrue(confirm.drawn().toString(), confirm.drawn().containsAll(listOf("Everyday account", "Lp lentapay store short format Till 3, Main street 1")))
        assertTrue(pay, pay.endsWith("250,00"))
        confirm.requireView().clickOn(pay)
        assertEquals(true, awaitApp { service.answers["tx-1"] })
        awaitApp { (activity.shown<ConfirmPaymentFragment>() == null).takeIf { it } }

        service.accounts.add(Subscription("Savings account", "account-9", Subscription.Status.ACTIVATED, false, "bank-2", ""))
        activity.openLink("marketapp://npl/lenta-pay")
        val withSavings = awaitApp { activity.shown<LentaPayPaymentTypesFragment>()?.takeIf { "Savings account" in it.drawn() } }
        activity.click("Savings account", "RadioButtonEnd")
        val dialog = awaitApp { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        dialog.window!!.decorView.click("Lp lentapay positive")
        assertEquals("account-9", awaitApp { service.accounts.singleOrNull { it.isMain }?.id?.takeIf { it == "account-9" } })
        awaitApp { (!dialog.isShowing).takeIf { it } }

        withSavings.requireView().click("EditSubscriptions")
        val list = awaitApp { activity.shown<SubscriptionEditListFragment>()?.takeIf { "Savings account" in it.drawn() } }
        list.requireView().click("Savings account")
        val rename = awaitApp { activity.shown<AccountEditFragment>()?.takeIf { "SubscriptionNameTextInput" in it.drawn() } }
        rename.requireView().type("Holiday account")
        awaitApp { rename.requireView().drawnEnabled("SaveButton").takeIf { it } }
        rename.requireView().click("SaveButton")
        awaitApp { service.accounts.singleOrNull { it.name == "Holiday account" }?.takeIf { it.id == "account-9" } }
        assertEquals(listOf("Everyday account", "Holiday account"), service.accounts.map { it.name })

        val back = awaitApp { activity.shown<LentaPayPaymentTypesFragment>()?.takeIf { activity.shown<AccountEditFragment>() == null && "EditSubscriptions" in it.drawn() } }
        back.requireView().click("EditSubscriptions")
        val accounts = awaitApp { activity.shown<SubscriptionEditListFragment>()?.takeIf { "Everyday account" in it.drawn() && "Holiday account" in it.drawn() } }
        accounts.requireView().click("Everyday account")
        awaitApp { activity.shown<AccountEditFragment>()?.takeIf { "DeleteButton" in it.drawn() } }
        activity.click("DeleteButton")
        val alert = awaitApp { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && "Lp lentapay account edit alert text" in it.window!!.decorView.drawn() } }
        alert.window!!.decorView.click("Lp lentapay positive")
        awaitApp { service.accounts.map { it.id }.takeIf { it == listOf("account-9") } }
        awaitApp { activity.shown<LentaPayPaymentTypesFragment>()?.takeIf { "Holiday account" in it.drawn() && "Everyday account" !in it.drawn() } }

        push("lpay_type_action" to "PaymentSuccess", "transaction_id" to "tx-1", "amount" to "125000", "name_sub" to "Savings account", "tk_address" to "Till 3, Main street 1", "num_receipt_items" to "3")
        val result = awaitApp { activity.shown<PaymentResultFragment>() }
        awaitApp { result.drawn().takeIf { "Sbp rate sbp service" in it } }
        result.requireView().clickOn("Sbp rate sbp service")
        val rate = awaitApp { activity.shown<LentaPayRateFragment>() }
        val stars = awaitApp { rate.requireView().semanticsNodes().filter { SemanticsActions.OnClick in it.config && SemanticsProperties.TestTag !in it.config }.takeIf { it.size == 5 } }
        checkNotNull(stars[3].config[SemanticsActions.OnClick].action).invoke()
        val feedback = awaitApp { activity.shown<LentaPayFeedbackFragment>() }
        val comment = awaitApp { feedback.requireView().semanticsNodes().firstOrNull { SemanticsActions.SetText in it.config } }
        checkNotNull(comment.config[SemanticsActions.SetText].action).invoke(AnnotatedString("Quick and easy"))
        feedback.requireView().clickOn("Lp lentapay send feedback")
        val sent = awaitApp { service.feedback.singleOrNull() }
        assertEquals(4 to "Quick and easy", sent.rating to sent.comments)
        awaitApp { (activity.shown<LentaPayFeedbackFragment>() == null).takeIf { it } }

        service.accounts += Subscription("Everyday account", "account-1", Subscription.Status.IN_PROGRESS, false, "bank-1", "", "https://sub.nspk.ru/AS100001")
        activity.openLink("marketapp://npl/lenta-pay")
        val choose = awaitApp { activity.shown<ChooseBankFragment>()?.takeIf { "BanksList" in it.drawn() } }
        var refresh: Bundle? = null
        choose.parentFragmentManager.setFragmentResultListener("CHOOSE_BANK_REQUEST_CODE", activity) { _, bundle -> refresh = bundle }
        activity.pressBack()
        awaitApp { (activity.shown<ChooseBankFragment>() == null).takeIf { it } }
        assertEquals(true, refresh?.getBoolean("NEED_REFRESH"))
    }

    /** A push from the payment service, as the messaging service receives it. */
    private fun push(vararg data: Pair<String, String>) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val message = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "000000000000").putExtra("google.message_id", "0:${data.hashCode()}")
        data.forEach { (key, value) -> message.putExtra(key, value) }
        Robolectric.buildService(NotificationFirebaseMessagingService::class.java).create().get().handleIntent(message)
    }

    private companion object {
        const val PHONE = "79161230001"
    }
}
