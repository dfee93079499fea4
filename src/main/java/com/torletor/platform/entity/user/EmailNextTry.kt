/*
 * Wraps one time value, kept as an unparsed string, for the next allowed email attempt.
 */
package com.torletor.platform.entity.user

data class EmailNextTry(
    val nextTryAllowedAt: String
)
