/*
 * Serializable payload holding one message string, encoded as an object with key message.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogCategoriesNotFoundResponse(val message: String)
