package com.torletor.platform.cms.constructor.host

import androidx.compose.ui.Modifier
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorWidgetDescriptor
import com.torletor.platform.cms.constructor.entity.WidgetType

/**
 * Declarative policy bundle that customizes host rendering without changing default constructor presentation.
 *
 * All fields are optional; the defaults skip unknown widgets, show every widget and apply no decoration.
 */
data class CmsHostPresentationPolicy(
    val unknownWidgetPolicy: CmsUnknownWidgetPolicy = CmsUnknownWidgetPolicy.Skip,
    val visibilityPolicy: CmsWidgetVisibilityPolicy = CmsWidgetVisibilityPolicy.ShowAll,
    val decorateWidget: (CmsConstructorWidgetDescriptor, CmsWidgetInstanceId) -> Modifier = { _, _ ->
        Modifier
    },
    /**
     * Set of widget types whose items should be treated as eagerly mounted.
     */
    val eagerWidgetTypes: Set<WidgetType> = emptySet(),
)
