/*
 * Turns a remaining time value into display text for the SMS retry timer.
 */
package com.torletor.platform.coupons.repository

public fun interface TimeLeftFormatter {

    fun formatToNextTrySmsTimer(timeLeft: Long): String
}
