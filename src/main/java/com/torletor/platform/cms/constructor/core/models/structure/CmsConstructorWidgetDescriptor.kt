/*
 * Identifies one widget within a structure by its type and relation id.
 */
package com.torletor.platform.cms.constructor.core.models.structure

import com.torletor.platform.cms.constructor.entity.WidgetType

data class CmsConstructorWidgetDescriptor(
    val type: WidgetType,
    val relationId: Int
)
