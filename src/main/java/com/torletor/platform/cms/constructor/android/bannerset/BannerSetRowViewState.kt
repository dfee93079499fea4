/*
 * Describes one row of a banner set: its row type, an optional title and its banner items.
 */
package com.torletor.platform.cms.constructor.android.bannerset

import com.torletor.platform.cms.constructor.entity.bannerset.BannerSetRowType
import kotlinx.collections.immutable.ImmutableList

data class BannerSetRowViewState(
    val rowType: BannerSetRowType,
    val title: String?,
    val bannerItems: ImmutableList<BannerSetItemViewState>,
)
