/*
 * Holds a REST message header as a kotlinx serializable value, mapping each property to a
 * capitalised wire key through SerialName. Only method and requestId are non-null.
 */
package com.torletor.platform.netclient.wrapper

import com.torletor.platform.entity.netclient.RestStatus
import com.torletor.platform.netclient.serializers.RestStatusSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields with a null default decode to null when their key is absent. Status has no default, so
 * under the default Json configuration its key must be present, though it may be null, and
 * RestStatusSerializer converts it.
 */
@Serializable
data class RestHeaderDto(
    @SerialName("Method")
    val method: String,
    @SerialName("RequestId")
    val requestId: String,
    @SerialName("DeviceId")
    val deviceId: String? = null,
    @SerialName("MarketingPartnerKey")
    val marketingPartnerKey: String? = null,
    @SerialName("Client")
    val client: String? = null,
    @SerialName("AdvertisingId")
    val advertisingId: String? = null,
    @SerialName("Experiments")
    val experiments: String? = null,
    @SerialName("SessionToken")
    val sessionToken: String? = null,
    @SerialName("SessionGroups")
    val sessionGroups: List<String>? = null,
    @SerialName("Status")
    @Serializable(with = RestStatusSerializer::class)
    val status: RestStatus?,
    @SerialName("ADID")
    val adjustDeviceId: String? = null,
    @SerialName("ServerName")
    val serverName: String? = null,
    @SerialName("PageView")
    val pageView: String? = null,
)
