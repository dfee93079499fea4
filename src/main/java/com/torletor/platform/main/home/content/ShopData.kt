/*
 * Holds a shop's code, plus two integers for its name and color.
 */
package com.torletor.platform.main.home.content

internal data class ShopData(
    val shopCode: String,
    val shopName: Int,
    val shopColor: Int
)
