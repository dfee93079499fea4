/*
 * Holds a store's opening and closing times as time strings.
 */
package com.torletor.platform.cart.android.interval

data class StoreSchedule(
    /** Напр. `"09:00"`. */
    val storeOpen: String,
    /** Напр. `"22:00"`. */
    val storeClose: String,
)
