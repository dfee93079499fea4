/*
 * Orders dates by their millisecond timestamps, so earlier dates sort first and equal instants
 * compare as zero.
 */
package com.torletor.platform.cart.deliveryinterval.mvi.middleware

import java.util.Comparator
import java.util.Date

internal class ByTimeComparator : Comparator<Date> {
    override fun compare(first: Date, second: Date): Int {
        return compareValues(first.time, second.time)
    }
}
