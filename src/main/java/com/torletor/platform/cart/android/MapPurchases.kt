/*
 * Converts the server's purchase list into a domain OrderList, with one item per purchase in the
 * same order. Most fields are copied as they are, and store type, loyalty and stamps are rebuilt
 * as domain types. The delivery date-time is turned into display text, while the delivery date is
 * parsed back into a value with the short date format. Any value that doesn't fit these formats
 * makes the whole mapping throw instead of skipping that purchase.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.android.dto.mappers.DATE_FORMAT_SHORT
import com.torletor.platform.cart.android.dto.mappers.DATE_ZONED_WITH_TIME
import com.torletor.platform.cart.entity.order.OrderList
import com.torletor.platform.cart.entity.order.StoreType
import com.torletor.platform.cart.entity.order.storeFormatCode
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import org.openapitools.client.models.PurchaseList

/**
 * orderList?.map runs only when the server sent a list, and orEmpty then turns a null list into an
 * empty one, so OrderList always receives a list.
 */
internal fun mapPurchases(purchaseList: PurchaseList) = OrderList(
    orderList = purchaseList.orderList?.map { purchase ->
        with(purchase) {
            // idForRateNew joins the purchase id and its delivery date, for example "42/" followed by
            // the date as yyyy-MM-dd.
            OrderList.OrderListItem(
                storeType = StoreType.byServerValue(storeType),
                // A blank market type falls back to the store's format code
                marketType = marketType?.takeIf { it.isNotBlank() } ?: storeType.storeFormatCode(),
                deliveryDateTime = Date.from(
                    OffsetDateTime.parse(deliveryDateTime.toString()).toInstant()
                ).run {
                    // The value is parsed from its text form, so its offset is kept when it
                    // becomes an instant; for example, 10:00 at +03:00 becomes 07:00 UTC before
                    // DATE_ZONED_WITH_TIME renders the Date.
                    DATE_ZONED_WITH_TIME.format(this)
                },
                deliveryAddress = deliveryAddress,
                deliveryDate = DATE_FORMAT_SHORT.parse(
                    deliveryDate.toString()
                ),
                deliveryStoreTitle = deliveryStoreTitle,
                id = id,
                loyalty = OrderList.OrderListItem.Loyalty(
                    loyalty.applied,
                    loyalty.points,
                ),
                pavilionOrderId = pavilionOrderId,
                paySum = paySum,
                saving = saving,
                idForRateNew = "${purchase.id}/${
                    purchase.deliveryDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                }",
                savingLenta = savingLenta,
                stamps = OrderList.OrderListItem.Stamps(
                    debitedStamps = stamps.debitedStamps,
                    receivedStamps = stamps.receivedStamps,
                ),
            )
        }
    }.orEmpty(),
)
