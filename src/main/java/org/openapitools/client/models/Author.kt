/*
 * Holds four required strings, text, authorName, authorPosition and image, each serialized under
 * its own property name, with no defaults.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class Author (

    @SerialName(value = "text")
    val text: kotlin.String,

    @SerialName(value = "authorName")
    val authorName: kotlin.String,

    @SerialName(value = "authorPosition")
    val authorPosition: kotlin.String,

    @SerialName(value = "image")
    val image: kotlin.String

)
