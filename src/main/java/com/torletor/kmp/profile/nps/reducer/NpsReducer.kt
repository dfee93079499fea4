/*
 * Pure function from an effect and the current state to the next state, where only isLoading ever
 * changes.
 */
package com.torletor.kmp.profile.nps.reducer

import com.torletor.kmp.profile.nps.mvi.NpsEffect
import com.torletor.kmp.profile.nps.mvi.NpsState

/**
 * SendSurvey sets isLoading, SurveySent and Failed clear it, and Navigation and Analytics return
 * the same state.
 */
val NpsReducer: (NpsEffect, NpsState) -> NpsState = { effect, state ->
    when (effect) {
        is NpsEffect.SendSurvey -> state.copy(isLoading = true)
        is NpsEffect.SurveySent -> state.copy(isLoading = false)
        is NpsEffect.Failed -> state.copy(isLoading = false)
        is NpsEffect.Navigation, is NpsEffect.Analytics -> state
    }
}
