/*
 * Immutable trio of primary text, optional day suffix and full text.
 */
package com.torletor.platform.cart.android.interval

data class FormattedIntervalText(
    val primary: String,
    val daySuffix: String?,
    val full: String
)
