/*
 * Declares seven boolean toggles, each deciding whether one payment HTTP operation is routed
 * through the gateway, and exposes them as the module's toggle list.
 */
package com.torletor.kmp.root.services

import com.torletor.kmp.toggle.SharedFeatureModule
import com.torletor.kmp.toggle.definition.BoolToggle

internal object PaymentRoutingToggles : SharedFeatureModule {

    /**
     * Every toggle in this object has fallback set to false. With no other value, each operation
     * therefore stays off the gateway route.
     */
    val orderModify: BoolToggle = BoolToggle(
        key = "is_gateway_order_modify",
        details = "Маршрут платёжного HTTP через Gateway",
        fallback = false,
    )
    val orderPaymentTypeChange: BoolToggle = BoolToggle(
        key = "is_gateway_order_payment_type_change",
        details = "Маршрут платёжного HTTP через Gateway",
        fallback = false,
    )
    val bindingAdd: BoolToggle = BoolToggle(
        key = "is_gateway_payments_binding",
        details = "Маршрут платёжного HTTP через Gateway",
        fallback = false,
    )
    /**
     * The property name and the key differ here. Code reads the toggle by property, while the key
     * is the toggle's identifier string.
     */
    val bindingTaldavel: BoolToggle = BoolToggle(
        key = "is_gateway_binding_sber_pay",
        details = "Маршрут платёжного HTTP через Gateway",
        fallback = false,
    )
    val paymentSearch: BoolToggle = BoolToggle(
        key = "is_gateway_payments",
        details = "Маршрут платёжного HTTP через Gateway",
        fallback = false,
    )
    val bindingRemove: BoolToggle = BoolToggle(
        key = "is_gateway_payments_binding_remove",
        details = "Маршрут платёжного HTTP через Gateway",
        fallback = false,
    )
    val saveDefault: BoolToggle = BoolToggle(
        key = "is_gateway_payments_default",
        details = "Маршрут платёжного HTTP через Gateway",
        fallback = false,
    )

    /**
     * Holds all seven toggles in declaration order. A new toggle must be declared above and also
     * added here to appear in this list.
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
