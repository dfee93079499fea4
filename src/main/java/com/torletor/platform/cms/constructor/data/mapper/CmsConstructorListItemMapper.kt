/*
 * Converts a generated list item by applying toInt to relationId and matching typeId against
 * WidgetType entries, falling back to UNKNOWN when none matches.
 */
package com.torletor.platform.cms.constructor.data.mapper

import com.torletor.platform.cms.constructor.entity.CmsConstructorListItem
import com.torletor.platform.cms.constructor.entity.WidgetType
import org.openapitools.client.models.WidgetListItem

internal fun WidgetListItem.toDomain(): CmsConstructorListItem = CmsConstructorListItem(
    relationId = relationId.toInt(),
    type = WidgetType.entries.find { it.typeId == typeId.value } ?: WidgetType.UNKNOWN
)
