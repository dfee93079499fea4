/*
 * Holds one cart notice; the predicates in CartNoticeKt classify it only by its exceptionClass
 * string.
 */
package com.torletor.platform.cart.entity

data class CartNotice(val id: String,
                      val exceptionClass: String,
                      val description: String,
                      val typeId: Int,
                      val data: CartNoticeData?)
