package com.torletor.kmp.cart.service.legacy

import com.torletor.kmp.cart.service.mapper.decimalPattern
import com.torletor.kmp.money.moneyFromDecimal

/**
 * Converts a decimal string to money via `moneyFromDecimal`, without a Double round-trip.
 */
public fun toMoney(s: String): Long {
    val pattern = decimalPattern
    // The text goes straight to moneyFromDecimal rather than through a Double.
    return moneyFromDecimal(s)
}
