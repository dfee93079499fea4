/*
 * Folds user-related effects into HomeState by copying the nested userState or ordersState, so
 * fields the effect does not carry keep their current values. Request-style effects such as Get
 * and CheckTestTkInUser leave the state as it is.
 */
package com.torletor.platform.main.home.mvi.reducer

import com.torletor.platform.main.home.mvi.effects.UserEffect
import com.torletor.platform.main.home.mvi.states.HomeState

internal object UserReducer : (UserEffect, HomeState) -> HomeState {
    override fun invoke(
        effect: UserEffect,
        state: HomeState,
    ): HomeState {
        val userState = state.userState
        // For LoyaltyProgramStatusChanged, a null status keeps the current
        // isNewLoyaltyProgramMember, because the safe call yields null and the elvis operator
        // falls back to the existing value.
        return when (effect) {
            is UserEffect.Get -> state
            is UserEffect.Fetched -> state.copy(
                userState = userState.copy(
                    user = effect.user,
                    isNewUser = effect.isNewUser,
                ),
            )
            is UserEffect.LoyaltyProgramStatusChanged -> state.copy(
                userState = userState.copy(
                    isNewLoyaltyProgramMember = effect.status?.isNewLoyaltyProgramMember
                        ?: userState.isNewLoyaltyProgramMember,
                ),
            )
            is UserEffect.UnreadMessagesCount.Get -> state
            is UserEffect.OrdersStatistics.Get -> state
            is UserEffect.OrdersStatistics.Fetched -> state.copy(
                ordersState = state.ordersState.copy(
                    userOrderStatisticsData = effect.statisticsData,
                ),
            )
            is UserEffect.AuthStatusFetched -> state.copy(
                userState = userState.copy(isAuthorized = effect.isAuthorized),
            )
            is UserEffect.CheckTestTkInUser -> state
        }
    }
}
