/*
 * Lists the effects that the rate-success store accepts. Most are objects with no payload;
 * OpenSupport carries a support destination and OnFinishRateOrder carries a flag.
 */
package com.torletor.kmp.rate.success.mvi

import com.torletor.kmp.rate.success.navigation.RateSupportDestination

sealed interface RateSuccessEffect {
    /**
     * RateSuccessModel.start sends this effect only on its first call.
     */
    data object LoadSupport : RateSuccessEffect
    data class OpenSupport(val destination: RateSupportDestination) : RateSuccessEffect
    data object StopRecording : RateSuccessEffect
    data object SendTipsToCourier : RateSuccessEffect
    data object SendTipsToPicker : RateSuccessEffect
    data object Dismiss : RateSuccessEffect
    data class OnFinishRateOrder(val isNeedShowRateApp: Boolean) : RateSuccessEffect
    data object OpenRateAppIfNeeded : RateSuccessEffect
    data object Opened : RateSuccessEffect
    data object SupportShown : RateSuccessEffect
}
