package com.torletor.platform.cms.constructor.host

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorWidgetDescriptor
import com.torletor.platform.cms.constructor.places.rememberCmsPlacesDefaultDecorateWidget

/**
 * Отступы CMS-виджетов хоста по умолчанию: пресет [rememberCmsPlacesDefaultDecorateWidget] по типу виджета.
 */
@Composable
fun rememberCmsHostDefaultDecorateWidget(): (CmsConstructorWidgetDescriptor, CmsWidgetInstanceId) -> Modifier {
    val decorateByType = rememberCmsPlacesDefaultDecorateWidget()
    return remember(decorateByType) {
        { descriptor, _ -> decorateByType(descriptor.type) }
    }
}
