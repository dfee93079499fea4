/*
 * Component contract that exposes the factory from which order history components, and so the
 * ViewModel, are built.
 */
package com.torletor.platform.orderhistory.api

import com.lansatec.feature.api.Component
import com.torletor.platform.orderhistory.OrderHistoryComponent

interface OrderHistoryApi : Component {
    val ordersHistoryComponentFactory: OrderHistoryComponent.Factory
}
