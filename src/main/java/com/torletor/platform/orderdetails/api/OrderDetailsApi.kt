/*
 * Feature API contract that hands out the factory for building order-details components.
 */
package com.torletor.platform.orderdetails.api

import com.lansatec.feature.api.Component

interface OrderDetailsApi : Component {
    val orderDetailsComponentFactory: OrderDetailsComponent.Factory
}
