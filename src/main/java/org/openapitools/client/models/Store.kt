/*
 * Holds a serializable store reference whose id and alias are both optional and default to null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class Store (
    val storeId: Int?=null,
    val storeAlias: String?=null
)
