/*
 * Lists every input the bar-club store accepts: lifecycle changes, host state updates, steps of
 * the leave dialog, back navigation and analytics events. Each value is passed to
 * BarClubModel.effect, which hands it to a Store holding the middlewares and BarClubReducer that
 * turn effects into new BarClubState.
 */
package com.lansatec.clubs.barclub.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cms.constructor.host.CmsConstructorHostState
import com.torletor.platform.view.state.LifecycleState

sealed class BarClubEffect {

    data object Idle : BarClubEffect()

    data class OnLifecycleChanged(val lifecycle: LifecycleState) : BarClubEffect()

    // Хост бар-клуба
    sealed class CmsHost : BarClubEffect() {
        data class HostStateChanged(val state: CmsConstructorHostState) : CmsHost()
    }

    // Логика шторки с уведомлением о покидании бар-клуба
    sealed class LeaveBarClub : BarClubEffect() {
        data object ShowDialog : LeaveBarClub()
        data object HideDialog : LeaveBarClub()
        data object DialogAccepted : LeaveBarClub()
        /**
         * Carries the network error so that later handling can read it.
         */
        data class Failed(val error: BaseNetworkError) : LeaveBarClub()
    }

    sealed class Navigation : BarClubEffect() {
        data object Back : Navigation()
    }

    /**
     * These events hold no data; the object type alone tells which action happened.
     */
    sealed class Analytics : BarClubEffect() {
        data object LeaveButtonClick : Analytics()
        data object LeaveAlertSkip : Analytics()
        data object LeaveAlertConfirm : Analytics()
    }
}
