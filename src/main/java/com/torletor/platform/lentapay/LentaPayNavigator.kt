/*
 * Turns LentaPay navigation commands into fragment transactions on a LentaPayAndroidNavigation, so
 * other code can navigate by sending Command objects. A caller first asks canExecute and only then
 * passes the command to execute. For some commands, execute first closes all open LentaPay
 * dialogs, then dispatches on the command type. For screens and dialogs it builds the fragment,
 * packs the command's arguments into a parcelable stored under the "ARGUMENTS" key, and hands the
 * fragment to the navigation, usually with a string tag. The file-level screenKeys array holds the
 * dialog tags used for that clearing, and web links go through the Router from routerProvider
 * instead.
 */
package com.torletor.platform.lentapay

import androidx.core.os.bundleOf

import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.lentaapay.api.LentaPayAndroidNavigation
import com.torletor.platform.lentapay.accountedit.AccountEditArgumentsParcelable
import com.torletor.platform.lentapay.accountedit.AccountEditFragment
import com.torletor.platform.lentapay.approvement.LentaPayApprovementFragment
import com.torletor.platform.lentapay.choosebank.ChooseBankArgumentsParcelable
import com.torletor.platform.lentapay.choosebank.ChooseBankFragment
import com.torletor.platform.lentapay.choosebank.dialog.ChooseBankDialogArgumentsParcelable
import com.torletor.platform.lentapay.choosebank.dialog.ChooseBankDialogFragment
import com.torletor.platform.lentapay.feedback.LentaPayFeedbackArgumentsParcelable
import com.torletor.platform.lentapay.feedback.LentaPayFeedbackFragment
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentArgumentsParcelable
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentFragment
import com.torletor.platform.lentapay.payment.result.PaymentResultArguments
import com.torletor.platform.lentapay.payment.result.PaymentResultArgumentsParcelable
import com.torletor.platform.lentapay.payment.result.PaymentResultFragment
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesArgumentsParcelable
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesFragment
import com.torletor.platform.lentapay.rate.LentaPayRateFragment
import com.torletor.platform.lentapay.subscriptioneditlist.SubscriptionEditListFragment
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.navigation.Router

import sbp.payments.sdk.SBP

/**
 * routerProvider is invoked only when an OpenWeb command runs, so a Router is obtained at that
 * moment rather than held by the navigator.
 */
class LentaPayNavigator(
    private val lentaPayNavigation: LentaPayAndroidNavigation,
    private val routerProvider: () -> Router
) : Navigator {

    /**
     * Only LentaPayCommand instances are accepted, and this check is what lets the cast in execute
     * succeed.
     */
    override fun canExecute(command: Command): Boolean = command is LentaPayCommand

    override fun execute(command: Command) {
        // Smart-casts the command for the when below; a command of any other type throws
        // ClassCastException here, so execute must only follow a true canExecute.
        command as LentaPayCommand
        // Close any open dialogs before showing a new dialog or screen.
        if (command is LentaPayCommand.OpenApprovementDialog
            || command is LentaPayCommand.OpenChooseBank
            || command is LentaPayCommand.OpenPaymentConfirmDialog
            || command is LentaPayCommand.OpenPaymentResultDialog
        ) {
            // Closes each of the five tags in screenKeys, so an OpenPaymentResultDialog that
            // arrives while ConfirmPaymentFragment is shown closes the confirm dialog before the
            // result dialog opens. OpenChooseBankDialog and ShowRate are not in this condition, so
            // they open on top of any dialog already showing.
            screenKeys.forEach(lentaPayNavigation::closeDialog)
        }
        when (command) {
            is LentaPayCommand.OpenPaymentTypes -> {
                val args = command.args
                val fragment = LentaPayPaymentTypesFragment().apply {
                    // Every branch stores its parcelable under the same "ARGUMENTS" key, copying
                    // the command's argument fields one by one into the parcelable form.
                    arguments = bundleOf(
                        "ARGUMENTS" to LentaPayPaymentTypesArgumentsParcelable(
                            startScreen = args.startScreen,
                            fromScreen = args.fromScreen,
                            preselectedTab = args.preselectedTab,
                            pushType = args.pushType,
                            initialPaymentSnackbarType = args.initialPaymentSnackbarType,
                        )
                    )
                }
                lentaPayNavigation.openPaymentTypes(fragment, "LentaPayPaymentTypesFragment")
            }
            is LentaPayCommand.OpenFeedback -> {
                val args = command.args
                val fragment = LentaPayFeedbackFragment().apply {
                    arguments = bundleOf(
                        "ARGUMENTS" to LentaPayFeedbackArgumentsParcelable(
                            indexOfSelectedRating = args.indexOfSelectedRating,
                        )
                    )
                }
                // Reuses openPaymentTypes, so the feedback screen is shown the same way as the
                // payment types screen but under its own tag.
                lentaPayNavigation.openPaymentTypes(fragment, "LentaPayFeedbackFragment")
            }
            is LentaPayCommand.OpenAccountEdit -> {
                val args = command.args
                val fragment = AccountEditFragment().apply {
                    arguments = bundleOf(
                        "ARGUMENTS" to AccountEditArgumentsParcelable(
                            accountId = args.accountId,
                            accountTitle = args.accountTitle
                        )
                    )
                }
                // Account edit, the subscription edit list and choose bank use dedicated
                // navigation calls that take no tag.
                lentaPayNavigation.openAccountEdit(fragment)
            }
            is LentaPayCommand.OpenPaymentResultDialog -> {
                val args = command.args
                val fragment = PaymentResultFragment().apply {
                    arguments = bundleOf(
                        "ARGUMENTS" to PaymentResultArgumentsParcelable(
                            errorMessage = args.errorMessage,
                            nameSub = args.nameSub,
                            tkAddress = args.tkAddress,
                            type = when (args.type) {
                                // This when is an expression, so it must cover every domain Type,
                                // and a new result type will not compile until it gets a
                                // parcelable counterpart here. Only PaymentSuccess carries data
                                // (numReceiptItems and amount), while the others map object to
                                // object.
                                PaymentResultArguments.Type.PaymentCancelled -> PaymentResultArgumentsParcelable.Type.PaymentCancelled
                                PaymentResultArguments.Type.PaymentRejected -> PaymentResultArgumentsParcelable.Type.PaymentRejected
                                is PaymentResultArguments.Type.PaymentSuccess -> PaymentResultArgumentsParcelable.Type.PaymentSuccess(
                                    numReceiptItems = args.type.numReceiptItems,
                                    amount = args.type.amount
                                )
                                PaymentResultArguments.Type.Timeout -> PaymentResultArgumentsParcelable.Type.Timeout
                                PaymentResultArguments.Type.SubscriptionDisabled -> PaymentResultArgumentsParcelable.Type.SubscriptionDisabled
                            }
                        )
                    )
                }
                // The same tag string is passed to closeDialog by CloseResultDialog and by
                // screenKeys, so changing one without the others breaks that link.
                lentaPayNavigation.showDialog(fragment, "PaymentResultFragment")
            }
            is LentaPayCommand.OpenPaymentConfirmDialog -> {
                val args = command.args
                val fragment = ConfirmPaymentFragment().apply {
                    arguments = bundleOf(
                        "ARGUMENTS" to ConfirmPaymentArgumentsParcelable(
                            numReceiptItems = args.numReceiptItems,
                            amount = args.amount,
                            nameSub = args.nameSub,
                            tkAddress = args.tkAddress,
                            timeToConfirm = args.timeToConfirm,
                            receivedTimeMillis = args.receivedTimeMillis,
                            transactionId = args.transactionId,
                            notificationId = args.notificationId,
                        ),
                    )
                }
                lentaPayNavigation.showDialog(fragment, "ConfirmPaymentFragment")
            }
            // The approvement dialog takes no arguments bundle, unlike the confirm and result
            // dialogs above.
            LentaPayCommand.OpenApprovementDialog -> {
                lentaPayNavigation.showDialog(LentaPayApprovementFragment(), "LentaPayApprovementFragment")
            }
            LentaPayCommand.CloseApprovementDialog -> {
                // Each close command closes one tag, unlike the clearing step at the top of
                // execute, which closes all five.
                lentaPayNavigation.closeDialog("LentaPayApprovementFragment")
            }
            LentaPayCommand.CloseRateDialog -> {
                lentaPayNavigation.closeDialog("LentaPayRateFragment")
            }
            LentaPayCommand.CloseConfirmDialog -> {
                lentaPayNavigation.closeDialog("ConfirmPaymentFragment")
            }
            LentaPayCommand.CloseResultDialog -> {
                lentaPayNavigation.closeDialog("PaymentResultFragment")
            }
            is LentaPayCommand.ShowRate -> {
                lentaPayNavigation.showDialog(LentaPayRateFragment(), "LentaPayRateFragment")
            }
            LentaPayCommand.CloseRateDialog -> {
                lentaPayNavigation.closeDialog("LentaPayRateFragment")
            }
            LentaPayCommand.OpenSubscriptionEditList -> {
                lentaPayNavigation.openSubscriptionEditList(SubscriptionEditListFragment())
            }
            is LentaPayCommand.OpenChooseBank -> {
                val fragment = ChooseBankFragment().apply {
                    arguments = bundleOf(
                        "ARGUMENTS" to ChooseBankArgumentsParcelable(
                            url = command.args.url,
                            requestCode = command.args.requestCode,
                        )
                    )
                }
                // OpenChooseBank is in the clearing condition, so any open LentaPay dialog,
                // including ChooseBankDialogFragment, is closed before this screen opens.
                lentaPayNavigation.openChooseBank(fragment)
            }
            LentaPayCommand.CloseChooseBankDialog -> lentaPayNavigation.closeDialog("ChooseBankDialogFragment")
            is LentaPayCommand.OpenChooseBankDialog -> {
                val fragment = ChooseBankDialogFragment().apply {
                    arguments = bundleOf(
                        "ARGUMENTS" to ChooseBankDialogArgumentsParcelable(
                            url = command.arguments.url
                        )
                    )
                }
                lentaPayNavigation.showDialog(fragment, "ChooseBankDialogFragment")
            }
            is LentaPayCommand.OpenWeb -> routerProvider().navigate(
                AuthCommand.OpenWeb(command.title, command.url, null)
            )
            is LentaPayCommand.OpenSbpForm -> {
                // The SBP SDK builds the bank selector fragment from the form URL, and the
                // fragment's simple class name then serves as its tag.
                val bankSelectorFragment = SBP.showBankSelectorFragment(command.formUrl)
                with(lentaPayNavigation) {
                    navigateToSbpForm(
                        bankSelectorFragment,
                        bankSelectorFragment.javaClass.simpleName
                    )
                }
            }
            is LentaPayCommand.OpenFaq -> lentaPayNavigation.openFaq(command.url)
            is LentaPayCommand.Back -> lentaPayNavigation.back()
            // The remaining commands forward straight to the navigation without building any
            // fragment.
            LentaPayCommand.BackToPaymentTypes -> lentaPayNavigation.backToTypes()
            LentaPayCommand.BackToRoot -> lentaPayNavigation.backToRoot()
            LentaPayCommand.HideTabBar -> lentaPayNavigation.hideTabBar()
            LentaPayCommand.ShowTabBar -> lentaPayNavigation.showTabBar()
        }
    }
}

/**
 * Holds every tag that execute passes to showDialog; the array is file-private, and the clearing
 * step in execute iterates it in this order.
 */
private val screenKeys = arrayOf(
    "ConfirmPaymentFragment",
    "PaymentResultFragment",
    "LentaPayApprovementFragment",
    "LentaPayRateFragment",
    "ChooseBankDialogFragment"
)
