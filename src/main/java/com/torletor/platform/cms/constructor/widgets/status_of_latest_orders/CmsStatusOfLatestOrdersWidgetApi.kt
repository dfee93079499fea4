/*
 * Exposes, as a Component, the factory that builds the status-of-latest-orders widget component.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders

import com.lansatec.feature.api.Component

interface CmsStatusOfLatestOrdersWidgetApi : Component {
    val statusOfLatestOrdersWidgetComponent: CmsStatusOfLatestOrdersWidgetComponent.Factory
}
