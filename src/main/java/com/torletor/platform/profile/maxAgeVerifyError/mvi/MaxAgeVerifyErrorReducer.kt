/*
 * Maps each effect onto the next state. Every current effect, whether navigation or analytics,
 * returns the state unchanged, so no effect changes the state here.
 */
package com.torletor.platform.profile.maxAgeVerifyError.mvi

import com.torletor.platform.profile.maxAgeVerifyError.MaxAgeVerifyErrorState

class MaxAgeVerifyErrorReducer : (MaxAgeVerifyErrorEffect, MaxAgeVerifyErrorState) -> MaxAgeVerifyErrorState {
    override fun invoke(
        effect: MaxAgeVerifyErrorEffect,
        state: MaxAgeVerifyErrorState
    ): MaxAgeVerifyErrorState = when (effect) {
        is MaxAgeVerifyErrorEffect.Navigate -> state
        is MaxAgeVerifyErrorEffect.Analytics -> state
    }
}
