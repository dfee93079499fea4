/*
 * Pure state transition for the bank selector: stores delivered banks and tracks whether a bank
 * was opened, leaving other effects to middlewares.
 */
package com.torletor.platform.cart.sbpbankselector.mvi

internal class SbpBankSelectorReducer : (SbpBankSelectorEffect, SbpBankSelectorState) -> SbpBankSelectorState {

    override fun invoke(
        effect: SbpBankSelectorEffect,
        state: SbpBankSelectorState
    ): SbpBankSelectorState {
        // No branch touches isHideSbpAnotherBank, so it keeps its initial value.
        return when (effect) {
            is SbpBankSelectorEffect.BanksLoadedEffect -> {
                state.copy(
                    banks = effect.banks
                )
            }

            is SbpBankSelectorEffect.BankSelectEffect,
            SbpBankSelectorEffect.SelectOtherBankEffect -> {
                // Example: with bankWasOpened false, BankSelectEffect yields true; a later
                // HandleBankReturnEffect sets it back to false.
                state.copy(bankWasOpened = true)
            }

            SbpBankSelectorEffect.HandleBankReturnEffect -> {
                state.copy(
                    bankWasOpened = false
                )
            }

            else -> state
        }
    }
}
