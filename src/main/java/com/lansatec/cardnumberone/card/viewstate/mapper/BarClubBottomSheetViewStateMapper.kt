/*
 * Maps the bar club bottom sheet state to its view state by copying the visibility, loading and
 * resume-analytics fields. The snackbar text comes from mapBarClubBottomSheetSnackbar and is null
 * when the formatter gives no error text.
 */
package com.lansatec.cardnumberone.card.viewstate.mapper

import com.lansatec.cardnumberone.card.viewstate.BarClubBottomSheetViewState
import com.lansatec.cardnumberone.error.CardOneErrorTextFormatter
import com.lansatec.cardnumberone.substates.BarClubBottomSheetState

class BarClubBottomSheetViewStateMapper(
    val errorMapper: CardOneErrorTextFormatter
) : Mapper<BarClubBottomSheetState, BarClubBottomSheetViewState> {

    override fun invoke(state: BarClubBottomSheetState): BarClubBottomSheetViewState {
        return BarClubBottomSheetViewState(
            snackbarText = mapBarClubBottomSheetSnackbar(errorMapper, state)?.text,
            isShow = state.isShow,
            isLoading = state.isLoading,
            onResumeAnalytics = state.onResumeAnalytics
        )
    }
}
