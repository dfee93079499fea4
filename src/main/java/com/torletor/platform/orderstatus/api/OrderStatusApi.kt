/*
 * Exposes the order-status component factory as part of the Component contract.
 */
package com.torletor.platform.orderstatus.api

import com.lansatec.feature.api.Component

interface OrderStatusApi : Component {

    val orderStatusFactory: OrderStatusComponent.Factory
}
