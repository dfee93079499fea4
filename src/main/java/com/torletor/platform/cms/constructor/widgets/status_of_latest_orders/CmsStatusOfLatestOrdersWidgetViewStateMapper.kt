/*
 * Turns widget state into view state. Loading and Hidden pass straight through, while Content
 * becomes a list of order status cards. Orders are dropped when they are dismissed or when their
 * status maps to no widget status, and the widget is hidden if no cards remain.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders

import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.main.android.ui.orderstatuswidget.OrderStatusCardActionButton
import com.torletor.platform.main.android.ui.orderstatuswidget.OrderStatusCardViewState
import com.torletor.platform.main.android.ui.orderstatuswidget.OrderStatusWidgetViewState
import com.torletor.platform.orderstatus.widget.dismissPolicy
import com.torletor.platform.orderstatus.widget.toWidgetStatus
import kotlinx.collections.immutable.toImmutableList

internal class CmsStatusOfLatestOrdersWidgetViewStateMapper :
    (CmsStatusOfLatestOrdersWidgetState) -> CmsBaseWidgetViewState<OrderStatusWidgetViewState> {
    override fun invoke(state: CmsStatusOfLatestOrdersWidgetState): CmsBaseWidgetViewState<OrderStatusWidgetViewState> =
        when (val phase = state.base.phase) {
            is WidgetPhase.Loading -> CmsBaseWidgetViewState.Loading
            is WidgetPhase.Hidden -> CmsBaseWidgetViewState.Hidden
            is WidgetPhase.Content -> {
                // Cards keep the order of recentOrdersStatuses. Title and subtitle become empty
                // text when the order state or its fields are null.
                val cards =
                    phase.data.recentOrdersStatuses
                        .filter { status ->
                            val domainStatus = status.toWidgetStatus()
                            // An order stays if its status has no dismiss policy or its id is not
                            // in the dismissed set. For example, id "7" with a policy and "7"
                            // dismissed is dropped, while an order without a policy stays even
                            // when dismissed.
                            domainStatus.dismissPolicy == null ||
                                status.id !in state.dismissedOrderStatusWidgetIds
                        }.mapNotNull { status ->
                            OrderStatusCardViewState(
                                orderId = status.id,
                                widgetStatus = status.toWidgetStatus() ?: return@mapNotNull null,
                                title = status.state?.title.orEmpty(),
                                subtitle = status.state?.description.orEmpty(),
                                actionButton =
                                    status.state?.let { orderState ->
                                        orderState.buttonName?.let {
                                            // A button is built only when the order state has a
                                            // button name. A missing deeplink becomes empty text.
                                            OrderStatusCardActionButton(
                                                text = it,
                                                deeplink = orderState.deeplink.orEmpty(),
                                            )
                                        }
                                    },
                            )
                        }

                // If filtering leaves nothing, for example when every order was dismissed, the
                // widget is hidden rather than shown with no cards.
                if (cards.isNotEmpty()) {
                    CmsBaseWidgetViewState.Content(
                        OrderStatusWidgetViewState(cards.toImmutableList()),
                    )
                } else {
                    CmsBaseWidgetViewState.Hidden
                }
            }
        }
}
