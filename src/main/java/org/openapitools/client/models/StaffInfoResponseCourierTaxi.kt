package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param taskId task id
 * @param provider provider
 * @param providerName provider name
 * @param claimId claim id
 * @param carModel car model
 * @param carNumber car number
 * @param performerPosition performer position
 * @param hasThermobag thermobag availability
 * @param status task status
 * @param statusDescription task status description
 * @param courierName courier name
 * @param phone courier phone number
 * @param phoneExt phone number extension
 * @param estimatedHubArrival estimated hub arrival time
 * @param estimatedClientArrival estimated client arrival time
 */
@Serializable

data class StaffInfoResponseCourierTaxi (

    /* task id */
    @SerialName(value = "taskId")
    val taskId: kotlin.Int? = null,

    /* provider */
    @SerialName(value = "provider")
    val provider: String? = null,

    /* provider name */
    @SerialName(value = "providerName")
    val providerName: String? = null,

    /* claim id */
    @SerialName(value = "claimId")
    val claimId: String? = null,

    /* car model */
    @SerialName(value = "carModel")
    val carModel: String? = null,

    /* car number */
    @SerialName(value = "carNumber")
    val carNumber: String? = null,

    /* performer position */
    @SerialName(value = "performerPosition")
    val performerPosition: String? = null,

    /* thermobag availability */
    @SerialName(value = "hasThermobag")
    val hasThermobag: Boolean? = null,

    /* task status */
    @SerialName(value = "status")
    val status: String? = null,

    /* task status description */
    @SerialName(value = "statusDescription")
    val statusDescription: String? = null,

    /* courier name */
    @SerialName(value = "courierName")
    val courierName: String? = null,

    /* courier phone number */
    @SerialName(value = "phone")
    val phone: String? = null,

    /* phone number extension */
    @SerialName(value = "phoneExt")
    val phoneExt: String? = null,

    /* estimated hub arrival time */
    @SerialName(value = "estimatedHubArrival")
    val estimatedHubArrival: String? = null,

    /* estimated client arrival time */
    @SerialName(value = "estimatedClientArrival")
    val estimatedClientArrival: String? = null

)
