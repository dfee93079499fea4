/*
 * Wraps a single relation id in a kotlinx-serializable data class.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class HideBanner(
    val relationId: Long,
)
