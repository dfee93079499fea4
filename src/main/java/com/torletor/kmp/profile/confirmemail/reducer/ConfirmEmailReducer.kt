/*
 * Folds a confirm-email effect into a new screen state, copying only the fields that effect
 * touches and returning the state unchanged for any effect not listed.
 */
package com.torletor.kmp.profile.confirmemail.reducer

import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailEffect
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailLoading
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailState

/**
 * It is a pure function of effect and prior state. ParseCode stores the typed code without
 * changing loading, while Failed and Timer both reset loading to NOT_LOADING.
 */
val ConfirmEmailReducer: (ConfirmEmailEffect, ConfirmEmailState) -> ConfirmEmailState = { effect, state ->
    when (effect) {
        is ConfirmEmailEffect.SetCode -> state.copy(loading = ConfirmEmailLoading.LOADING_REQUEST_CODE)
        is ConfirmEmailEffect.RequestCode -> state.copy(loading = ConfirmEmailLoading.LOADING_REQUEST_CODE)
        is ConfirmEmailEffect.ParseCode -> state.copy(codeInput = effect.code)
        is ConfirmEmailEffect.Failed -> state.copy(loading = ConfirmEmailLoading.NOT_LOADING, failure = effect.failure)
        is ConfirmEmailEffect.Timer -> state.copy(timeoutSeconds = effect.timeoutSeconds, loading = ConfirmEmailLoading.NOT_LOADING)
        else -> state
    }
}
