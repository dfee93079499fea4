/*
 * Lists every navigation request the LentaPay screens can issue as a sealed hierarchy of Command,
 * so a handler switching over it with when can be checked for exhaustiveness. Argument-free
 * requests are singletons, while the rest carry screen arguments, a URL or a title.
 */
package com.torletor.platform.lentapay

import com.torletor.platform.lentapay.accountedit.AccountEditArguments
import com.torletor.platform.lentapay.choosebank.ChooseBankArguments
import com.torletor.platform.lentapay.choosebank.dialog.ChooseBankDialogArguments
import com.torletor.platform.lentapay.feedback.LentaPayFeedbackArguments
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentArguments
import com.torletor.platform.lentapay.payment.result.PaymentResultArguments
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesArguments
import com.torletor.platform.navigation.Command

sealed class LentaPayCommand : Command {

    /**
     * Data objects get a readable toString and equality; the plain objects below still compare by
     * identity, which for a singleton gives the same result.
     */
    data object ShowTabBar : LentaPayCommand()
    data object HideTabBar : LentaPayCommand()
    object BackToRoot : LentaPayCommand()
    object Back : LentaPayCommand()
    object BackToPaymentTypes : LentaPayCommand()

    data class OpenWeb(
        val title: String,
        val url: String
    ) : LentaPayCommand()


    /**
     * Without an explicit url the default path is used, so OpenFaq() alone targets that page.
     */
    data class OpenFaq(
        val url: String = "/loyalty/lentapay"
    ) : LentaPayCommand()

    data class OpenPaymentTypes(
        val args: LentaPayPaymentTypesArguments
    ) : LentaPayCommand()

    data class OpenAccountEdit(
        val args: AccountEditArguments
    ) : LentaPayCommand()


    data class OpenSbpForm(
        val formUrl: String
    ) : LentaPayCommand()


    /**
     * Unlike OpenAccountEdit, this command carries no arguments.
     */
    object OpenSubscriptionEditList : LentaPayCommand()

    /**
     * Approvement dialog open and close are both argument-free, while the choose-bank, result and
     * confirm dialogs open with arguments and close through a singleton.
     */
    object OpenApprovementDialog : LentaPayCommand()
    object CloseApprovementDialog : LentaPayCommand()

    data class OpenChooseBank(
        val args: ChooseBankArguments
    ) : LentaPayCommand()

    object CloseChooseBankDialog : LentaPayCommand()

    data class OpenChooseBankDialog(
        val arguments: ChooseBankDialogArguments,
    ) : LentaPayCommand()


    data class OpenPaymentResultDialog(
        val args: PaymentResultArguments
    ) : LentaPayCommand()

    object CloseResultDialog : LentaPayCommand()

    object CloseConfirmDialog : LentaPayCommand()

    object CloseRateDialog : LentaPayCommand()

    data class OpenPaymentConfirmDialog(
        val args: ConfirmPaymentArguments
    ) : LentaPayCommand()


    object ShowRate : LentaPayCommand()


    data class OpenFeedback(
        val args: LentaPayFeedbackArguments
    ) : LentaPayCommand()


}
