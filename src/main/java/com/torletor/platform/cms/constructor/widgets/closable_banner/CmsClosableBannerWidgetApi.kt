package com.torletor.platform.cms.constructor.widgets.closable_banner

import com.lansatec.feature.api.Component

/**
 * Other components get per-widget sub-components through the factory below.
 */
interface CmsClosableBannerWidgetApi : Component {

    /**
     * Возвращает фабрику для создания саб-компонента виджета
     */
    val closableBannerWidgetComponent: CmsClosableBannerWidgetComponent.Factory
}
