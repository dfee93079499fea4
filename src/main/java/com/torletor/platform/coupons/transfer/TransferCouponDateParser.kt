/*
 * Turns a string into a Date, with the expected format and the handling of invalid input left to
 * implementations.
 */
package com.torletor.platform.coupons.transfer

import java.util.Date

interface TransferCouponDateParser {
    fun parse(value: String): Date
}
