/*
 * Pairs a Double rating value with an Int vote count.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * The annotation generates a serializer that maps the properties to fields named rate and votes.
 */
@Serializable
data class CatalogItemRating(
	val rate: Double,
	val votes: Int
)
