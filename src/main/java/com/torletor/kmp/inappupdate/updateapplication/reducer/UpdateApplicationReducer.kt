/*
 * Maps an effect and the current state to the next state.
 */
package com.torletor.kmp.inappupdate.updateapplication.reducer

import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationEffect
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationState

val UpdateApplicationReducer: (UpdateApplicationEffect, UpdateApplicationState) -> UpdateApplicationState = { effect, state ->
    when (effect) {
        UpdateApplicationEffect.CopyPromo.Success -> {
            // This is the only branch that changes state: false becomes true, and a repeated
            // Success keeps it true.
            state.copy(isPromocodeCopied = true)
        }
        is UpdateApplicationEffect.Shown,
        is UpdateApplicationEffect.Navigation,
        UpdateApplicationEffect.CopyPromo.Start -> {
            // The same state instance is returned, and listing each remaining case keeps the when
            // exhaustive.
            state
        }
    }
}
