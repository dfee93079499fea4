/*
 * Holds the ordered rows that make up a banner-set widget's content.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set

import kotlinx.collections.immutable.ImmutableList

data class BannerSetContentViewState(
    val rows: ImmutableList<BannerSetRowViewState>
)
