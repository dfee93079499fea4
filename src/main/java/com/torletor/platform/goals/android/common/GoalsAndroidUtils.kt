/*
 * Helpers that decide whether an available goal may be shown and turn its end date into localized
 * remaining-days text, both measured from now in the device zone.
 */
package com.torletor.platform.goals.android.common

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.goals.state.AvailableGoalState
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZonedDateTime

fun AvailableGoalState?.isShowable(
    isAuthorized: Boolean,
    isContentLoaded: Boolean,
    isGoalsFeatureEnabled: Boolean,
    deliveryType: DeliveryType? = null,
    filter: ((t: DeliveryType) -> Boolean)? = DeliveryFilters.NotPickup
): Boolean {
    return with(this?.availableGoal) {
        this?.let {
            val now = ZonedDateTime.now()
            // A goal that has ended yields false before any flag is checked.
            if (now.isBefore(it.endDate.atZoneSameInstant(now.zone))) {
                isAuthorized &&
                    it.count > 0 &&
                    isGoalsFeatureEnabled &&
                    isContentLoaded &&
                    (deliveryType?.let {
                        // A null delivery type or a null filter passes this check; the default
                        // filter rejects pickup.
                        filter?.invoke(it) ?: true
                    } ?: true)
            } else {
                false
            }
        } ?: false
    }
}

fun getFormattedDaysRemaining(context: Context, targetEndDate: OffsetDateTime, field: String?): String {
    val now = ZonedDateTime.now()
    val targetEnd = targetEndDate.atZoneSameInstant(now.zone)
    val duration = Duration.between(now.toLocalDateTime(), targetEnd.toLocalDateTime())
    // Days are truncated and any value up to zero becomes 1, so 30 hours left or an end already
    // past both show 1 day.
    val days = duration.toDays().let {
        if (it <= 0) 1L else it
    }.toInt()
    val daysText: CharSequence = context.resources.getQuantityString(
        R.plurals.lp_core_uikit_day_plurals,
        days,
        days.toString()
    )
    return StringBuilder().apply {
        // A non-empty field goes before the plural text, separated by one space.
        if (!field.isNullOrEmpty()) {
            append(field).append(" ")
        }
        append(daysText)
    }.toString()
}
