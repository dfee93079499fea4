/*
 * Treats rating as new when either the order or the purchase toggle is on.
 */
package com.torletor.kmp.rate

import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.toggle.api.kmp.get

fun Toggle.isNewRate(): Boolean = this[RateToggles.newOrderRate] || this[RateToggles.newPurchaseRate]
