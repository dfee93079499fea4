package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.user.OrderStatusWidgetHost

// Matches on the position of the screen type in CmsScreenType.
internal fun CmsScreenContext.orderStatusWidgetHost(): OrderStatusWidgetHost = when (screenType.ordinal) {
    // Relies on CmsScreenType declaration order: reordering or inserting entries changes this
    // mapping, and unmatched ordinals fall back to MAIN.
    0 -> OrderStatusWidgetHost.MAIN
    9 -> OrderStatusWidgetHost.START
    else -> OrderStatusWidgetHost.MAIN
}
