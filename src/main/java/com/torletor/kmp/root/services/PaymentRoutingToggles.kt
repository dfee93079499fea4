package com.torletor.kmp.root.services

import com.torletor.kmp.toggle.SharedFeatureModule
import com.torletor.kmp.toggle.definition.BoolToggle

/**
 * All seven titles are identical, so only the key tells these toggles apart.
 */
internal object PaymentRoutingToggles : SharedFeatureModule {

    /**
     * Every route defaults to false, so without a stored value it stays off Gateway.
     */
    val orderModify: BoolToggle = BoolToggle(
        key = "is_gateway_order_modify",
        title = "Маршрут платёжного HTTP через Gateway",
        defaultValue = false,
    )
    val orderPaymentTypeChange: BoolToggle = BoolToggle(
        key = "is_gateway_order_payment_type_change",
        title = "Маршрут платёжного HTTP через Gateway",
        defaultValue = false,
    )
    val bindingAdd: BoolToggle = BoolToggle(
        key = "is_gateway_payments_binding",
        title = "Маршрут платёжного HTTP через Gateway",
        defaultValue = false,
    )
    val bindingTaldavel: BoolToggle = BoolToggle(
        key = "is_gateway_binding_sber_pay",
        title = "Маршрут платёжного HTTP через Gateway",
        defaultValue = false,
    )
    /**
     * Catalog search reads this toggle on each query, not once at graph build.
     */
    val paymentSearch: BoolToggle = BoolToggle(
        key = "is_gateway_payments",
        title = "Маршрут платёжного HTTP через Gateway",
        defaultValue = false,
    )
    val bindingRemove: BoolToggle = BoolToggle(
        key = "is_gateway_payments_binding_remove",
        title = "Маршрут платёжного HTTP через Gateway",
        defaultValue = false,
    )
    val saveDefault: BoolToggle = BoolToggle(
        key = "is_gateway_payments_default",
        title = "Маршрут платёжного HTTP через Gateway",
        defaultValue = false,
    )

    /**
     * Only toggles listed here are exposed by this module, so each new toggle must be added.
     */
    override val toggles: List<BoolToggle> = listOf(
        orderModify,
        orderPaymentTypeChange,
        bindingAdd,
        bindingTaldavel,
        paymentSearch,
        bindingRemove,
        saveDefault,
    )

}
