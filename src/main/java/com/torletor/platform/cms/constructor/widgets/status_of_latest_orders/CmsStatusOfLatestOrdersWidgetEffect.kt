/*
 * Lists the closed set of effects the status-of-latest-orders widget store accepts: a wrapper for
 * shared widget effects, results for loaded widget data and dismissed ids, per-order viewed,
 * dismissed and fully seen events, lifecycle changes, and grouped analytics and UI interaction
 * events.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders

import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.view.state.LifecycleState

sealed interface CmsStatusOfLatestOrdersWidgetEffect {

    data class Base(val effect: BaseCmsWidgetEffect) : CmsStatusOfLatestOrdersWidgetEffect

    data class StatusOfLatestOrdersLoaded(
        val data: CmsConstructorWidget.StatusOfLatestOrders
    ) : CmsStatusOfLatestOrdersWidgetEffect

    /**
     * It has no payload, so a data object is enough; the model queues it as the store's only
     * initial effect.
     */
    data object LoadDismissedOrders : CmsStatusOfLatestOrdersWidgetEffect

    data class DismissedOrdersLoaded(val dismissedOrderIds: Set<String>) : CmsStatusOfLatestOrdersWidgetEffect

    data class OrderViewed(val orderId: String) : CmsStatusOfLatestOrdersWidgetEffect

    data class OrderDismissed(val orderId: String) : CmsStatusOfLatestOrdersWidgetEffect

    data class LifecycleChanged(val lifecycleState: LifecycleState) : CmsStatusOfLatestOrdersWidgetEffect

    data class OrderFullySeen(val orderId: String) : CmsStatusOfLatestOrdersWidgetEffect

    /**
     * Analytics and Interaction are nested sealed interfaces, so a when can match a whole group at
     * once or each case on its own.
     */
    sealed interface Analytics : CmsStatusOfLatestOrdersWidgetEffect {
        data object Shown : Analytics
        data object CardPressed : Analytics
    }

    sealed interface Interaction : CmsStatusOfLatestOrdersWidgetEffect {
        data class CardViewed(val orderId: String) : Interaction
        data class CardFullyVisible(val orderId: String) : Interaction
        data class CardClick(val orderId: String) : Interaction
        data class CloseClick(val orderId: String) : Interaction
        data class ButtonClick(val orderId: String, val deeplink: String) : Interaction
        /**
         * starIndex is passed as given; this type puts no range on it.
         */
        data class StarSelected(val orderId: String, val starIndex: Int) : Interaction
    }
}
