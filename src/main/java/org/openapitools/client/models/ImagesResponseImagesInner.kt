/*
 * Holds one image entry that kotlinx.serialization maps to and from JSON using the listed key
 * names. A missing limitationId decodes to null, and group must be one of the nested enum's two
 * wire strings.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param limitationId может быть незаполнено
 */
@Serializable

data class ImagesResponseImagesInner (

    @SerialName(value = "id")
    val id: kotlin.String,

    @SerialName(value = "sort")
    val sort: kotlin.Int,

    @SerialName(value = "url")
    val url: kotlin.String,

    @SerialName(value = "isDefault")
    val isDefault: kotlin.Boolean,

    @SerialName(value = "group")
    val group: ImagesResponseImagesInner.Group,

    @SerialName(value = "b2b")
    val b2b: kotlin.Boolean,

    @SerialName(value = "b2c")
    val b2c: kotlin.Boolean,

    @SerialName(value = "limitationId")
    val limitationId: kotlin.String? = null

) {

    /**
     * Values: CUSTOM,INDIVIDUAL
     */
    @Serializable
    enum class Group(val value: kotlin.String){

        /**
         * SerialName sets the JSON string for each constant, and value repeats that same string
         * for code that needs it directly.
         */
        @SerialName(value = "custom") CUSTOM("custom"),
        @SerialName(value = "individual") INDIVIDUAL("individual");
    }
}
