package com.lansatec.clubs.barclub.mvi.reducer

import com.lansatec.clubs.barclub.mvi.BarClubEffect
import com.lansatec.clubs.barclub.mvi.BarClubState

object LeaveBarClubReducer : Reducer<BarClubEffect.LeaveBarClub, BarClubState> {

    override fun invoke(club: BarClubEffect.LeaveBarClub, state: BarClubState): BarClubState =
        when (club) {
            is BarClubEffect.LeaveBarClub.ShowDialog -> {
                state.copy(isDialogVisible = true)
            }

            BarClubEffect.LeaveBarClub.HideDialog -> {
                state.copy(isDialogVisible = false)
            }

            BarClubEffect.LeaveBarClub.DialogAccepted -> {
                // Closes the dialog and starts loading in one copy; in this reducer only Failed
                // clears isLoading.
                state.copy(isLoading = true, isDialogVisible = false)
            }

            is BarClubEffect.LeaveBarClub.Failed -> {
                // isDialogVisible is left as is, so a failure does not reopen the dialog.
                state.copy(isLoading = false)
            }
        }
}
