/*
 * Declares what the LentaPay screens ask of their host navigator: open a screen from a fragment
 * the caller has already built, step back to the previous, payment-types or root screen, toggle
 * the tab bar, and show or close bottom-sheet dialogs by tag.
 */
package com.torletor.platform.lentaapay.api

import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torletor.platform.lentapay.accountedit.AccountEditFragment
import com.torletor.platform.lentapay.choosebank.ChooseBankFragment
import com.torletor.platform.lentapay.subscriptioneditlist.SubscriptionEditListFragment

import sbp.payments.sdk.presentation.BankListFragment

/**
 * Контракт для навигации в LentaPay.
 *
 */
interface LentaPayAndroidNavigation {

    /**
     * Переход на флоу - Полная форма
     */
    fun navigateToSbpForm(
        fragment: BankListFragment,
        formUrl: String,
    )

    fun back()

    fun backToTypes()

    fun backToRoot()

    fun openFaq(url: String)

    fun hideTabBar()

    fun showTabBar()

    fun openPaymentTypes(fragment: Fragment, tag: String?)

    fun openAccountEdit(fragment: AccountEditFragment)

    fun openChooseBank(fragment: ChooseBankFragment)

    fun openSubscriptionEditList(fragment: SubscriptionEditListFragment)

    /**
     * The tag is nullable, and closeDialog takes a tag of the same kind, so both sides must use
     * the same value to refer to one dialog.
     */
    fun showDialog(dialog: BottomSheetDialogFragment, tag: String?)

    fun closeDialog(tag: String?)

}
