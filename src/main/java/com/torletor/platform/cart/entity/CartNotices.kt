/*
 * Permission flags plus the notices for a cart; the notice list may be null.
 */
package com.torletor.platform.cart.entity

data class CartNotices(val allowStart: Boolean,
                       val allowCheck: Boolean,
                       val allowOrder: Boolean,
                       val cartNoticeList: List<CartNotice>?)
