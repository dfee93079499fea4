/*
 * Projects bar club state onto the view state by copying only its loading and leave dialog flags.
 */
package com.lansatec.clubs.barclub

import com.lansatec.clubs.barclub.mvi.BarClubState

class BarClubStateToViewStateMapper : (BarClubState) -> BarClubViewState {

    override fun invoke(state: BarClubState): BarClubViewState {
        return BarClubViewState(
            isProcessLoading = state.isProcessLoading,
            isShowLeaveDialog = state.isShowLeaveDialog,
        )
    }
}
