package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Hub of store
 *
 * @param id Id
 * @param aliasId Alias Id
 * @param name Name
 * @param shopType Shop type
 * @param address Address
 * @param city City
 * @param timezone Timezone
 * @param pickupEnable Pickup is enabled
 */
@Serializable

data class Hub (

    /* Id */
    @SerialName(value = "id") val id: Int,

    /* Alias Id */
    @SerialName(value = "aliasId") val aliasId: Int,

    /* Name */
    @SerialName(value = "name") val name: String,

    /* Shop type */
    @SerialName(value = "shopType") val shopType: String,

    /* Address */
    @SerialName(value = "address") val address: String,

    /* City */
    @SerialName(value = "city") val city: String,

    /* Timezone */
    @SerialName(value = "timezone") val timezone: String,

    @SerialName(value = "distance") val distance: Int,

    @SerialName(value = "storeWorkingHours") val storeWorkingHours: StoreTimeRange,

    @SerialName(value = "pickupWindowHours") val pickupWindowHours: StoreTimeRange,

    /* Pickup is enabled */
    @SerialName(value = "pickupEnable") val pickupEnable: Boolean

)
