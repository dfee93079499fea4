package com.torletor.platform.cms.constructor.host.api

import com.lansatec.feature.api.Component
import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.android.CmsWidgetLazyEntrypoint
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.host.CmsConstructorHostComponent

/**
 * Public Android API of the host module.
 *
 * Exposes the [CmsConstructorHostComponent] factory plus the widget entrypoint maps.
 */
interface CmsConstructorHostAndroidApi : Component {

    /**
     * Factory for [CmsConstructorHostComponent].
     */
    val cmsConstructorHostComponent: CmsConstructorHostComponent.Factory

    /**
     * Keyed by widget type, so each map holds at most one entrypoint per type.
     */
    val entrypoints: Map<WidgetType, CmsWidgetEntrypoint>
    /**
     * Independent of the eager map; nothing here stops one type appearing in both.
     */
    val lazyEntrypoints: Map<WidgetType, CmsWidgetLazyEntrypoint>
}
