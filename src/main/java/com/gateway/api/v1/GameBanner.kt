/*
 * Serializable game banner holding six required strings, so decoding fails when any is absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GameBanner(
    val title: String,
    val description: String,
    val background: String,
    val icon: String,
    val color: String,
    val url : String,
)
