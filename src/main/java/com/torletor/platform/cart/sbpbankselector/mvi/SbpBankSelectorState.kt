/*
 * Reducer-copied snapshot: banks, a hide flag set once, an open-bank flag.
 */
package com.torletor.platform.cart.sbpbankselector.mvi

import com.torletor.platform.cart.entity.payment.Bank

data class SbpBankSelectorState(
    val banks: List<Bank>,
    val isHideSbpAnotherBank: Boolean,
    val bankWasOpened: Boolean,
)
