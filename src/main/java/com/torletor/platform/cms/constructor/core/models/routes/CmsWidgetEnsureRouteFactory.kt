package com.torletor.platform.cms.constructor.core.models.routes

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.entity.WidgetType

/**
 * Creates a [WidgetRoute] for a widget of the given type and relation id on a screen.
 */
public interface CmsWidgetEnsureRouteFactory {

    /**
     * Takes the screen context, so one widget type and relation id may map to different routes.
     */
    public fun create(
        widgetType: WidgetType,
        relationId: Int,
        screenContext: CmsScreenContext
    ): WidgetRoute
}
