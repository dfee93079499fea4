/*
 * Builds the warning text for a widget whose actual type differs from the expected one. The parsed
 * widget type name and relation id from the instance id are added only when each can be parsed.
 */
package com.torletor.platform.cms.constructor.core.middleware

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.ids.cmsRelationIdOrNull
import com.torletor.platform.cms.constructor.core.models.ids.cmsWidgetTypeOrNull
import com.torletor.platform.cms.constructor.entity.WidgetType

internal fun buildWidgetTypeMismatchWarningMessage(
    widgetInstanceId: CmsWidgetInstanceId,
    expectedWidgetType: String,
    actualWidgetType: String,
): String {
    val parsedWidgetType: WidgetType? = widgetInstanceId.cmsWidgetTypeOrNull()
    val parsedRelationId: Int? = widgetInstanceId.cmsRelationIdOrNull()

    // Each parse can return null, and a null part is left out. The raw id, the expected type and
    // the actual type are always written.
    return buildString {
        append("Widget type mismatch for widgetInstanceId=")
        append(widgetInstanceId.value)

        if (parsedWidgetType != null) {
            append("")
            append(parsedWidgetType.name)
        }

        if (parsedRelationId != null) {
            append(", relationId=")
            append(parsedRelationId)
        }

        append(", expected=")
        append(expectedWidgetType)
        append(", actual=")
        append(actualWidgetType)
    }
}
