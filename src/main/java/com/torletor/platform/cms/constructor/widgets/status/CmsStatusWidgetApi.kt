/*
 * Exposes the factory that builds a status widget's subcomponent for one instance.
 */
package com.torletor.platform.cms.constructor.widgets.status

import com.lansatec.feature.api.Component

interface CmsStatusWidgetApi : Component {
    val statusWidgetComponent: CmsStatusWidgetComponent.Factory
}
