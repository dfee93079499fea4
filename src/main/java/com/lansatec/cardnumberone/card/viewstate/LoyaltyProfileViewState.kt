/*
 * Describes the loyalty profile screen: loading, empty, indication and snackbar state, plus an
 * error text resource. The balance block takes one of two shapes: separate bonus and stamp counts
 * with plural labels and expiry indicators, or a pair of icon cards.
 */
package com.lansatec.cardnumberone.card.viewstate

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class LoyaltyProfileViewState(
    val isLoading: Boolean,
    val isEmpty: Boolean,
    val needIndication: Boolean,
    val isSwipedHand: Boolean,
    val balanceBlock: BalanceBlockViewState,
    val showsStamps: Boolean,
    val snackbarText: String?,
    val isSnackbarError: Boolean?,
    @StringRes
    val errorTextRes: Int
) {
    /**
     * Because this interface is sealed, a when over it can cover Legacy and Datamatrix with no
     * else branch.
     */
    sealed interface BalanceBlockViewState {
        data class Legacy(
            val bonusesBalance: Int,
            val bonusesPlural: String,
            val bonusesSubtitle: String,
            val expiringBonusesIndicatorIsVisible: Boolean,
            val expiringStampsIndicatorIsVisible: Boolean,
            val stampsBalance: Int,
            val stampsPlural: String,
            val stampsSubtitle: String
        ) : BalanceBlockViewState

        data class Datamatrix(
            val bonuses: DatamatrixCard,
            val stamps: DatamatrixCard
        ) : BalanceBlockViewState
    }

    data class DatamatrixCard(
        @DrawableRes
        val iconRes: Int,
        val title: String,
        val subtitle: String?
    )
}
