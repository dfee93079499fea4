/*
 * Maps a store-type name to a short format code; JvmName sets the Java-facing class name to
 * OrderListKt.
 */
@file:JvmName("OrderListKt")

package com.torletor.platform.cart.entity.order

fun String.storeFormatCode(): String {
    // Matching ignores surrounding spaces and case, using locale-independent lowercase, so "
    // HyperMarkets " gives "HM". Any unknown name falls through to its trimmed, upper-cased form,
    // so " abc " gives "ABC".
    return when (trim().lowercase()) {
        "supermarket" -> STORE_FORMAT_SM
        "lentaeconom" -> STORE_FORMAT_ECONOM
        "hypermarket", "hypermarkets" -> STORE_FORMAT_HM
        "minimarket" -> STORE_FORMAT_MM
        "365plus" -> STORE_FORMAT_365
        "alcomarket" -> STORE_FORMAT_ALCO
        "family" -> STORE_FORMAT_FA
        "zoo" -> STORE_FORMAT_ZOO
        else -> trim().uppercase()
    }
}

private const val STORE_FORMAT_SM = "SM"
private const val STORE_FORMAT_ECONOM = "EC"
private const val STORE_FORMAT_HM = "HM"
private const val STORE_FORMAT_MM = "MM"
private const val STORE_FORMAT_365 = "365"
private const val STORE_FORMAT_ALCO = "AL"
private const val STORE_FORMAT_FA = "FA"
private const val STORE_FORMAT_ZOO = "ZO"
