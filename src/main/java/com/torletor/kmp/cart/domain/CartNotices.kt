/*
 * Groups three boolean flags with a list of notices, and the list may be null.
 */
package com.torletor.kmp.cart.domain

data class CartNotices(
    val allowStart: Boolean,
    val allowCheck: Boolean,
    val allowOrder: Boolean,
    val cartNoticeList: List<CartNotice>?,
)
