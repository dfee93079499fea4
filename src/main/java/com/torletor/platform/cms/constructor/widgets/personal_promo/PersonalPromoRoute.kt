/*
 * Routes for the personal promo widget, all tagged with the PERSONAL_PROMO widget type.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo

import com.torletor.platform.cms.constructor.core.models.routes.WidgetRoute
import com.torletor.platform.cms.constructor.entity.WidgetType

sealed interface PersonalPromoRoute : WidgetRoute {

    /**
     * The getter is defined here, so every route returns PERSONAL_PROMO unless it overrides this
     * getter.
     */
    override val widgetType: WidgetType get() = WidgetType.PERSONAL_PROMO

    data class Cms(val relationId: Int) : PersonalPromoRoute
}
