package com.torletor.platform.cms.constructor.core.models.ids

import com.torletor.platform.cms.constructor.entity.WidgetType

// The widget type is the second part of the instance id.
public fun CmsWidgetInstanceId.cmsWidgetTypeOrNull(): WidgetType? {
    if (value.startsWith("")) {
        val parts = value.split(*charArrayOf())
        if (parts.size == 3) {
            return runCatching { WidgetType.valueOf(parts[1]) }.getOrNull()
        }
    }
    return null
}
