package com.torletor.platform.cart.sbpbankselector

import com.torletor.platform.cart.entity.payment.Bank
import com.torletor.platform.cart.sbpbankselector.mvi.SbpBankSelectorEffect
import com.torletor.platform.cart.sbpbankselector.mvi.SbpBankSelectorReducer
import com.torletor.platform.cart.sbpbankselector.mvi.SbpBankSelectorState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class SbpBankSelectorReducerTest {

    private val reducer = SbpBankSelectorReducer()
    private val bank = Bank("Bank", "https://logo.test/bank.png", "bank100000000001", "ru.bank.app")
    private val empty = SbpBankSelectorState(banks = emptyList(), isHideSbpAnotherBank = false, bankWasOpened = false)

    @Test
    fun choosingABankMarksItOpenedUntilTheUserReturns() {
        val loaded = reducer(SbpBankSelectorEffect.BanksLoadedEffect(arrayListOf(bank)), empty)
        val opened = reducer(SbpBankSelectorEffect.BankSelectEffect(bank), loaded)
        val returned = reducer(SbpBankSelectorEffect.HandleBankReturnEffect, opened)

        assertEquals(listOf(bank), loaded.banks)
        assertTrue(opened.bankWasOpened)
        assertEquals(loaded.banks, opened.banks)
        assertFalse(returned.bankWasOpened)
    }

    @Test
    fun anotherBankAlsoCountsAsOpenedAndLoadingLeavesTheState() {
        assertTrue(reducer(SbpBankSelectorEffect.SelectOtherBankEffect, empty).bankWasOpened)
        assertSame(empty, reducer(SbpBankSelectorEffect.LoadBanksEffect, empty))
    }
}
