/*
 * Turns coupon and promo validity bounds into display strings: a date range built from one shared
 * format resource, or a days-left label for promos near their end. Coupon dates arrive already
 * parsed. Promo dates arrive as strings and are parsed here. A missing or unparseable bound yields
 * an empty string.
 */
package ru.talrolor.ui.coupons.integration

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.coupons.repository.CouponAndPromoDateMapperRepository
import com.torletor.platform.helpers.DD_MM_FORMATTER
import com.torletor.platform.helpers.UNIVERSAL_DATE_TIME_FORMATTER
import java.time.LocalDateTime
import java.time.OffsetDateTime

class CouponAndPromoDateMapperRepositoryImpl(private val context: Context) : CouponAndPromoDateMapperRepository {

    /**
     * 10.12 - 18.12
     */
    override fun mapCouponValidityDate(availableFrom: LocalDateTime?, availableTo: LocalDateTime?): String =
        if (availableFrom != null && availableTo != null) {
            context.getString(
                R.string.date_range_from_to_format,
                availableFrom.format(DD_MM_FORMATTER),
                availableTo.format(DD_MM_FORMATTER)
            )
        } else ""

    /**
     * 10.12 - 18.12
     * Либо
     * если не более 48 часов до конца или меньшее, то "N дней(я)", где N-количество дней
     */
    override fun mapPromoValidityDate(
        relevantFrom: String,
        relevantTo: String,
        showIfMoreThan48Hours: Boolean
    ): String {
        if (relevantFrom == null || relevantTo == null) return ""

        var relevantFromTime: LocalDateTime? = null
        // A parse failure is swallowed and leaves the value null, which makes the method return an
        // empty string below.
        try {
            relevantFromTime = LocalDateTime.parse(relevantFrom, UNIVERSAL_DATE_TIME_FORMATTER)
        } catch (e: Exception) {
        }

        var relevantToTime: LocalDateTime? = null
        try {
            relevantToTime = LocalDateTime.parse(relevantTo, UNIVERSAL_DATE_TIME_FORMATTER)
        } catch (e: Exception) {
        }

        return if (relevantFromTime != null && relevantToTime != null) {
            // With the flag off, the range is shown without looking at the clock.
            if (showIfMoreThan48Hours.not()) return formatDateRange(relevantFromTime, relevantToTime)

            // relevantTo is read in the device's current UTC offset, turned into epoch
            // milliseconds and compared with now. Integer division truncates toward zero, so 48 h
            // 59 min left gives 48, which is not above 48 and leads to the two-day label.
            val hoursToRelevantTo =
                (relevantToTime.toEpochSecond(OffsetDateTime.now().offset) * 1000L - System.currentTimeMillis()) / 3600000L

            // достаточно много времени, информация не нужна
            if (hoursToRelevantTo > 48) return formatDateRange(relevantFromTime, relevantToTime)

            // Over 24 and up to 48 hours gives days_left_two. Anything 24 or lower, including
            // negative values for an end already past, gives days_left_one.
            if (hoursToRelevantTo > 24)
                context.getString(R.string.days_left_two)
            else
                context.getString(R.string.days_left_one)
        } else ""
    }

    private fun formatDateRange(relevantFromTime: LocalDateTime, relevantToTime: LocalDateTime): String =
        context.getString(
            R.string.date_range_from_to_format,
            relevantFromTime.format(DD_MM_FORMATTER),
            relevantToTime.format(DD_MM_FORMATTER)
        )
}
