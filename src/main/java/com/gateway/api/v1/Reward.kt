/*
 * Holds a serializable reward in which only the title is required.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Fields with null defaults may be missing from the decoded input.
 */
@Serializable
data class Reward(
    val title: String,
    val value: String? = null,
    val message: String? = null,
    val link: String? = null,
)
