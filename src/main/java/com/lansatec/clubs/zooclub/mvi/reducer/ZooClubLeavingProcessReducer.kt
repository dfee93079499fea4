/*
 * Reduces leave-club effects into leaveState, where dialog visibility and the leave request's
 * loading flag are set independently of each other.
 */
package com.lansatec.clubs.zooclub.mvi.reducer

import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.lansatec.clubs.zooclub.mvi.ZooClubState

internal object ZooClubLeavingProcessReducer :
    (ZooClubEffect.LeavingProcess, ZooClubState) -> ZooClubState {
    override fun invoke(
        effect: ZooClubEffect.LeavingProcess,
        oldState: ZooClubState,
    ) = when (effect) {
        ZooClubEffect.LeavingProcess.ShowDialog -> {
            oldState.copy(
                leaveState = oldState.leaveState.copy(leaveDialogIsShow = true),
            )
        }

        ZooClubEffect.LeavingProcess.HideDialog -> {
            oldState.copy(
                leaveState = oldState.leaveState.copy(leaveDialogIsShow = false),
            )
        }

        // Leave sets loading without hiding the dialog, so the dialog stays shown while the
        // request runs.
        ZooClubEffect.LeavingProcess.Leave -> {
            oldState.copy(
                leaveState = oldState.leaveState.copy(isLoading = true),
            )
        }

        // Success and failure only clear isLoading, so closing the dialog needs a separate
        // HideDialog effect.
        ZooClubEffect.LeavingProcess.Success -> {
            oldState.copy(
                leaveState = oldState.leaveState.copy(isLoading = false),
            )
        }

        is ZooClubEffect.LeavingProcess.Failed -> {
            oldState.copy(
                leaveState = oldState.leaveState.copy(isLoading = false),
            )
        }
    }
}
