/*
 * Holds a price split into whole-number, fractional and currency strings.
 */
package com.torletor.platform.goods.android.entity

data class PriceParts(
    val number: String,
    val fractional: String,
    val currency: String
)
