/*
 * Exposes the personal promo widget's component factory to other features.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo

import com.lansatec.feature.api.Component

interface CmsPersonalPromoWidgetApi : Component {
    fun getPersonalPromoWidgetComponent(): CmsPersonalPromoWidgetComponent.Factory
}
