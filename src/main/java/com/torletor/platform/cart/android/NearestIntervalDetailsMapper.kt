/*
 * Converts the generated nearest-interval response into the domain DeliveryIntervalNearestDetails.
 * The top-level mapper passes each of its three sections to a private mapper, which copies fields
 * one to one. Dates go through their string form and DATE_FORMAT_SHORT, while time fields go
 * through toDate.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.android.dto.mappers.DATE_FORMAT_SHORT
import com.torletor.platform.cart.android.dto.mappers.toDate
import com.torletor.platform.cart.entity.order.DeliveryIntervalNearestDetails
import org.openapitools.client.models.GetDeliveryIntervalNearestResponse
import org.openapitools.client.models.IntervalSelectedItem
import org.openapitools.client.models.IntervalShortItem
import org.openapitools.client.models.IntervalsInfoItem
import org.openapitools.client.models.IntervalsInfoPriceInfoItem

internal fun GetDeliveryIntervalNearestResponse.toNearestDetails(): DeliveryIntervalNearestDetails =
    DeliveryIntervalNearestDetails(
        selectedInterval = selectedInterval.toIntervalSelectedDetailsItem(),
        nearestInterval = nearestInterval.toIntervalShortDetailsItem(),
        intervalsInfo = intervalsInfo.toIntervalsInfoDetailsItem()
    )

/**
 * priceInfo is optional, so a null stays null instead of being mapped.
 */
private fun IntervalsInfoItem.toIntervalsInfoDetailsItem(): DeliveryIntervalNearestDetails.IntervalsInfoDetailsItem =
    DeliveryIntervalNearestDetails.IntervalsInfoDetailsItem(
        deliveryChangedHours = deliveryChangedHours,
        priceInfo = priceInfo?.toIntervalsInfoPriceInfoDetailsItem()
    )

private fun IntervalsInfoPriceInfoItem.toIntervalsInfoPriceInfoDetailsItem(): DeliveryIntervalNearestDetails.IntervalsInfoDetailsItem.IntervalsInfoPriceInfoDetailsItem =
    DeliveryIntervalNearestDetails.IntervalsInfoDetailsItem.IntervalsInfoPriceInfoDetailsItem(
        text = text,
        style = when (style) {
            IntervalsInfoPriceInfoItem.Style.DEFAULT -> DeliveryIntervalNearestDetails.IntervalsInfoDetailsItem.IntervalsInfoPriceInfoDetailsItem.Style.DEFAULT
            IntervalsInfoPriceInfoItem.Style.PURPLE -> DeliveryIntervalNearestDetails.IntervalsInfoDetailsItem.IntervalsInfoPriceInfoDetailsItem.Style.PURPLE
        }
    )

private fun IntervalSelectedItem.toIntervalSelectedDetailsItem(): DeliveryIntervalNearestDetails.IntervalSelectedDetailsItem =
    DeliveryIntervalNearestDetails.IntervalSelectedDetailsItem(
        id = id,
        idOriginal = idOriginal,
        price = price,
        date = DATE_FORMAT_SHORT.parse(date.toString()),
        timeWindowFrom = timeFrom.toDate(),
        timeWindowTo = timeTo.toDate()
    )

/**
 * Uses the same conversions as the selected interval and also copies the time zone. The domain
 * fields here are timeFrom and timeTo rather than timeWindowFrom and timeWindowTo.
 */
private fun IntervalShortItem.toIntervalShortDetailsItem(): DeliveryIntervalNearestDetails.IntervalShortDetailsItem =
    DeliveryIntervalNearestDetails.IntervalShortDetailsItem(
        id = id,
        idOriginal = idOriginal,
        price = price,
        timeZone = timeZone,
        date = DATE_FORMAT_SHORT.parse(date.toString()),
        timeFrom = timeFrom.toDate(),
        timeTo = timeTo.toDate(),
    )
