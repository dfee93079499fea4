/*
 * Holds three Money amounts attached to a notice, and any of them may be null.
 */
package com.torletor.kmp.cart.domain

import com.torletor.kmp.money.Money

data class CartNoticeData(
    val minCost: Money?,
    val necessary: Money?,
    val foodboxMin: Money?,
)
