/*
 * Holds one goods image as an integer id and position plus five string fields, each serialized
 * under a key of the same name.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any of the seven keys is missing.
 */
@Serializable
data class GoodsImage(
    @SerialName("id")
    val id: Int,
    @SerialName("position")
    val position: Int,
    @SerialName("original")
    val original: String,
    @SerialName("large")
    val large: String,
    @SerialName("medium")
    val medium: String,
    @SerialName("preview")
    val preview: String,
    @SerialName("icon")
    val icon: String
)
