/*
 * Handles navigation effects without changing state: the reducer only runs a check over the effect
 * and then returns the state it was given.
 */
package com.torletor.platform.lentapay.accountedit.mvi.reducer

import com.torletor.platform.lentapay.accountedit.mvi.AccountEditEffect
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditState

object NavigationReducer : (AccountEditEffect.Navigation, AccountEditState) -> AccountEditState {

    override fun invoke(
        navigation: AccountEditEffect.Navigation,
        state: AccountEditState
    ): AccountEditState {
        checkNavigation(navigation, state)

        return state
    }

    /**
     * Each of the four navigation cases maps to Unit, so this method does nothing beyond matching
     * the effect type.
     */
    private fun checkNavigation(navigation: AccountEditEffect.Navigation, state: AccountEditState) {
        when (navigation) {
            AccountEditEffect.Navigation.Back,
            is AccountEditEffect.Navigation.ShowError,
            AccountEditEffect.Navigation.BackToTypes,
            AccountEditEffect.Navigation.ShowAccountDeletedSnackbar -> Unit
        }
    }
}
