/*
 * Display data for one promocode card, with link presence and copied flag precomputed.
 */
package com.torletor.platform.cms.constructor.widgets.promocode

data class PromocodeItemViewState(
    val id: String,
    val promocode: String,
    val description: String,
    val link: String,
    val hasLink: Boolean,
    val isCopied: Boolean,
)
