package com.torletor.platform.cart.sbpbankselector.mvi

import com.torletor.platform.mvi.model.Model

/**
 * Store contract for the SBP bank selector: exposes state and accepts effects.
 */
internal interface SbpBankSelectorInteractor : Model<SbpBankSelectorState, SbpBankSelectorEffect>
