/*
 * Maps a CMS widget slot to a coupons route that carries the slot position and an optional screen
 * tag.
 */
package com.torletor.platform.cms.constructor.widgets.coupons.android.di.widget

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.models.routes.CmsWidgetEnsureRouteFactory
import com.torletor.platform.cms.constructor.core.models.routes.WidgetRoute
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.widgets.coupons.CouponsRoute

internal class CmsCouponsEnsureRouteFactory : CmsWidgetEnsureRouteFactory {
    /**
     * The widget type is ignored. Only position and screen type shape the route. For example,
     * position 3 on a zoo screen gives Cms(3, "zoo"), and elsewhere it gives Cms(3, null).
     */
    override fun create(
        type: WidgetType,
        position: Int,
        context: CmsScreenContext
    ): WidgetRoute = CouponsRoute.Cms(
        position,
        // Only the zoo screen gets a tag; all other screens get none
        when (context.screenType) {
            CmsScreenType.ZOO -> "zoo"
            else -> null
        }
    )
}
