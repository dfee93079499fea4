/*
 * Immutable badge state copied field by field from the screen arguments; only the deeplink may be
 * null.
 */
package com.torletor.platform.goods.clickablebadge.mvi

import com.torletor.platform.goods.analytics.BadgeModalSource
import com.torletor.platform.goods.entity.Goods

data class ClickableBadgeState(
    val deeplink: String?,
    val modal: Goods.BadgeModal,
    val itemId: String,
    val badgeName: String,
    val source: BadgeModalSource
)
