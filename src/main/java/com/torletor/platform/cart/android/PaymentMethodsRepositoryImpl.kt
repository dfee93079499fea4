/*
 * Saves a network payment-methods response by forwarding each argument unchanged to its own setter
 * on PaymentTypesDataSource.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.entity.payment.Bindings
import com.torletor.platform.cart.entity.payment.PaymentType

class PaymentMethodsRepositoryImpl(private val paymentTypesDataSource: PaymentTypesDataSource) :
    PaymentMethodsRepository {
    override suspend fun saveNetworkPaymentMethods(
        bindings: List<Bindings>,
        actionsList: List<Int>,
        defaultPaymentType: PaymentType?,
        fullActionsList: List<Int>,
        paymentTypeNames: Map<Int, String>
    ) {
        // The five setters run one after another, so an observer of the data source can briefly
        // see the new names alongside the old bindings and lists.
        paymentTypesDataSource.setPaymentTypeNames(paymentTypeNames)
        paymentTypesDataSource.setBindings(bindings)
        paymentTypesDataSource.setActionsList(actionsList)
        paymentTypesDataSource.setDefaultPaymentType(defaultPaymentType)
        paymentTypesDataSource.setFullActionsList(fullActionsList)
    }
}
