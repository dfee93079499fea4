/*
 * Serializable pair of a city's id and display name.
 */
package com.torletor.platform.useraddress.data

import kotlinx.serialization.Serializable

@Serializable
data class City(
    val id: String,
    val name: String
)
