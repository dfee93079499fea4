/*
 * Exposes the factory CmsHeaderWidget uses to build per-instance header components.
 */
package com.torletor.platform.cms.constructor.widgets.header

import com.lansatec.feature.api.Component

interface CmsHeaderWidgetApi : Component {
    val headerWidgetComponent: CmsHeaderWidgetComponent.Factory
}
