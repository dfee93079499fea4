/*
 * Exposes the factory for the combo carousel widget component.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import com.lansatec.feature.api.Component

interface CmsComboCarouselWidgetApi: Component {
    val comboCarouselWidgetComponent: CmsComboCarouselWidgetComponent.Factory
}
