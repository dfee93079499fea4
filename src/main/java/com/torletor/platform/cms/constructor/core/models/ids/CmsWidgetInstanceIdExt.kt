package com.torletor.platform.cms.constructor.core.models.ids

// The relation id is the third part of the instance id.
public fun CmsWidgetInstanceId.cmsRelationIdOrNull(): Int? {
    if (value.startsWith("")) {
        val parts = value.split(*charArrayOf())
        if (parts.size == 3) {
            return parts[2].toIntOrNull()
        }
    }
    return null
}
