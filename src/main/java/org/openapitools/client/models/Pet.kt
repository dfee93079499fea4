/*
 * Carries pet data through kotlinx.serialization. Id, name and type are required, and a missing
 * avatar decodes as null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class Pet (
    val id: String,
    val name: String,
    val type: Type,
    val avatar: String? = null
) {
    /**
    * 
    * Values: CAT,DOG,BIRD,FISH,RODENT,OTHER
    */
    @Serializable
    public enum class Type(val value: kotlin.String){
        /**
         * Each serial name and value equals the constant's own name, so the JSON text "DOG" maps
         * to DOG.
         */
        @SerialName(value = "CAT") CAT("CAT"),
        @SerialName(value = "DOG") DOG("DOG"),
        @SerialName(value = "BIRD") BIRD("BIRD"),
        @SerialName(value = "FISH") FISH("FISH"),
        @SerialName(value = "RODENT") RODENT("RODENT"),
        @SerialName(value = "OTHER") OTHER("OTHER")
    }
}
