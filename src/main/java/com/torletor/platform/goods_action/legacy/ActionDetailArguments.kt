/*
 * Holds the inputs for opening an action detail screen: a required actionId, a title with a
 * default, and optional banner and page-visit analytics fields.
 */
package com.torletor.platform.goods_action.legacy

import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cart.entity.analytics.PageVisitSource

data class ActionDetailArguments(
    val title: String = "",
    val actionId: String,
    val bannerId: String? = null,
    val bannerName: String? = null,
    val bannerNumber: Int? = null,
    val bannerPlace: BannerPlace? = null,
    val pageVisitSource: PageVisitSource? = null,
)
