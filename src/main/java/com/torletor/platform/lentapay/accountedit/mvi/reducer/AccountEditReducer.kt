/*
 * Top-level reducer for the account edit screen: it picks one of four object reducers by the
 * effect's category and returns whatever state that reducer produces.
 */
package com.torletor.platform.lentapay.accountedit.mvi.reducer

import com.torletor.platform.lentapay.accountedit.mvi.AccountEditEffect
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditState

class AccountEditReducer : (AccountEditEffect, AccountEditState) -> AccountEditState {

    override fun invoke(effect: AccountEditEffect, state: AccountEditState): AccountEditState {
        // The when is an expression, so it must cover every AccountEditEffect subtype, and it has
        // no fallback branch.
        return when (effect) {
            is AccountEditEffect.Navigation -> NavigationReducer(effect, state)
            is AccountEditEffect.Analytics -> AnalyticsReducer(effect, state)
            is AccountEditEffect.AccountUpdate -> UpdateReducer(effect, state)
            is AccountEditEffect.AccountDelete -> DeleteReducer(effect, state)
        }
    }
}
