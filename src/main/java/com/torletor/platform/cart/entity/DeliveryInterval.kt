package com.torletor.platform.cart.entity

import java.math.BigDecimal
import java.util.Date
import java.util.TimeZone

/**
 * Интервал доставки
 *
 * @property id Идентификатор интервала доставки
 * @property date Дата доставки
 * @property dateStr Дата доставки - строка
 * @property disabled Признак неактивности интервала
 * @property timeFrom Начальное время окна
 * @property timeFromStr Начальное время окна - строка
 * @property timeTo Конечное время
 * @property timeToStr Конечное время - строка
 * @property timeZone Часовой пояс
 * @property price Цена доставки
 * @property nextPrice Цена сдедующего интервала
 * @property basketTotalForNextPrice сумма заказа для перехода к сдедующей цене
 * @property cutoffTime Время до которого еще можно скорректировать интервал
 * @property editableUntil Время до которого еще можно применить данный интервал
 * @property isIncreasedDemand Признак повышенного спроса
 * @property hasClusterOrders Признак наличия заказов из кластеров доставки
 * @property highUsage признак повышенного веca
 * @property discounted Признак наличия скидки для данного интервала доставки
 * @property title Название интервала
 * @property isExpress Признак того, что это самый быстрый вариант
 */
data class DeliveryInterval(
    val alcoholEnabled: Boolean,
    val id: String,
    val date: Date?,
    val dateStr: String,
    val disabled: Boolean,
    val timeFrom: Date?,
    val timeFromStr: String,
    val timeTo: Date?,
    val timeToStr: String,
    val timeZone: TimeZone,
    val price: BigDecimal,
    val nextPrice: BigDecimal?,
    val basketTotalForNextPrice: BigDecimal?,
    val cutoffTime: Date?,
    val editableUntil: Date?,
    val isIncreasedDemand: Boolean,
    val hasClusterOrders: Boolean?,
    val highUsage: Boolean?,
    val discounted: Boolean?,
    val title: String,
    val isExpress: Boolean
) {
    /**
     * Hashes the same properties the generated equals compares, so equal intervals give equal
     * hashes. Each absent slot still costs a factor of 31, giving the value a 24-slot list with
     * those slots null would.
     */
    override fun hashCode(): Int {
        var result = alcoholEnabled.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + dateStr.hashCode()
        result = 31 * result + disabled.hashCode()
        result = 31 * result + (timeFrom?.hashCode() ?: 0)
        result = 31 * result + timeFromStr.hashCode()
        result = 31 * result + (timeTo?.hashCode() ?: 0)
        result = 31 * result + timeToStr.hashCode()
        result = 31 * result + timeZone.hashCode()
        // BigDecimal hash and equals include scale, so a price of 100 and one of 100.00 are not
        // equal.
        result = 31 * result + price.hashCode()
        result = 31 * result + (nextPrice?.hashCode() ?: 0)
        result = 31 * result + (basketTotalForNextPrice?.hashCode() ?: 0)
        result = 31 * result + (cutoffTime?.hashCode() ?: 0)
        result = 31 * result + (editableUntil?.hashCode() ?: 0)
        result = 31 * result + isIncreasedDemand.hashCode()
        result = 31 * result + (hasClusterOrders?.hashCode() ?: 0)
        result = 31 * result + (highUsage?.hashCode() ?: 0)
        result = 31 * result + (discounted?.hashCode() ?: 0)
        // leftMinutes and color are always null and contribute 0
        result = 31 * 31 * 31 * result + title.hashCode()
        // disableReasons is always null and contributes 0
        result = 31 * 31 * result + isExpress.hashCode()
        return result
    }

    /**
     * Prints leftMinutes, color and disableReasons as null in the same slots the hash skips.
     */
    override fun toString(): String =
        "DeliveryInterval(alcoholEnabled=$alcoholEnabled, id=$id, date=$date, dateStr=$dateStr, " +
            "disabled=$disabled, timeFrom=$timeFrom, timeFromStr=$timeFromStr, timeTo=$timeTo, " +
            "timeToStr=$timeToStr, timeZone=$timeZone, price=$price, nextPrice=$nextPrice, " +
            "basketTotalForNextPrice=$basketTotalForNextPrice, cutoffTime=$cutoffTime, " +
            "editableUntil=$editableUntil, isIncreasedDemand=$isIncreasedDemand, " +
            "hasClusterOrders=$hasClusterOrders, highUsage=$highUsage, discounted=$discounted, " +
            "leftMinutes=null, color=null, title=$title, disableReasons=null, isExpress=$isExpress)"
}

/**
 * A null second never matches, and identical strings match under either scheme.
 */
fun areIntervalsMatching(
    first: String,
    second: String?,
    scheme: IntervalsMatchingScheme
): Boolean {
    return when {
        second == null -> false
        second == first -> true
        else -> when (scheme) {
            // Compares only the last two underscore parts: "a_7_9" and "b_7_9" match, but "a_7_9"
            // and "a_8_9" do not.
            IntervalsMatchingScheme.CHECKOUT -> {
                val firstSeparated = first.split("_")
                val secondSeparated = second.split("_")
                if (firstSeparated.isEmpty() || secondSeparated.isEmpty())
                    false
                else
                    firstSeparated.takeLast(2) == secondSeparated.takeLast(2)
            }
            // The check is one-way and case-insensitive. First must contain second, so an empty
            // second matches any first.
            IntervalsMatchingScheme.BY_SLOT -> first.contains(second, ignoreCase = true)
        }
    }
}
