/*
 * Lets the feature component system reach the banners widget component factory.
 */
package com.torletor.platform.cms.constructor.widgets.banners

import com.lansatec.feature.api.Component

interface CmsBannersWidgetApi : Component {
    val bannersWidgetComponent: CmsBannersWidgetComponent.Factory
}
