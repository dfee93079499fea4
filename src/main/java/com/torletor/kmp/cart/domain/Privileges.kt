/*
 * Non-null record of a quantity, name and two image URLs keyed by originalId.
 */
package com.torletor.kmp.cart.domain

data class Privileges(
    val originalId: Int,
    val quantity: Int,
    val name: String,
    val imageSmallUrl: String,
    val imagePreviewUrl: String
)
