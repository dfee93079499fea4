package com.torletor.platform.cms.constructor.widgets.favorite_categories.reload

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy

/**
 * Custom widget-targeted reload policy for the favorite categories carousel.
 *
 * Bound to a single widget instance: when this policy fires,
 * only that widget returns to a loading state.
 */
data class CmsFavoriteCategoriesSelfRefreshPolicy(
    val widgetInstanceId: CmsWidgetInstanceId,
) : CmsReloadPolicy.Custom
