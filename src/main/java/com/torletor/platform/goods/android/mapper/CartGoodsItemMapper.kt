/*
 * Puts an experiment badge in front of a product's nameplates and drops the titles it hides, but
 * only when the flag is on and an override matches.
 */
package com.torletor.platform.goods.android.mapper

import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.toggle.values.BadgesOverrideValue

fun List<Goods.Nameplate>.handleCustomBadges(
    goodsId: String,
    expBadgesOverride: Boolean,
    badgesOverride: List<BadgesOverrideValue>?,
): List<Goods.Nameplate> {
    // Leading zeros are stripped from SKUs only, so "00123" matches goodsId "123"; the first match
    // wins.
    val abTestBadge = badgesOverride
        ?.map { it.copy(skus = it.skus.map { it.trimStart('0') }) }
        ?.firstOrNull { goodsId in it.skus }

    return if (expBadgesOverride && abTestBadge != null) {
        listOf(
            Goods.Nameplate(
                backgroundColor = abTestBadge.badge.backgroundColor,
                title = abTestBadge.badge.title,
                textColor = abTestBadge.badge.textColor,
            ),
        ) + this.filterNot { abTestBadge.hide.contains(it.title) }
    } else {
        this
    }
}
