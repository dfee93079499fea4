/*
 * Holds one cart notice as an immutable value; only its data field may be null.
 */
package com.torletor.kmp.cart.domain

data class CartNotice(
    val id: String,
    val exceptionClass: String,
    val description: String,
    val typeId: Int,
    val data: CartNoticeData?,
)
