package com.torletor.platform.profile.settings.ui

import androidx.compose.runtime.Composable

import com.torletor.platform.cart.android.addTimeToDate
import com.torletor.platform.cart.android.parseShortDate
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.profile.settings.SettingsViewModel

import java.util.TimeZone

import org.openapitools.client.models.DeliveryIntervalItem

@Composable
fun SettingsScreen(model: SettingsViewModel) {
    SettingsScreenContent(model = model)
}

/**
 * isFavourite takes the caller's isDelivery flag, not item data. Fields the item lacks stay null,
 * and a null isIncreasedDemand becomes false.
 */
fun DeliveryIntervalItem.toDomain(isDelivery: Boolean): DeliveryInterval {
    // Parsed once and shared by both interval ends; the raw string is kept as dateFormatted.
    val parsedDate = this.date.parseShortDate()
    // TimeZone.getTimeZone returns GMT for an unrecognised ID instead of failing.
    return DeliveryInterval(
        alcohol = this.alcoholEnabled,
        id = this.id,
        date = parsedDate,
        dateFormatted = this.date,
        disabled = this.disabled,
        fromDateTime = addTimeToDate(parsedDate, this.timeFrom),
        fromTime = this.timeFrom,
        toDateTime = addTimeToDate(parsedDate, this.timeTo),
        toTime = this.timeTo,
        timeZone = TimeZone.getTimeZone(this.timeZone),
        price = this.price,
        nextPrice = this.nextPrice,
        nextPriceMinSum = this.basketTotalForNextPrice,
        hasDefectItem = null,
        statusText = null,
        isIncreasedDemand = this.isIncreasedDemand ?: false,
        isPreferable = null,
        tag = null,
        structTag = null,
        title = this.title,
        isFavourite = isDelivery
    )
}
