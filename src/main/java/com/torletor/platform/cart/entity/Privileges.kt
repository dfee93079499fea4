/*
 * Describes a privilege by its id, quantity, name and two image URLs, all non-null.
 */
package com.torletor.platform.cart.entity

data class Privileges(val originalId: Int, val quantity: Int, val name: String, val imageSmallUrl: String, val imagePreviewUrl: String)
