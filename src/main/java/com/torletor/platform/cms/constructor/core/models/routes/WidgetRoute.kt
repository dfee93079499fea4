package com.torletor.platform.cms.constructor.core.models.routes

import com.torletor.platform.cms.constructor.entity.WidgetType

/**
 * Typed route for widget rendering.
 */
public interface WidgetRoute {
    /**
     * Readable on every route without casting to a concrete route type.
     */
    public val widgetType: WidgetType
}
