/*
 * Pairs a store's numeric id with its alias string.
 */
package com.torletor.kmp.receivemethod.data

data class Store(
    val storeId: Int,
    val storeAlias: String
)
