package com.torletor.platform.profile.settings.ui

import com.torletor.platform.cart.android.addTimeToDate
import com.torletor.platform.cart.android.parseShortDate
import com.torletor.platform.cart.entity.DeliveryInterval
import java.util.TimeZone
import org.openapitools.client.models.DeliveryIntervalItem

/**
 * isExpress takes the caller's isNewInterval flag, not item data. Fields the item lacks stay null,
 * and a null isIncreasedDemand becomes false.
 */
fun DeliveryIntervalItem.toDomain(isNewInterval: Boolean): DeliveryInterval {
    val parsedDate = this.date.parseShortDate()
    // TimeZone.getTimeZone returns GMT for an unrecognised ID instead of failing.
    return DeliveryInterval(
        alcoholEnabled = this.alcoholEnabled,
        id = this.id,
        date = parsedDate,
        dateStr = this.date,
        disabled = this.disabled,
        timeFrom = parsedDate.addTimeToDate(this.timeFrom),
        timeFromStr = this.timeFrom,
        timeTo = parsedDate.addTimeToDate(this.timeTo),
        timeToStr = this.timeTo,
        timeZone = TimeZone.getTimeZone(this.timeZone),
        price = this.price,
        nextPrice = this.nextPrice,
        basketTotalForNextPrice = this.basketTotalForNextPrice,
        cutoffTime = null,
        editableUntil = null,
        isIncreasedDemand = this.isIncreasedDemand ?: false,
        hasClusterOrders = null,
        highUsage = null,
        discounted = null,
        title = this.title,
        isExpress = isNewInterval
    )
}
