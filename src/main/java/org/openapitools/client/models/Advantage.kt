/*
 * Describes an item with required title, description and image strings.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class Advantage (

    val title: String,

    val description: String,

    val image: String

)
