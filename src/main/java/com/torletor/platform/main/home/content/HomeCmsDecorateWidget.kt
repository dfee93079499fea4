/*
 * Builds the home screen's decoration function, which maps each CMS widget descriptor and instance
 * id to a Modifier; one widget type is overridden and the rest go to the host's default decorator.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torletor.platform.cms.constructor.core.android.decorate.cmsDecoratePadding
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorWidgetDescriptor
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.host.rememberCmsHostDefaultDecorateWidget

/**
 * Главная: для [WidgetType.MENU] — нижний отступ 6.dp через [cmsDecoratePadding],
 * для остальных виджетов — [rememberCmsHostDefaultDecorateWidget].
 */
@Composable
internal fun rememberHomeCmsDecorateWidget(): (CmsConstructorWidgetDescriptor, CmsWidgetInstanceId) -> Modifier {
    val baseDecorate = rememberCmsHostDefaultDecorateWidget()
    // Keyed on baseDecorate, so the returned lambda stays the same object until the default
    // decorator changes.
    return remember(baseDecorate) {
        { descriptor, instanceId ->
            when (descriptor.type) {
                WidgetType.MENU -> {
                    // Menu widgets get only this padding; neither the instance id nor the default
                    // decoration is applied to them.
                    Modifier.cmsDecoratePadding(
                        PaddingValues(
                            bottom = 6.dp
                        )
                    )
                }

                else -> baseDecorate(descriptor, instanceId)
            }
        }
    }
}
