package com.torletor.platform.cms.constructor.host

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorWidgetDescriptor
import com.torletor.platform.cms.constructor.entity.WidgetType

@Composable
internal fun ObserveCmsHostEagerWidgets(
    controller: CmsHostController,
    pageKey: CmsPageKey,
    descriptors: List<CmsConstructorWidgetDescriptor>,
    eagerWidgetTypes: Set<WidgetType>,
    contentGeneration: Long,
    screenContext: CmsScreenContext,
    widgetPositionsByRelationId: Map<Int, Int>,
) {
    LaunchedEffect(pageKey, descriptors, eagerWidgetTypes, contentGeneration) {
        controller.preloadWidgets(
            descriptors.filter { descriptor -> descriptor.type in eagerWidgetTypes },
            screenContext,
            widgetPositionsByRelationId,
        )
    }
}
