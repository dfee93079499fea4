/*
 * Folds each add-email effect into a new state copy; Save turns loading on, and Loaded, Saved and
 * Failed turn it off.
 */
package com.torletor.kmp.profile.addemail.reducer

import com.torletor.kmp.profile.addemail.mvi.AddEmailEffect
import com.torletor.kmp.profile.addemail.mvi.AddEmailState

internal val AddEmailReducer: (AddEmailEffect, AddEmailState) -> AddEmailState = { effect, state ->
    when (effect) {
        is AddEmailEffect.Loaded -> state.copy(email = effect.user.email, isLoading = false)
        is AddEmailEffect.Save -> state.copy(isLoading = true)
        // Saved is matched by equality, not by type; effects with no branch keep the state as it
        // is.
        AddEmailEffect.Saved -> state.copy(isLoading = false)
        is AddEmailEffect.Failed -> state.copy(isLoading = false)
        is AddEmailEffect.Receipt -> state.copy(receipt = effect.context)
        else -> state
    }
}
