/*
 * Wraps one value, nextTryAllowedAt, kept as an unparsed string.
 */
package com.torletor.kmp.profile.repository

data class EmailVerification(val nextTryAllowedAt: String)
