package com.torletor.platform.cart.android

import com.torletor.platform.cart.entity.payment.PaymentType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PaymentTypesDataSourceImpl : PaymentTypesDataSource {

    /**
     * Each field is a StateFlow. New collectors get the latest value at once, and assigning a
     * value equal to the current one emits nothing.
     */
    private val bindingsMutable = MutableStateFlow<List<Any>>(emptyList())
    private val bindings = bindingsMutable.asSharedFlow()
    override fun getBindings(): SharedFlow<List<Any>> = bindings

    private val actionsListMutable = MutableStateFlow<List<Any>>(emptyList())
    private val actionsList = actionsListMutable.asSharedFlow()
    /**
     * Returns the value at call time, not later updates.
     */
    override suspend fun getActionsList(): List<Any> = actionsListMutable.value
    override fun getActionsListFlow(): SharedFlow<List<Any>> = actionsList

    private val defaultPaymentMethodMutable = MutableStateFlow<PaymentType?>(null)
    private val defaultPaymentType = defaultPaymentMethodMutable.asSharedFlow()
    override fun getDefaultPaymentType(): SharedFlow<PaymentType?> = defaultPaymentType
    private val fullActionsList = MutableStateFlow<List<Any>>(emptyList()).asSharedFlow()
    override fun getFullActionsListFlow(): SharedFlow<List<Any>> = fullActionsList
    private val paymentTypeNamesMutable = MutableStateFlow<Map<Any, Any>>(emptyMap())
    private val paymentTypeNames = paymentTypeNamesMutable.asSharedFlow()
    override fun getPaymentTypeNamesFlow(): SharedFlow<Map<Any, Any>> = paymentTypeNames
    override suspend fun haveBindings() = bindingsMutable.value.isNotEmpty()

    override suspend fun getCurrentBindings(): List<Any> = bindingsMutable.value

    override suspend fun getCurrentDefaultPaymentType(): PaymentType? {
        return defaultPaymentMethodMutable.value
    }

    /**
     * Replaces the whole list. Pass a new list rather than mutating the stored one, because the
     * same or an equal value is not emitted again.
     */
    override suspend fun setBindings(list: List<Any>) {
        bindingsMutable.value = list
    }

    override suspend fun setDefaultPaymentType(type: PaymentType?) {
        defaultPaymentMethodMutable.value = type
    }

    override suspend fun setActionsList(list: List<Any>) {
        actionsListMutable.value = list
    }

    override suspend fun setPaymentTypeNames(map: Map<Any, Any>) {
        paymentTypeNamesMutable.value = map
    }

    override suspend fun getPayWithoutBind() = actionsListMutable.value.contains(2)

    // The full actions list shares its storage with the actions list.
    override suspend fun getFullActionsList(): List<Any> = actionsListMutable.value

    override suspend fun setFullActionsList(list: List<Any>) {
        actionsListMutable.value = list
    }

    override suspend fun getPaymentTypeNames() = paymentTypeNamesMutable.value
}
