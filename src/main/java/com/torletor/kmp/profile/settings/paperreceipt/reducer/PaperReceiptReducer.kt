/*
 * Folds paper-receipt effects into state: a Change starts loading, Succeeded or Failed stops it,
 * and every other effect returns the state untouched.
 */
package com.torletor.kmp.profile.settings.paperreceipt.reducer

import com.torletor.kmp.profile.settings.paperreceipt.mvi.PaperReceiptEffect
import com.torletor.kmp.profile.settings.paperreceipt.mvi.PaperReceiptState

/**
 * Loading branches build a new state from the constructor and ignore the previous one.
 */
internal val PaperReceiptReducer: (PaperReceiptEffect, PaperReceiptState) -> PaperReceiptState = { effect, state ->
    when (effect) {
        is PaperReceiptEffect.Change -> PaperReceiptState(isLoading = true)
        is PaperReceiptEffect.Succeeded,
        is PaperReceiptEffect.Failed -> PaperReceiptState(isLoading = false)
        is PaperReceiptEffect.Finished,
        is PaperReceiptEffect.ConsentsAccepted,
        is PaperReceiptEffect.Navigation,
        is PaperReceiptEffect.Analytics -> state
    }
}
