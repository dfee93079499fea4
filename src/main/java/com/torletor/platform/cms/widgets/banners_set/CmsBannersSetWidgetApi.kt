/*
 * Exposes the factory that other modules use to create banners-set widget components.
 */
package com.torletor.platform.cms.widgets.banners_set

import com.lansatec.feature.api.Component

interface CmsBannersSetWidgetApi : Component {
    val bannersSetWidgetComponent: CmsBannersSetWidgetComponent.Factory
}
