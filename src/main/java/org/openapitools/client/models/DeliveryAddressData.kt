package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param privateHouse Признак частного дома
 * @param full Полный адрес
 * @param blockType корпус или строение
 * @param secureCode код ворот
 * @param comment Комментарий к адресу
 * @param province регион
 * @param region округ
 */
@Serializable
data class DeliveryAddressData (

    /* Признак частного дома */
    @SerialName(value = "privateHouse") val privateHouse: kotlin.Boolean?,

    @SerialName(value = "latitude") val latitude: kotlin.Double,

    @SerialName(value = "longitude") val longitude: kotlin.Double,

    @SerialName(value = "full") val full: kotlin.String? = null,

    @SerialName(value = "city") val city: kotlin.String? = null,

    @SerialName(value = "street") val street: kotlin.String? = null,

    @SerialName(value = "house") val house: kotlin.String? = null,

    @SerialName(value = "block") val block: kotlin.String? = null,

    /* корпус или строение */
    @SerialName(value = "block_type") val blockType: kotlin.String? = null,

    @SerialName(value = "flat") val flat: kotlin.String? = null,

    @SerialName(value = "floor") val floor: kotlin.String? = null,

    @SerialName(value = "entrance") val entrance: kotlin.String? = null,

    /* код ворот */
    @SerialName(value = "secureCode") val secureCode: kotlin.String? = null,

    /* Комментарий к адресу */
    @SerialName(value = "comment") val comment: kotlin.String? = null,

    /* регион */
    @SerialName(value = "province") val province: kotlin.String? = null,

    /* округ */
    @SerialName(value = "region") val region: kotlin.String? = null,

    @SerialName(value = "postalCode") val postalCode: kotlin.String? = null

)
