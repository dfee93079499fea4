/*
 * Serializable payload carrying a single relation id and nothing else.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable data class HideBanner(val relationId: Long)
