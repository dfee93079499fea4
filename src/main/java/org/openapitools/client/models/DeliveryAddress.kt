package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Адрес доставки
 *
 * @param addressId Идентификатор адреса
 */
@Serializable

data class DeliveryAddress (

    @SerialName("egais")
    val egais: Boolean,

    @SerialName("modOK")
    val modOK: Boolean,

    @SerialName("mercury")
    val mercury: Boolean,

    @SerialName("erpId")
    val erpId: String,

    @SerialName("data")
    val data: DeliveryAddressData,

    @SerialName("addressId")
    val addressId: String? = null

)
