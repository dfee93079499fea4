/*
 * Exposes the factory that creates coupons widget components to callers of this feature component.
 */
package com.torletor.platform.cms.constructor.widgets.coupons

import com.lansatec.feature.api.Component

public interface CmsCouponsWidgetApi : Component {
    public val couponsWidgetComponent: CmsCouponsWidgetComponent.Factory
}
