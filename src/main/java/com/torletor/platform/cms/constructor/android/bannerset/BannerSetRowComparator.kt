/*
 * Orders banner set rows ascending by sort through compareValues, which ranks a null sort before
 * any non-null one.
 */
package com.torletor.platform.cms.constructor.android.bannerset

import com.torletor.platform.cms.constructor.entity.bannerset.BannerSetRow
import kotlin.comparisons.compareValues

class BannerSetRowComparator : Comparator<BannerSetRow> {
    override fun compare(
        o1: BannerSetRow,
        o2: BannerSetRow
    ): Int =
        compareValues(
            o1.sort,
            o2.sort
        )
}
