/*
 * Serializable model whose type tag names which store layout it carries; cityStoresMap and
 * cityStoresList are optional blocks that default to null when missing from input.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class LandingContentStoresBlockItem (

    @SerialName(value = "type")
    val type: Type,

    @SerialName(value = "cityStoresMap")
    val cityStoresMap: LandingContentStoresBlock? = null,

    @SerialName(value = "cityStoresList")
    val cityStoresList: LandingContentStoresBlock? = null

) {

    /**
     * Values: cityStoresMap,cityStoresList
     */
    @Serializable
    
    enum class Type(val value: kotlin.String){
        /**
         * Each constant's serial name and value hold the same string.
         */
        @SerialName(value = "cityStoresMap") CITY_STORES_MAP("cityStoresMap"),
        @SerialName(value = "cityStoresList") CITY_STORES_LIST("cityStoresList");
    }

}
