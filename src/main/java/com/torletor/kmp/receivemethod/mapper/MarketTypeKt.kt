/*
 * Maps a store display name to a two-letter market code by exact match; null or unknown names give
 * null.
 */
package com.torletor.kmp.receivemethod.mapper

fun getAppropriateMarketTypeByName(
    name: String?,
): String? {
    return when (name) {
        "Гипер Лента" -> "HM"
        "Супер Лента" -> "SM"
        "Эконом" -> "EC"
        "Зоомаркет" -> "ZO"
        "Вингараж" -> "AL"
        "Cемья" -> "FA"
        else -> null
    }
}
