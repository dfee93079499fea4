/*
 * Serializable toggle payload: string value plus optional experiment info, null when omitted.
 */
package com.torletor.kmp.toggle

import kotlinx.serialization.Serializable

@Serializable
data class ToggleData(
    val value: String,
    val experiment: ExperimentInfo? = null,
)
