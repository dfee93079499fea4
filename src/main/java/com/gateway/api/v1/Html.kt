/*
 * Serializable wrapper that holds a single text string as its one property.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class Html(val text: String)
