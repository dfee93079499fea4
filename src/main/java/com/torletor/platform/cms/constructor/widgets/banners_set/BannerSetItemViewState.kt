/*
 * Display data for one banner cell, with its position counted across the whole set.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set

data class BannerSetItemViewState(
    val position: Int,
    val id: String,
    val name: String,
    val image: String?,
    val deeplink: String?,
    val advtReference: String,
    val advtText: String
)
