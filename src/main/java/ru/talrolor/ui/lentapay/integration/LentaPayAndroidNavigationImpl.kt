package ru.talrolor.ui.lentapay.integration

import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torletor.platform.faq.FaqCommand
import com.torletor.platform.lentaapay.api.LentaPayAndroidNavigation
import com.torletor.platform.lentapay.accountedit.AccountEditFragment
import com.torletor.platform.lentapay.choosebank.ChooseBankFragment
import com.torletor.platform.lentapay.subscriptioneditlist.SubscriptionEditListFragment
import com.torletor.platform.navigation.Router
import ru.talrolor.navigation.Navigator
import sbp.payments.sdk.presentation.BankListFragment

class LentaPayAndroidNavigationImpl(
    private val navigator: Navigator,
    private val routerProvider: () -> Router,
) : LentaPayAndroidNavigation {

    override fun navigateToSbpForm(fragment: BankListFragment, formUrl: String) {
        navigator.navigateTo(fragment, formUrl)
    }

    override fun back() {
        navigator.back()
    }

    override fun backToTypes() {
        navigator.backTo("LentaPayPaymentTypesFragment")
    }

    override fun backToRoot() {
        navigator.resetCurrentTab()
    }

    override fun openFaq(url: String) {
        routerProvider().navigate(
            FaqCommand.OpenFaqDetailsByLink(url, isAskQuestionButtonVisible = true, isFullScreen = false)
        )
    }

    override fun hideTabBar() {
        navigator.hideTabBar()
    }

    override fun showTabBar() {
        navigator.showTabBar()
    }

    override fun openPaymentTypes(fragment: Fragment, tag: String?) {
        navigator.navigateTo(fragment, tag ?: fragment.javaClass.simpleName)
    }

    override fun openAccountEdit(fragment: AccountEditFragment) {
        navigator.navigateTo(fragment, "AccountEditFragment")
    }

    override fun openChooseBank(fragment: ChooseBankFragment) {
        navigator.navigateTo(fragment, "ChooseBankFragment")
    }

    override fun openSubscriptionEditList(fragment: SubscriptionEditListFragment) {
        navigator.navigateTo(fragment, "SubscriptionEditListFragment")
    }

    override fun showDialog(dialog: BottomSheetDialogFragment, tag: String?) {
        navigator.showDialog(dialog, tag ?: dialog.javaClass.simpleName, replaceCurrent = true)
    }

    override fun closeDialog(tag: String?) {
        tag?.let(navigator::dismissDialog)
    }
}
