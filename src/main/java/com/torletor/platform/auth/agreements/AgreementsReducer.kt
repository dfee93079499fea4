/*
 * Maps each effect to a copy of the state; every branch changes only isLoading and errorCode, so
 * title, URL and content always keep their first values.
 */
package com.torletor.platform.auth.agreements

class AgreementsReducer : (AgreementsEffect, AgreementsState) -> AgreementsState {
    override fun invoke(effect: AgreementsEffect, state: AgreementsState): AgreementsState = when (effect) {
        // Load leaves any earlier errorCode in place until a later Loaded clears it.
        AgreementsEffect.Load -> state.copy(isLoading = true)

        is AgreementsEffect.LoadedError -> state.copy(
            errorCode = effect.errorCode,
            isLoading = false
        )

        AgreementsEffect.Loaded -> state.copy(
            errorCode = null,
            isLoading = false
        )
    }
}
