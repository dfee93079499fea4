/*
 * Maps a details source to its analytics name: both zoo variants report "zoo", and every other
 * value uses its lowercase enum name.
 */
@file:JvmName("PPDetailsSourceKt")

package com.lansatec.personalpromo

fun PPDetailsSource.toAnalyticsNaming(): String {
    return when (this) {
        PPDetailsSource.ZOO,
        PPDetailsSource.ZOO_BANNER,
        -> "zoo"
        else -> this.name.lowercase()
    }
}
