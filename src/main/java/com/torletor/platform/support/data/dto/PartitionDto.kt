/*
 * Describes a kotlinx.serialization payload of six keys, each holding an optional list of strings.
 */
package com.torletor.platform.support.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an absent key decodes to null instead of failing.
 */
@Serializable
internal data class PartitionDto(
    @SerialName("profile")
    val profile: List<String>? = null,
    @SerialName("startPage")
    val startPage: List<String>? = null,
    @SerialName("order")
    val order: List<String>? = null,
    @SerialName("orderRate")
    val orderRate: List<String>? = null,
    @SerialName("auth")
    val auth: List<String>? = null,
    @SerialName("faq")
    val faq: List<String>? = null
)
