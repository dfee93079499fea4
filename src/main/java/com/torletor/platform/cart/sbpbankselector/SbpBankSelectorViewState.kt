/*
 * Data the SBP bank selector screen renders: banks and a display flag.
 */
package com.torletor.platform.cart.sbpbankselector

import com.torletor.platform.cart.entity.payment.Bank

data class SbpBankSelectorViewState(
    val banks: List<Bank>,
    val isHideSbpAnotherBank: Boolean
)
