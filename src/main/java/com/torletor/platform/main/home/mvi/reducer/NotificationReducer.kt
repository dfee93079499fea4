/*
 * Copies the flag of an IsEnabled effect into notificationsState.notificationsEnabled; every other
 * notifications effect returns the home state unchanged.
 */
package com.torletor.platform.main.home.mvi.reducer

import com.torletor.platform.main.home.mvi.effects.NotificationsEffect
import com.torletor.platform.main.home.mvi.states.HomeState

object NotificationReducer : (NotificationsEffect, HomeState) -> HomeState {
    override fun invoke(
        effect: NotificationsEffect,
        state: HomeState,
    ): HomeState =
        when (effect) {
            is NotificationsEffect.IsEnabled ->
                state.copy(
                    notificationsState =
                        state.notificationsState.copy(
                            notificationsEnabled = effect.enable,
                        ),
                )

            else -> state
        }
}
