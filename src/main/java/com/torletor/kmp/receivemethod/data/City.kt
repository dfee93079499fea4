/*
 * Pairs a string id with a name, serializable through kotlinx.serialization.
 */
package com.torletor.kmp.receivemethod.data

import kotlinx.serialization.Serializable

@Serializable
data class City(
    val id: String,
    val name: String,
)
