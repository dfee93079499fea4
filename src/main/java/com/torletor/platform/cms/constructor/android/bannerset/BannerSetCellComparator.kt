/*
 * Orders banner set cells ascending by their sort value through compareValues.
 */
package com.torletor.platform.cms.constructor.android.bannerset

import com.torletor.platform.cms.constructor.entity.bannerset.BannerSetCell
import kotlin.comparisons.compareValues

class BannerSetCellComparator : Comparator<BannerSetCell> {
    /**
     * compareValues ranks a null sort before any non-null value.
     */
    override fun compare(
        o1: BannerSetCell,
        o2: BannerSetCell
    ): Int =
        compareValues(
            o1.sort,
            o2.sort
        )
}
