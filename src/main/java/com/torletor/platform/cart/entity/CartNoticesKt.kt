/*
 * Reads ordering availability from the CartNotices flags.
 */
package com.torletor.platform.cart.entity

fun CartNotices.isOrderingNotAvailable(): Boolean {
    // True only if both flags are false, so allowStart true with allowOrder false yields false;
    // allowCheck is ignored.
    return !this.allowStart && !this.allowOrder
}
