/*
 * Reduces analytics effects, none of which change the screen state.
 */
package com.torletor.platform.lentapay.accountedit.mvi.reducer

import com.torletor.platform.lentapay.accountedit.mvi.AccountEditEffect
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditState

object AnalyticsReducer : (AccountEditEffect.Analytics, AccountEditState) -> AccountEditState {

    override fun invoke(
        analytics: AccountEditEffect.Analytics,
        state: AccountEditState
    ): AccountEditState {
        return when (analytics) {
            // ScreenOpen is the only case, and it returns the incoming state as is, so analytics
            // effects never alter the state.
            AccountEditEffect.Analytics.ScreenOpen -> state
        }
    }
}
