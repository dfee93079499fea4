/*
 * Serializable feature record with a required string id and a list of string tags.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class GetFrontendFeaturesFeature (

    val id : String,

    val tags : kotlin.collections.List<String>

) {
}
