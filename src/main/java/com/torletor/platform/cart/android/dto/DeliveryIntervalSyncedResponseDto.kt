package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.torletor.platform.cart.entity.order.DeliveryIntervalLists

/**
 * Both parts are declared without defaults, so each needs its "Head" and "Body" keys when decoded.
 */
@Serializable
data class DeliveryIntervalSyncedResponseDto(
    @SerialName("Head") val head: RestHeaderDto,
    @SerialName("Body") val body: DeliveryIntervalSyncedBodyResponseDto
) {

    /**
     * A list missing from the payload decodes as an empty list. A missing "ErrorList" stays null,
     * which is distinct from an empty error list.
     */
    @Serializable
    data class DeliveryIntervalSyncedBodyResponseDto(
        @SerialName("DeliveryIntervalList") val deliveryIntervalList: List<DeliveryIntervalDto> = emptyList(),
        @SerialName("DeliveryPlannedIntervalList") val deliveryPlannedIntervalList: List<DeliveryIntervalDto> = emptyList(),
        @SerialName("DeliveryPickupIntervalList") val deliveryPickupIntervalList: List<DeliveryIntervalDto> = emptyList(),
        @SerialName("DeliveryPlannedProIntervalList") val deliveryPlannedProIntervalList: List<DeliveryIntervalDto> = emptyList(),
        @SerialName("DeliveryPickupExpressIntervalList") val deliveryPickupExpressIntervalList: List<DeliveryIntervalDto> = emptyList(),
        @SerialName("ErrorList") val errorList: List<ErrorDto>? = null
    ) {

        /**
         * Each error needs both "Class" and "Description" present.
         */
        @Serializable
        data class ErrorDto(
            @SerialName("Class") val errorClass: String,
            @SerialName("Description") val description: String
        )
    }
}

internal fun DeliveryIntervalSyncedResponseDto.DeliveryIntervalSyncedBodyResponseDto.toDomain() =
    DeliveryIntervalLists(
        deliveryIntervalList = deliveryIntervalList.map { it.toDomain(isStartTimeRequired = true) },
        deliveryPlannedIntervalList = deliveryPlannedIntervalList.map { it.toDomain() },
        deliveryPickupExpressIntervalList = deliveryPickupExpressIntervalList.map {
            it.toDomain(
                isStartTimeRequired = true
            )
        },
        deliveryPickupIntervalList = deliveryPickupIntervalList.map { it.toDomain() },
        deliveryPlannedProIntervalList = deliveryPlannedProIntervalList.map { it.toDomain() },
        errorList = errorList?.map { DeliveryIntervalLists.Error(errorClass = it.errorClass, description = it.description) }
    )
