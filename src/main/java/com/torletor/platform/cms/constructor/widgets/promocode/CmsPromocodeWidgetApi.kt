/*
 * Exposes the factory that builds each promocode widget's own component.
 */
package com.torletor.platform.cms.constructor.widgets.promocode

import com.lansatec.feature.api.Component

interface CmsPromocodeWidgetApi : Component {

    val promocodeWidgetComponent: CmsPromocodeWidgetComponent.Factory
}
