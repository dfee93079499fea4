/*
 * Pure reducer for the rating success screen in which every effect but OnFinishRateOrder returns
 * the state unchanged. The when lists each effect with no else branch.
 */
package com.torletor.kmp.rate.success.reducer

import com.torletor.kmp.rate.success.mvi.RateSuccessEffect
import com.torletor.kmp.rate.success.mvi.RateSuccessState

public val RateSuccessReducer: (RateSuccessEffect, RateSuccessState) -> RateSuccessState =
    { effect, state ->
        when (effect) {
            RateSuccessEffect.Opened,
            RateSuccessEffect.LoadSupport,
            RateSuccessEffect.Dismiss,
            RateSuccessEffect.SendTipsToPicker,
            RateSuccessEffect.SendTipsToCourier,
            RateSuccessEffect.SupportShown,
            is RateSuccessEffect.OpenSupport,
            RateSuccessEffect.StopRecording,
            RateSuccessEffect.OpenRateAppIfNeeded -> state
            is RateSuccessEffect.OnFinishRateOrder -> state.copy(openRateAppAfterDestroy = effect.isNeedShowRateApp)
        }
    }
