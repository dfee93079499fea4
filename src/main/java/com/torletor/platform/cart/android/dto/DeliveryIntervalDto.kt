package com.torletor.platform.cart.android.dto

import com.torletor.platform.cart.android.addTimeToDate
import com.torletor.platform.cart.android.parseShortDate
import com.torletor.platform.cart.android.DATE_FORMAT_LONG
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.netclient.serializers.BigDecimalFromString
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.math.BigDecimal
import java.util.TimeZone

/**
 * Only nextPrice and basketTotalForNextPrice are nullable, and no property has a default, so a
 * payload missing any other key fails to deserialize.
 */
@Serializable
data class DeliveryIntervalDto(
    @SerialName("Id")
    val id: String,
    @SerialName("IsIncreasedDemand")
    val isIncreasedDemand: Boolean,
    @SerialName("AlcoholEnabled")
    val alcoholEnabled: Boolean,
    @SerialName("Date")
    val date: String,
    @SerialName("Disabled")
    val disabled: Boolean,
    @SerialName("TimeFrom")
    val timeFrom: String,
    @SerialName("TimeTo")
    val timeTo: String,
    @SerialName("TimeZone")
    val timeZone: String,
    @SerialName("Price")
    @Serializable(BigDecimalFromString::class)
    val price: BigDecimal,
    @SerialName("NextPrice")
    @Serializable(BigDecimalFromString::class)
    val nextPrice: BigDecimal?,
    @SerialName("BasketTotalForNextPrice")
    @Serializable(BigDecimalFromString::class)
    val basketTotalForNextPrice: BigDecimal?,
    @SerialName("CutoffTime")
    val cutoffTime: String,
    @SerialName("EditableUntil")
    val editableUntil: String,
    @SerialName("HasClusterOrders")
    val hasClusterOrders: Boolean,
    @SerialName("Title")
    val title: String
) {
    /**
     * isStartTimeRequired is stored as isExpress, and highUsage and discounted are always null
     * here. The zone is passed along as its own field rather than handed to addTimeToDate.
     */
    fun toDomain(isStartTimeRequired: Boolean = false): DeliveryInterval {
        // The date is parsed once and reused, so timeFrom and timeTo are both built on the same
        // day.
        val dateParsed = date.parseShortDate()
        // TimeZone.getTimeZone does not throw on an unrecognised id; it returns GMT instead.
        val timeZoneParsed = TimeZone.getTimeZone(timeZone)

        return DeliveryInterval(
            id = id,
            date = dateParsed,
            dateStr = date,
            disabled = disabled,
            alcoholEnabled = alcoholEnabled,
            timeFrom = dateParsed.addTimeToDate(timeFrom),
            timeFromStr = timeFrom,
            timeTo = dateParsed.addTimeToDate(timeTo),
            timeZone = timeZoneParsed,
            timeToStr = timeTo,
            price = price,
            nextPrice = nextPrice,
            basketTotalForNextPrice = basketTotalForNextPrice,
            cutoffTime = DATE_FORMAT_LONG.parse(cutoffTime),
            editableUntil = DATE_FORMAT_LONG.parse(editableUntil),
            isIncreasedDemand = isIncreasedDemand,
            hasClusterOrders = hasClusterOrders,
            highUsage = null,
            discounted = null,
            title = title,
            isExpress = isStartTimeRequired
        )
    }
}
