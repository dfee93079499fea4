/*
 * Holds the decoded support settings, and any partition missing from the JSON stays null.
 */
package com.torletor.platform.support.data.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class SupportSettingsDto(
    val delivery: PartitionDto? = null,
    val pickup: PartitionDto? = null,
    val shop: PartitionDto? = null,
)
