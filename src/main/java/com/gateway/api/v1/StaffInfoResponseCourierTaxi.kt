package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload missing any key still decodes. Arrival times stay raw
 * strings and are never parsed here.
 */
@Serializable
data class StaffInfoResponseCourierTaxi(
    val taskId: Int? = null,
    val provider: String? = null,
    val providerName: String? = null,
    val claimId: String? = null,
    val carModel: String? = null,
    val carNumber: String? = null,
    val performerPosition: String? = null,
    val hasThermobag: Boolean? = null,
    val status: String? = null,
    val statusDescription: String? = null,
    val courierName: String? = null,
    val phone: String? = null,
    val phoneExt: String? = null,
    //Дата и время прибытия курьера в пункт выдачи
    val estimatedHubArrival: String? = null,
    //Дата и время доставки заказа клиенту
    val estimatedClientArrival: String? = null
)
