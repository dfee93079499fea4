/*
 * Holds a loaded page structure: its ordered widget descriptors, preloaded widgets keyed by Int,
 * and an optional name.
 */
package com.torletor.platform.cms.constructor.core.models.structure

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

data class CmsConstructorStructure(
    val descriptors: List<CmsConstructorWidgetDescriptor>,
    val preloads: Map<Int, CmsConstructorWidget>,
    val name: String?
)
