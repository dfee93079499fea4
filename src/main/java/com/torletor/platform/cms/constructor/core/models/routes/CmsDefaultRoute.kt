package com.torletor.platform.cms.constructor.core.models.routes

import com.torletor.platform.cms.constructor.entity.WidgetType

/**
 * Default CMS route identifying a widget by relation id and widget type.
 */
data class CmsDefaultRoute(
    val relationId: Int,
    override val widgetType: WidgetType
) : WidgetRoute {

    /**
     * Hashes the same two fields the generated equals compares, so equal routes hash equally.
     */
    override fun hashCode(): Int = widgetType.hashCode() * 31 + relationId.hashCode()

    override fun toString(): String = "CmsDefaultRoute(widgetType=$widgetType, relationId=$relationId)"
}
