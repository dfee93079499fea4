/*
 * Changes only the notifications part of StartPageState, and only for an IsEnabled effect. Every
 * other StartPageEffect returns the state unchanged, which is why this reducer can accept the
 * broad effect type.
 */
package com.torletor.platform.startpage.startpage.mvi.reducer

import com.torletor.platform.startpage.startpage.mvi.NotificationsState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState

class NotificationReducer : Function2<StartPageEffect, StartPageState, StartPageState> {

    override fun invoke(
        action: StartPageEffect,
        state: StartPageState
    ): StartPageState {
        if (action !is StartPageEffect.NotificationsEffect.IsEnabled) return state
        val notificationsState = state.notificationsState
        // A whole new NotificationsState is built rather than copied, so isUserAddressNotEmpty has
        // to be carried over by hand, and any field added later would need the same.
        return state.copy(
            notificationsState = NotificationsState(
                notificationsEnabled = action.enable,
                isUserAddressNotEmpty = notificationsState.isUserAddressNotEmpty
            )
        )
    }
}
