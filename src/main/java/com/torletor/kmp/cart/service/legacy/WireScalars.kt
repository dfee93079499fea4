package com.torletor.kmp.cart.service.legacy

import com.torletor.kmp.money.Money
import com.torletor.kmp.money.moneyFromDecimal

/**
 * Converts a decimal string to money via `moneyFromDecimal`, without a Double round-trip.
 */
public fun String.toMoney(): Money = moneyFromDecimal(this)
