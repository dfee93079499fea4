/*
 * Exposes the factory that builds favorite-categories widget subcomponents to other feature
 * components.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories

import com.lansatec.feature.api.Component

interface CmsFavoriteCategoriesWidgetApi : Component {
    val favoriteCategoriesWidgetComponent: CmsFavoriteCategoriesWidgetComponent.Factory
}
