/*
 * Sets the leave-dialog and loading flags for each step of leaving the club: showing the dialog,
 * hiding it, accepting it and failing.
 */
package com.lansatec.clubs.barclub.mvi.reducer

import com.lansatec.clubs.barclub.mvi.BarClubEffect
import com.lansatec.clubs.barclub.mvi.BarClubState

object LeaveBarClubReducer : (BarClubEffect.LeaveBarClub, BarClubState) -> BarClubState {

    override fun invoke(club: BarClubEffect.LeaveBarClub, state: BarClubState): BarClubState =
        when (club) {
            is BarClubEffect.LeaveBarClub.ShowDialog -> {
                state.copy(isShowLeaveDialog = true)
            }

            BarClubEffect.LeaveBarClub.HideDialog -> {
                state.copy(isShowLeaveDialog = false)
            }

            BarClubEffect.LeaveBarClub.DialogAccepted -> {
                // Accepting closes the dialog and starts loading in a single copy, so no state
                // ever has both flags set.
                state.copy(isProcessLoading = true, isShowLeaveDialog = false)
            }

            is BarClubEffect.LeaveBarClub.Failed -> {
                // Failure only clears loading and leaves isShowLeaveDialog as it was.
                state.copy(isProcessLoading = false)
            }
        }
}
