/*
 * Picks the delivery interval to preselect when checkout opens, reusing a restored interval when
 * it can be matched against the available list.
 */
package com.torletor.platform.cart.repository

import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.IntervalsMatchingScheme
import com.torletor.platform.cart.entity.areIntervalsMatching

fun resolveCheckoutEntryInterval(
    availableIntervals: List<DeliveryInterval>,
    initialInterval: DeliveryInterval?,
    isRestoredStateAvailable: Boolean,
    fallbackInterval: DeliveryInterval,
): DeliveryInterval {
    // Without restored state or an initial interval, no matching is tried and the fallback wins.
    if (!isRestoredStateAvailable || initialInterval == null) return fallbackInterval

    val initialIntervalId = initialInterval.id
    // Order of choice is an exact id match or a CHECKOUT-scheme match first, then the first
    // express interval if the restored one was express, then the fallback.
    return availableIntervals.firstOrNull { candidate ->
        candidate.id == initialIntervalId ||
            areIntervalsMatching(
                first = candidate.id,
                second = initialIntervalId,
                scheme = IntervalsMatchingScheme.CHECKOUT,
            )
    }
        ?: initialInterval.takeIf { it.isExpress }?.let { availableIntervals.firstOrNull { interval -> interval.isExpress } }
        ?: fallbackInterval
}
