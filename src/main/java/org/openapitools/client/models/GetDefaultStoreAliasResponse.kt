/*
 * Wraps one alias string, and decoding fails when the alias key is absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
public data class GetDefaultStoreAliasResponse(
    val alias: String,
)
