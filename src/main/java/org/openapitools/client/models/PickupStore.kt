package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A pickup location (store)
 *
 * @param id Store ID
 */
@Serializable

data class PickupStore (

    /* Store ID */
    @SerialName(value = "id")
    val id: Int,

    @SerialName(value = "alias")
    val alias: String,

    @SerialName(value = "title")
    val title: String,

    @SerialName(value = "marketType")
    val marketType: String,

    @SerialName(value = "storeType")
    val storeType: String,

    @SerialName(value = "localTimeZone")
    val localTimeZone: String,

    @SerialName(value = "localTimeZoneOffset")
    val localTimeZoneOffset: String,

    @SerialName(value = "storeWorkingHours")
    val storeWorkingHours: StoreTimeRange,

    @SerialName(value = "pickupWindowHours")
    val pickupWindowHours: StoreTimeRange,

    @SerialName(value = "regionId")
    val regionId: Int,

    @SerialName(value = "addressShort")
    val addressShort: String,

    @SerialName(value = "addressFull")
    val addressFull: String,

    @SerialName(value = "coordinates")
    val coordinates: StoreCoordinates,

    @SerialName(value = "features")
    val features: List<String>,

    @SerialName(value = "selected")
    val selected: Boolean? = null,

    @SerialName(value = "autodetection")
    val autodetection: Boolean? = null

)
