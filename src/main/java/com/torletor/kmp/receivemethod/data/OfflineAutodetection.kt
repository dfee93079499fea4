/*
 * Pairs an optional store id with an optional store alias.
 */
package com.torletor.kmp.receivemethod.data

/**
 * Either field may be null.
 */
data class OfflineAutodetection(
    val storeId: Int?,
    val storeAlias: String?,
)
