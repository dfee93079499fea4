/*
 * Maps the public bonus history state to the tab header view state, deriving the loading and
 * unavailable flags from the balance and formatting bonus points as text.
 */
package com.torletor.platform.bonushistory.viewstate

import com.torletor.kmp.bonushistory.publicstate.BonusHistoryBalance
import com.torletor.kmp.bonushistory.publicstate.BonusHistoryPublicState

internal object TabsStateToViewStateMapper :
    Function1<BonusHistoryPublicState, TabsViewState> {

    override fun invoke(state: BonusHistoryPublicState): TabsViewState {
        val balanceInfo = state.balance as? BonusHistoryBalance.Loaded
        // Any balance other than Loaded gives 0f points and 0 stamps.
        val balance = balanceInfo?.bonusPoints ?: 0f
        // Whole-number balances drop the fraction, so 12.0f shows as "12" and 12.5f as "12.5".
        return TabsViewState(
            isLoading = state.balance == BonusHistoryBalance.Loading,
            isBalanceUnavailable = state.balance == BonusHistoryBalance.Unavailable,
            selectedTab = state.selectedTab,
            bonusPoints = balance
                .takeIf { it % 1 == 0f }
                ?.toInt()
                ?.toString()
                ?: balance.toString(),
            stampsPoints = balanceInfo?.stampsPoints ?: 0,
            supportsStamps = state.showsStamps,
        )
    }
}
