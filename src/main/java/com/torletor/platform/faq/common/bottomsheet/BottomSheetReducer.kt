/*
 * Computes the next bottom-sheet state from an intent as a pure function object. Only visibility
 * and the authorization flag change, and any other intent returns the state unchanged.
 */
package com.torletor.platform.faq.common.bottomsheet

internal object BottomSheetReducer : (BottomSheetIntent, BottomSheetState) -> BottomSheetState {

    @Suppress("CyclomaticComplexMethod")
    override fun invoke(
        intent: BottomSheetIntent,
        state: BottomSheetState,
    ): BottomSheetState =
        when (intent) {
            // Closing also clears askedAuthorization, so a reopened sheet starts with it unset.
            BottomSheetIntent.Close -> {
                state.copy(open = false, askedAuthorization = false)
            }

            BottomSheetIntent.Open -> {
                state.copy(open = true)
            }

            is BottomSheetIntent.Navigation.LogIn -> {
                // Log-in hides the sheet but leaves askedAuthorization as it was.
                state.copy(open = false)
            }

            BottomSheetIntent.AskedAuthorization -> {
                state.copy(askedAuthorization = true)
            }

            else -> {
                state
            }
        }
}
