package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param id identificator
 * @param alias alias of the store
 * @param title store name
 * @param marketType market type
 * @param storeType store type
 * @param localTimeZone timezone
 * @param localTimeZoneOffset offset from UTC
 * @param storeOpen store opening time
 * @param storeClose store closing time
 * @param pickupWindowOpen opening time of the pickup window
 * @param pickupWindowClose closing time of the pickup window
 * @param regionId ID of the region in which the store is located
 * @param addressShort short address
 * @param addressFull the whole address
 * @param longitude longitude
 * @param latitude latitude
 * @param pickupEnable whether pickup is enabled
 * @param enable whether the store is enabled
 * @param offlineEnable whether the offline point is enabled
 * @param is24h store is opened 24 hours a day
 * @param selected whether the store is selected
 * @param autodetection autodetection flag
 */
@Serializable

data class PickupSetResponse (

    /* identificator */
    @SerialName("id")
    val id: kotlin.Int,
    /* alias of the store */
    @SerialName("alias")
    val alias: kotlin.String,
    /* store name */
    @SerialName("title")
    val title: kotlin.String,
    /* market type */
    @SerialName("marketType")
    val marketType: kotlin.String,
    /* store type */
    @SerialName("storeType")
    val storeType: kotlin.String,
    /* timezone */
    @SerialName("localTimeZone")
    val localTimeZone: kotlin.String,
    /* offset from UTC */
    @SerialName("localTimeZoneOffset")
    val localTimeZoneOffset: kotlin.String,
    /* store opening time */
    @SerialName("storeOpen")
    val storeOpen: kotlin.String,
    /* store closing time */
    @SerialName("storeClose")
    val storeClose: kotlin.String,
    /* opening time of the pickup window */
    @SerialName("pickupWindowOpen")
    val pickupWindowOpen: kotlin.String,
    /* closing time of the pickup window */
    @SerialName("pickupWindowClose")
    val pickupWindowClose: kotlin.String,
    /* ID of the region in which the store is located */
    @SerialName("regionId")
    val regionId: kotlin.Int,
    /* short address */
    @SerialName("addressShort")
    val addressShort: kotlin.String,
    /* the whole address */
    @SerialName("addressFull")
    val addressFull: kotlin.String,
    /* longitude */
    @SerialName("longitude")
    val longitude: kotlin.Double,
    /* latitude */
    @SerialName("latitude")
    val latitude: kotlin.Double,
    /* whether pickup is enabled */
    @SerialName("pickupEnable")
    val pickupEnable: kotlin.Boolean,
    /* whether the store is enabled */
    @SerialName("enable")
    val enable: kotlin.Boolean,
    /* whether the offline point is enabled */
    @SerialName("offlineEnable")
    val offlineEnable: kotlin.Boolean,
    /* store is opened 24 hours a day */
    @SerialName("is24h")
    val is24h: kotlin.Boolean,
    /* whether the store is selected */
    @SerialName("selected")
    val selected: kotlin.Boolean,
    /* autodetection flag */
    @SerialName("autodetection")
    val autodetection: kotlin.Boolean? = null

)
