/*
 * A store counts as 24-hour only when its opening and closing strings are exactly 00:01 and 23:59.
 */
package com.torletor.kmp.receivemethod.usecase

import com.torletor.kmp.receivemethod.data.PickupStore

fun PickupStore.is24hStore(): Boolean =
    storeOpen == "00:01" && storeClose == "23:59"
