package com.lansatec.clubs.zooclub.mvi.reducer

import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.lansatec.clubs.zooclub.mvi.ZooClubState

internal object ZooClubLeavingProcessReducer :
    (ZooClubEffect.LeavingProcess, ZooClubState) -> ZooClubState {
    override fun invoke(
        effect: ZooClubEffect.LeavingProcess,
        oldState: ZooClubState,
    ) = when (effect) {
        // Dialog visibility and isLeaving are independent flags.
        ZooClubEffect.LeavingProcess.ShowDialog -> {
            oldState.copy(
                leaveState = oldState.leaveState.copy(isDialogVisible = true),
            )
        }

        ZooClubEffect.LeavingProcess.HideDialog -> {
            oldState.copy(
                leaveState = oldState.leaveState.copy(isDialogVisible = false),
            )
        }

        ZooClubEffect.LeavingProcess.Leave -> {
            oldState.copy(
                leaveState = oldState.leaveState.copy(isLeaving = true),
            )
        }

        // Neither outcome touches isDialogVisible, so hiding the dialog needs a separate
        // HideDialog.
        ZooClubEffect.LeavingProcess.Success -> {
            oldState.copy(
                leaveState = oldState.leaveState.copy(isLeaving = false),
            )
        }

        ZooClubEffect.LeavingProcess.Failed -> {
            oldState.copy(
                leaveState = oldState.leaveState.copy(isLeaving = false),
            )
        }
    }
}
