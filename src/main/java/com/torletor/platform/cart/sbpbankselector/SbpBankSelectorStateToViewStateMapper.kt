/*
 * Turns the selector's MVI state into the view state the UI draws, copying only the bank list and
 * the flag that hides the other-bank option.
 */
package com.torletor.platform.cart.sbpbankselector

import com.torletor.platform.cart.sbpbankselector.mvi.SbpBankSelectorState

class SbpBankSelectorStateToViewStateMapper : (SbpBankSelectorState) -> SbpBankSelectorViewState {

    override fun invoke(state: SbpBankSelectorState): SbpBankSelectorViewState {
        return SbpBankSelectorViewState(
            banks = state.banks,
            isHideSbpAnotherBank = state.isHideSbpAnotherBank,
        )
    }
}
