/*
 * Display data for one banner-set row: its type, its optional title and the banner items it shows
 * in order.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set

import com.torletor.platform.cms.constructor.entity.bannerset.BannerSetRowType
import kotlinx.collections.immutable.ImmutableList

data class BannerSetRowViewState(
    val rowType: BannerSetRowType,
    val title: String?,
    val bannerItems: ImmutableList<BannerSetItemViewState>
)
