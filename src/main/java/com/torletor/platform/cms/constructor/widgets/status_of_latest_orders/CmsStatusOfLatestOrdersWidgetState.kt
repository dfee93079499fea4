/*
 * Holds the widget's state: the shared base state with its phase and data, plus three sets of
 * order ids that the reducer grows and the mapper reads to filter dismissed orders.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders

import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetStateWithBase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

data class CmsStatusOfLatestOrdersWidgetState(
    override val base: WidgetBaseState<CmsConstructorWidget.StatusOfLatestOrders>,
    val dismissedOrderStatusWidgetIds: Set<String>,
    val fullySeenOrderStatusWidgetIds: Set<String>,
    val viewedOrderStatusWidgetIds: Set<String>,
) : WidgetStateWithBase<CmsStatusOfLatestOrdersWidgetState, CmsConstructorWidget.StatusOfLatestOrders> {
    /**
     * Lets base-level reduction swap only the base while keeping the three id sets as they are.
     */
    override fun copyWithBase(
        state: WidgetBaseState<CmsConstructorWidget.StatusOfLatestOrders>,
    ): CmsStatusOfLatestOrdersWidgetState = copy(base = state)
}
