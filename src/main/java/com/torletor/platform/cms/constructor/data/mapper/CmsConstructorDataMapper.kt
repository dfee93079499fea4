/*
 * Maps a generated WidgetsResponse into CmsConstructorData. List items map one to one, while
 * preloaded widgets pass through a per-widget mapper that receives the goods and badge override
 * settings and may drop a widget.
 */
package com.torletor.platform.cms.constructor.data.mapper

import com.torletor.platform.cms.constructor.entity.CmsConstructorData
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.toggle.values.BadgesOverrideValue
import org.openapitools.client.models.Widget
import org.openapitools.client.models.WidgetsResponse

/**
 * The toggle flag is forwarded unchanged as badgesOverrideEnabled, and name is copied as is.
 */
internal fun WidgetsResponse.toDomain(
    goods: List<Goods>,
    storeBadgeOverrides: List<BadgesOverrideValue>,
    isEnabledWidgetsRecommendationFeedFromToggle: Boolean
): CmsConstructorData = CmsConstructorData(
    items = items.map { it.toDomain() },
    preloads = preload.toDomain(
        goods,
        storeBadgeOverrides,
        isEnabledWidgetsRecommendationFeedFromToggle
    ),
    name = name
)

/**
 * mapNotNull drops each widget whose mapping returns null, so the result can be shorter than the
 * input, and an empty list gives an empty list.
 */
internal fun List<Widget>.toDomain(
    goods: List<Goods>,
    storeBadgeOverrides: List<BadgesOverrideValue>,
    isEnabledWidgetsRecommendationFeedFromToggle: Boolean
): List<CmsConstructorWidget> = mapNotNull {
    it.toDomain(
        goodsFromServer = goods,
        badgesOverride = storeBadgeOverrides,
        badgesOverrideEnabled = isEnabledWidgetsRecommendationFeedFromToggle
    )
}
