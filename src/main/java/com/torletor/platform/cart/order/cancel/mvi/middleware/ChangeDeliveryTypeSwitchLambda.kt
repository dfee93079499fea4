package com.torletor.platform.cart.order.cancel.mvi.middleware

import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.platform.health.HealthMetricsEventProperty
import org.openapitools.client.models.WidgetsResponse

// Id 0 checks for a delivery type change effect; any other id describes a widgets response for health metrics.
internal class ChangeDeliveryTypeSwitchLambda(private val classId: Int) : (Any) -> Any {
    /**
     * The casts are unchecked: a non-effect for id 0, or a non-WidgetsResponse for any other id,
     * throws ClassCastException.
     */
    override fun invoke(value: Any): Any = when (classId) {
        0 -> (value as OrderCancelEffect) is OrderCancelEffect.ChangeDeliveryType
        else -> listOf(
            HealthMetricsEventProperty("widgetsIsEmpty", (value as WidgetsResponse).items.isEmpty())
        )
    }
}
