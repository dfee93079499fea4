/*
 * Pairs a widget relation id with its resolved WidgetType.
 */
package com.torletor.platform.cms.constructor.entity

data class CmsConstructorListItem(
    val relationId: Int,
    val type: WidgetType
)
