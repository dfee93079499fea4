/*
 * Serializable single-field value whose description string is encoded under the key description.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogBadgeTooltip(val description: String)
