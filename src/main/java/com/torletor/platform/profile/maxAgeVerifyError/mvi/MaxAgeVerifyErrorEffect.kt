/*
 * Defines every effect of the max-age verify error screen, split into navigation effects and
 * analytics effects that the middleware reports.
 */
package com.torletor.platform.profile.maxAgeVerifyError.mvi

sealed class MaxAgeVerifyErrorEffect {
    sealed class Navigate : MaxAgeVerifyErrorEffect() {
        data object OpenMax : Navigate()
        data object Back : Navigate()
    }
    sealed class Analytics : MaxAgeVerifyErrorEffect() {
        data object Shown : Analytics()
        data object MaxPressed : Analytics()
        data object Closed : Analytics()
    }
}
