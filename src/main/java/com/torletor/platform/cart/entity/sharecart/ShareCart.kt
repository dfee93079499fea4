/*
 * Holds a shared cart's identifier, its link and a notice text.
 */
package com.torletor.platform.cart.entity.sharecart

data class ShareCart(
    val id: String,
    val link: String,
    val notice: String
)
