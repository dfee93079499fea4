/*
 * Bundles what a badge click carries: optional deeplink, badge modal, item id, badge name and
 * source.
 */
package com.torletor.platform.goods

import com.torletor.platform.goods.analytics.BadgeModalSource
import com.torletor.platform.goods.entity.Goods

data class ClickableBadgeArguments(
    val deeplink: String?,
    val modal: Goods.BadgeModal,
    val itemId: String,
    val badgeName: String,
    val source: BadgeModalSource
)
