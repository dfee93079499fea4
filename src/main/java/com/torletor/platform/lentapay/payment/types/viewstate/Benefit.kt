/*
 * Immutable benefit entry with title, description and image texts, plus a link that may be null.
 */
package com.torletor.platform.lentapay.payment.types.viewstate

data class Benefit(
    val title: String,
    val description: String,
    val image: String,
    val link: String?,
)
