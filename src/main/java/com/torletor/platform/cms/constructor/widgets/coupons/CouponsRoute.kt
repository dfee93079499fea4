/*
 * Routes aimed at the coupons widget all report the COUPONS widget type. The Cms variant carries a
 * relation id and an optional club type.
 */
package com.torletor.platform.cms.constructor.widgets.coupons

import com.torletor.platform.cms.constructor.core.models.routes.WidgetRoute
import com.torletor.platform.cms.constructor.entity.WidgetType

sealed interface CouponsRoute : WidgetRoute {

    override val widgetType: WidgetType
        get() = WidgetType.COUPONS

    data class Cms(
        val relationId: Int,
        val clubType: String?
    ) : CouponsRoute
}
