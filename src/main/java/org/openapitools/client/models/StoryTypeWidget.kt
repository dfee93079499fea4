/*
 * Holds one story-type widget for kotlinx.serialization: a numeric relationId, a name, a storyId
 * and two lists of strings (segments and tags), each read from and written to the JSON key of the
 * same name.
 */
package org.openapitools.client.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class StoryTypeWidget (

    @SerialName(value = "relationId") @Required val relationId: kotlin.Long,

    @SerialName(value = "name") @Required val name: kotlin.String,

    @SerialName(value = "storyId") @Required val storyId: kotlin.String,

    @Deprecated(message = "This property is deprecated.")
    @SerialName(value = "segments") @Required val segments: kotlin.collections.List<kotlin.String>,

    @SerialName(value = "tags") @Required val tags: kotlin.collections.List<kotlin.String>

)
