/*
 * Keeps each payment value in its own MutableStateFlow, exposed read-only as a SharedFlow for
 * observers, while setters assign and snapshot getters read the state's value directly. Fields are
 * independent, so a batch of setters is not applied atomically.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.entity.payment.Bindings
import com.torletor.platform.cart.entity.payment.PaymentType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PaymentTypesDataSourceImpl : PaymentTypesDataSource {

    /**
     * Starts empty; as a StateFlow it replays the latest list to new collectors and skips an
     * assignment equal to the current list.
     */
    private val bindingsMutable = MutableStateFlow<List<Bindings>>(emptyList())
    private val bindings = bindingsMutable.asSharedFlow()
    override fun getBindings(): SharedFlow<List<Bindings>> = bindings

    private val actionsListMutable = MutableStateFlow<List<Int>>(emptyList())
    private val actionsList = actionsListMutable.asSharedFlow()
    override suspend fun getActionsList(): List<Int> = actionsListMutable.value
    override fun getActionsListFlow(): SharedFlow<List<Int>> = actionsList

    /**
     * Null both before the first set and after setDefaultPaymentType(null).
     */
    private val defaultPaymentMethodMutable = MutableStateFlow<PaymentType?>(null)
    private val defaultPaymentType = defaultPaymentMethodMutable.asSharedFlow()
    override fun getDefaultPaymentType(): SharedFlow<PaymentType?> = defaultPaymentType
    private val fullActionsListMutable = MutableStateFlow<List<Int>>(emptyList())
    private val fullActionsList = fullActionsListMutable.asSharedFlow()
    override fun getFullActionsListFlow(): SharedFlow<List<Int>> = fullActionsList
    private val paymentTypeNamesMutable = MutableStateFlow<Map<Int, String>>(emptyMap())
    private val paymentTypeNames = paymentTypeNamesMutable.asSharedFlow()
    override fun getPaymentTypeNamesFlow(): SharedFlow<Map<Int, String>> = paymentTypeNames
    /**
     * False until a non-empty list is set; setBindings(listOf(b)) makes it true,
     * setBindings(emptyList()) false again.
     */
    override suspend fun haveBindings() = bindingsMutable.value.isNotEmpty()

    override suspend fun getCurrentBindings(): List<Bindings> = bindingsMutable.value

    override suspend fun getCurrentDefaultPaymentType(): PaymentType? {
        return defaultPaymentMethodMutable.value
    }

    /**
     * Does not suspend; collectors receive the new list unless it equals the current one.
     */
    override suspend fun setBindings(list: List<Bindings>) {
        bindingsMutable.value = list
    }

    override suspend fun setDefaultPaymentType(type: PaymentType?) {
        defaultPaymentMethodMutable.value = type
    }

    override suspend fun setActionsList(list: List<Int>) {
        actionsListMutable.value = list
    }

    override suspend fun setPaymentTypeNames(map: Map<Int, String>) {
        paymentTypeNamesMutable.value = map
    }

    /**
     * True only when the current actions list contains 2, so an empty list, the initial state,
     * gives false.
     */
    override suspend fun getPayWithoutBind() = actionsListMutable.value.contains(2)

    override suspend fun getFullActionsList(): List<Int> = fullActionsListMutable.value

    override suspend fun setFullActionsList(list: List<Int>) {
        fullActionsListMutable.value = list
    }

    override suspend fun getPaymentTypeNames() = paymentTypeNamesMutable.value
}
