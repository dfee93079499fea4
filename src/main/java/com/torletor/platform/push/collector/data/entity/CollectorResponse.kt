/*
 * Serializable body of the collector's reply, holding only a status string.
 */
package com.torletor.platform.push.collector.data.entity

import kotlinx.serialization.Serializable

@Serializable
internal data class CollectorResponse(
    val status: String,
)
